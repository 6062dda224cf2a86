/*
 * Groups a list of cues with the start time and duration they apply for.
 */
package unnamed;

import java.util.List;

public final class TimedCues {
    public final List<SubtitleCue> cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(List<SubtitleCue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
