/*
 * A WebView that carries the package version info given at creation and an ad request config that
 * callers assign later; the getters return both as stored.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class AdWebView extends WebView {
    public RequestConfig adConfig;
    public final PackageInfo versionInfo;

    public AdWebView(Context context, PackageInfo versionInfo) {
        super(context);
        this.versionInfo = versionInfo;
    }

    /**
     * Returns null until adConfig has been assigned.
     */
    public RequestConfig getAdConfig() {
        return adConfig;
    }

    public PackageInfo getVersionInfo() {
        return versionInfo;
    }
}
