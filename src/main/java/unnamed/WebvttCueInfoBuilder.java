/*
 * Fills position and its anchor from alignment when the settings left them unset, then returns the
 * same builder.
 */
package unnamed;

import android.text.Layout;

public final class WebvttCueInfoBuilder extends CueBuilder {
    public CueBuilder toCueBuilder() {
        // Start alignment gives 0.0 with anchor 0, end alignment gives 1.0 with anchor 2, and
        // anything else gives 0.5 with anchor 1.
        if (position == UNSET) {
            position = alignment == Layout.Alignment.ALIGN_NORMAL ? 0.0f : alignment == Layout.Alignment.ALIGN_OPPOSITE ? 1.0f : 0.5f;
        }
        if (positionAnchor == TYPE_UNSET) {
            positionAnchor = alignment == Layout.Alignment.ALIGN_NORMAL ? 0 : alignment == Layout.Alignment.ALIGN_OPPOSITE ? 2 : 1;
        }
        return this;
    }
}
