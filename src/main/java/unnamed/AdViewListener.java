/*
 * Receives load info through onLoaded.
 */
package unnamed;

public interface AdViewListener {
    void onLoaded(LoadInfo info);
}
