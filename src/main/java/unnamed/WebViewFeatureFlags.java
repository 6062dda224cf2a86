/*
 * Feature flags checked against a shared static set of names. The set starts empty, so isSupported
 * stays false until some name is added to it.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public enum WebViewFeatureFlags {
    ARRAY_BUFFER("WEB_MESSAGE_ARRAY_BUFFER");

    public static final Set<String> webViewFeatures = new HashSet<>();
    public final String feature;

    WebViewFeatureFlags(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return webViewFeatures.contains(feature);
    }
}
