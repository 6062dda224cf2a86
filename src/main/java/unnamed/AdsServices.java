/*
 * A process-wide singleton holding a crash reporter of kind "error".
 */
package unnamed;

public final class AdsServices {
    public static final AdsServices INSTANCE = new AdsServices();
    public final CrashReporter errorReporter = new CrashReporter("error");
}
