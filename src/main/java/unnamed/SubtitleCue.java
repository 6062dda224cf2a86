/*
 * Holds mutable cue fields whose unset markers and defaults (centred, full size) let later steps
 * tell given settings from missing ones.
 */
package unnamed;

import android.text.Layout;

public class SubtitleCue {
    /** Marks a dimension or type that the settings did not give. */
    public static final float UNSET = -Float.MAX_VALUE;
    /**
     * The integer counterpart of UNSET, used for anchors and vertical type.
     */
    public static final int TYPE_UNSET = Integer.MIN_VALUE;
    public CharSequence text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float line = UNSET;
    public boolean lineIsFraction;
    public int lineAnchor;
    public float position = UNSET;
    public int positionAnchor = TYPE_UNSET;
    public float size = 1.0f;
    public int verticalType = TYPE_UNSET;
}
