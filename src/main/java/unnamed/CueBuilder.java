/*
 * A cue that serves as its own builder and also holds a style.
 */
package unnamed;

/** A cue while its settings and text are set; build gives it as it stands. */
public class CueBuilder extends SubtitleCue {
    public Object style;

    public SubtitleCue build() {
        return this;
    }
}
