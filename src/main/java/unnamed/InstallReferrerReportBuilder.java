/*
 * A message builder that starts from the install referrer report's default.
 */
package unnamed;

public final class InstallReferrerReportBuilder extends MessageBuilder {
    public InstallReferrerReportBuilder(InstallReferrerReport defaultInstance) {
        super(defaultInstance);
    }
}
