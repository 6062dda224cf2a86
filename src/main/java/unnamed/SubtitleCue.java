package unnamed;

import android.text.Layout;

public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment alignment;
    public final float line;
    public final boolean lineIsFraction;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final int verticalType;

    public SubtitleCue(CueBuilder builder) {
        text = builder.text;
        alignment = builder.alignment;
        line = builder.line;
        lineIsFraction = builder.lineIsFraction;
        lineAnchor = builder.lineAnchor;
        position = builder.position;
        positionAnchor = builder.positionAnchor;
        size = builder.size;
        verticalType = builder.verticalType;
    }
}
