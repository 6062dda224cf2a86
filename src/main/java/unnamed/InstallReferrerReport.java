/*
 * A message of a status, four timestamps, a flag and two strings, set through setters that change
 * the instance in place; dispatch makes new instances and builders and returns the shared default.
 */
package unnamed;

/** The install referrer as reported; fields are numbered from 1 in the order they are declared. */
public final class InstallReferrerReport extends LiteMessage {
    /**
     * The shared default that newBuilder and dispatch use; because the setters change the instance
     * in place, setting a field on it would change it for every user.
     */
    private static final InstallReferrerReport DEFAULT_INSTANCE = new InstallReferrerReport();
    private int status_;
    private long referrerClickTimestamp_;
    private long installBeginTimestamp_;
    private long referrerClickServerTimestamp_;
    private long installBeginServerTimestamp_;
    private boolean googlePlayInstant_;
    private String installReferrer_ = "";
    private String installVersion_ = "";

    public static InstallReferrerReportBuilder newBuilder() {
        // The cast expects createBuilder to return this builder type; any other type throws
        // ClassCastException.
        return (InstallReferrerReportBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public void setStatus(int status) {
        status_ = status;
    }

    public void setReferrerClickTimestamp(long seconds) {
        referrerClickTimestamp_ = seconds;
    }

    public void setInstallBeginTimestamp(long seconds) {
        installBeginTimestamp_ = seconds;
    }

    public void setReferrerClickServerTimestamp(long seconds) {
        referrerClickServerTimestamp_ = seconds;
    }

    public void setInstallBeginServerTimestamp(long seconds) {
        installBeginServerTimestamp_ = seconds;
    }

    public void setGooglePlayInstant(boolean instant) {
        googlePlayInstant_ = instant;
    }

    public void setInstallReferrer(String referrer) {
        installReferrer_ = referrer;
    }

    public void setInstallVersion(String version) {
        installVersion_ = version;
    }

    @Override
    public Object dispatch(int method, LiteMessage message) {
        // Index 3 gives a fresh empty message, 4 a builder over the default, and 5 the default
        // itself; any other index throws.
        switch (Util.methodIndex(method)) {
            case 3:
                return new InstallReferrerReport();
            case 4:
                return new InstallReferrerReportBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
