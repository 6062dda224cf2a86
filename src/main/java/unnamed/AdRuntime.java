/*
 * A process-wide singleton holding a crash reporter that sends under the kind "exception".
 */
package unnamed;

public final class AdRuntime {
    public static final AdRuntime INSTANCE = new AdRuntime();
    public final CrashReporter exceptionReporter = new CrashReporter("exception");
}
