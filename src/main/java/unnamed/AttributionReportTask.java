/*
 * A thread that, once started, sends one attribution report with the stored version name, url and
 * info to the ad server.
 */
package unnamed;

import android.content.Context;

import hosts.AdServer;

public final class AttributionReportTask extends Thread {
    private final String versionName;
    private final String url;
    private final AttributionInfo info;

    public AttributionReportTask(Context context, String versionName, String url, AttributionInfo info) {
        this.versionName = versionName;
        this.url = url;
        this.info = info;
    }

    @Override
    public void run() {
        // This runs on the new thread, so the send does not block the caller of start.
        AdServer.send("attribution", url, versionName, info);
    }
}
