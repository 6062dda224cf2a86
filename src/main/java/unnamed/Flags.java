/*
 * Declares each flag with its default; the type of a stored value decides how FlagStore.persist
 * saves it.
 */
package unnamed;

public final class Flags {
    /**
     * A Boolean value, as here, is saved with putBoolean.
     */
    public static final Flag SDK_CORE_INIT_REPORTING = new Flag("sdk_core_init_reporting", true);
    /**
     * An Integer value, as here, is saved with putInt.
     */
    public static final Flag SDK_CORE_INIT_MAX_RETRIES = new Flag("sdk_core_init_max_retries", 3);
    public static final Flag OMID_NATIVE_DISPLAY_EXP = new Flag("omid_native_display_exp", false);
    public static final Flag QUERY_STATS = new Flag("query_stats", true);
    public static final Flag PERSIST_FLAGS_LISTENER = new Flag("persist_flags_listener", true);
    public static final Flag SIGNAL_CONFIG = new Flag("signal_config", true);
    public static final Flag reportPreconnectEvents = new Flag("report_preconnect_events", true);
    public static final Flag reportPreconnectErrors = new Flag("report_preconnect_errors", true);
    public static final Flag reportInstallReferrer = new Flag("report_install_referrer", true);
    public static final Flag reportInstallReferrerUnsampled = new Flag("report_install_referrer_unsampled", false);
}
