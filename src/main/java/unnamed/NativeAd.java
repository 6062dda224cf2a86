/*
 * Immutable pair of a partner name and an asset map; the map is kept by reference, not copied.
 */
package unnamed;

import java.util.Map;

public final class NativeAd {
    public final String partnerName;
    public final Map<String, String> assets;

    public NativeAd(String partnerName, Map<String, String> assets) {
        this.partnerName = partnerName;
        this.assets = assets;
    }
}
