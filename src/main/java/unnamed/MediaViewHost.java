/*
 * Holds one publicly settable engine reference, which stays null until some caller assigns it.
 */
package unnamed;

public final class MediaViewHost {
    public NativeAdEngine engine;
}
