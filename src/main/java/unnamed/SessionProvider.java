/*
 * Fetches AdInfo, throwing AdException on failure.
 */
package unnamed;

public interface SessionProvider {
    AdInfo fetchInfo() throws AdException;
}
