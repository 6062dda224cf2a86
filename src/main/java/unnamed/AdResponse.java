/*
 * Holds a response's entries and info in a nested body, which the constructor always builds from
 * its two arguments.
 */
package unnamed;

import java.util.List;

public final class AdResponse {
    public final Body body;

    public AdResponse(List<ResponseEntry> entries, ResponseInfo info) {
        // The list is stored as given, not copied, so later changes by the caller show through.
        this.body = new Body(entries, info);
    }

    public static final class Body {
        public final List<ResponseEntry> entries;
        public final ResponseInfo info;

        public Body(List<ResponseEntry> entries, ResponseInfo info) {
            this.entries = entries;
            this.info = info;
        }
    }
}
