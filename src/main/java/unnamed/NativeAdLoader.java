/*
 * Keeps the loaded asset map and a shared native-ad state; createAd hands the same map to every ad
 * it creates.
 */
package unnamed;

import java.util.Map;

/** Loads a native ad from the assets of its response; with no assets there is no ad. */
public final class NativeAdLoader {
    public final NativeAdState state = new NativeAdState();
    public Map<String, String> assets;

    public NativeAd createAd(String partnerName, boolean withJs) {
        return assets == null ? null : new NativeAd(partnerName, assets);
    }
}
