/*
 * Holds what referrer reporting needs: a context, the referrer client, an event recorder and a
 * completion, plus two crash reporters that stay null until assigned.
 */
package unnamed;

import android.content.Context;

public final class ReferrerReporter {
    public final Context context;
    public final InstallReferrerClientHolder referrerClient;
    public final EventRecorder recorder;
    public final Completion completion = new Completion();
    public CrashReporter unsampledReporter;
    public CrashReporter sampledReporter;

    public ReferrerReporter(Context context, InstallReferrerClientHolder referrerClient, EventRecorder recorder) {
        this.context = context;
        this.referrerClient = referrerClient;
        this.recorder = recorder;
    }
}
