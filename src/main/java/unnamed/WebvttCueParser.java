/*
 * Turns WebVTT cue settings into builder fields and cue markup into styled text. parseCueSettings
 * scans name:value pairs and relies on anchor and percentage as shared converters. parseCueText
 * walks the markup once, keeps open tags on two parallel stacks, and calls applySpan when a tag
 * closes or when the text ends.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebvttCueParser {
    /**
     * The name is the shortest run before a colon and the value is the following run of non-space
     * characters, so whitespace separates the pairs.
     */
    private static final Pattern SETTING_PATTERN = Pattern.compile("(\\S+?):(\\S+)");

    /** Reads settings such as "align:start line:10%,end position:20% size:35% vertical:rl". */
    public static void parseCueSettings(String settings, WebvttCueInfoBuilder builder) {
        // Tracing the example above: alignment becomes start, line becomes 0.1 as a fraction with
        // line anchor 2, position becomes 0.2 with its anchor unset, size becomes 0.35, and
        // vertical type becomes 1.
        Matcher matcher = SETTING_PATTERN.matcher(settings);
        while (matcher.find()) {
            String name = matcher.group(1);
            // Splitting at the first comma only means "10%,end" gives the value "10%" and the
            // anchor word "end".
            String[] value = matcher.group(2).split(",", 2);
            // When there is no anchor word, the anchor is 0.
            int anchor = value.length > 1 ? anchor(value[1]) : 0;
            // Setting names that are not listed are ignored.
            switch (name) {
                case "align":
                    builder.alignment = value[0].equals("start") || value[0].equals("left") ? Layout.Alignment.ALIGN_NORMAL
                            : value[0].equals("end") || value[0].equals("right") ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
                    break;
                case "line":
                    // "10%" becomes the fraction 0.1, while a plain number such as "-1" becomes a
                    // line number; malformed text throws NumberFormatException.
                    builder.lineIsFraction = value[0].endsWith("%");
                    builder.line = builder.lineIsFraction ? percentage(value[0]) : Integer.parseInt(value[0]);
                    builder.lineAnchor = anchor;
                    break;
                case "position":
                    builder.position = percentage(value[0]);
                    // Without an anchor word this stays unset, so toCueBuilder can derive it from
                    // alignment.
                    builder.positionAnchor = value.length > 1 ? anchor : SubtitleCue.TYPE_UNSET;
                    break;
                case "size":
                    builder.size = percentage(value[0]);
                    break;
                case "vertical":
                    builder.verticalType = value[0].equals("rl") ? 1 : value[0].equals("lr") ? 2 : SubtitleCue.TYPE_UNSET;
                    break;
            }
        }
    }

    private static int anchor(String value) {
        // start or line-left gives 0, end or line-right gives 2, and any other word gives 1.
        return value.equals("start") || value.equals("line-left") ? 0 : value.equals("end") || value.equals("line-right") ? 2 : 1;
    }

    private static float percentage(String value) {
        // Drops the final character, which is expected to be the percent sign, so "35%" gives
        // 0.35.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100.0f;
    }

    /** b, i and u become spans; other tags are dropped and the entities lt, gt, amp and nbsp decoded. */
    public static SpannedString parseCueText(String id, String markup, List styles) {
        // For example, "<b>Hi</b> &amp; x" gives "Hi & x" with bold over positions 0 to 2.
        SpannableStringBuilder text = new SpannableStringBuilder();
        // These parallel stacks hold each open tag's name and the text length where that tag
        // began.
        ArrayList<String> openTags = new ArrayList<>();
        ArrayList<Integer> openStarts = new ArrayList<>();
        int i = 0;
        while (i < markup.length()) {
            char c = markup.charAt(i);
            // Looks for '>' after a '<' and for ';' otherwise; the ';' position matters only when
            // c is '&'.
            int end = markup.indexOf(c == '<' ? '>' : ';', i);
            if (c == '<') {
                // An unclosed '<' takes the rest of the markup as its tag, and i then moves past
                // the end, which stops the loop.
                end = end < 0 ? markup.length() : end;
                String tag = markup.substring(i + 1, end).trim();
                boolean closing = tag.startsWith("/");
                // The name stops at a space, dot or tab, so "c.yellow" gives "c" and "v Bob" gives
                // "v".
                String name = tag.substring(closing ? 1 : 0).split("[ .\\t]", 2)[0];
                int open = openTags.lastIndexOf(name);
                if (!closing) {
                    openTags.add(name);
                    openStarts.add(text.length());
                } else if (open >= 0) {
                    // Closes the matched tag and every tag opened after it, innermost first. For
                    // "<i>a<b>b</i>c" the b span covers 1 to 2, the i span covers 0 to 2, and "c"
                    // is plain.
                    while (openTags.size() > open) {
                        int last = openTags.size() - 1;
                        applySpan(text, openTags.remove(last), openStarts.remove(last));
                    }
                }
                i = end + 1;
                continue;
            }
            // The text between '&' and the next ';' is the entity name; unknown names leave the
            // '&' in place as a literal character.
            String entity = c == '&' && end > i ? markup.substring(i + 1, end) : "";
            String decoded = entity.equals("lt") ? "<" : entity.equals("gt") ? ">" : entity.equals("amp") ? "&" : entity.equals("nbsp") ? " " : null;
            if (decoded != null) {
                text.append(decoded);
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        // Tags still open at the end get spans that run to the end of the text.
        for (int last = openTags.size() - 1; last >= 0; last--) {
            applySpan(text, openTags.get(last), openStarts.get(last));
        }
        return new SpannedString(text);
    }

    private static void applySpan(SpannableStringBuilder text, String tag, int start) {
        Object span = tag.equals("b") ? new StyleSpan(Typeface.BOLD) : tag.equals("i") ? new StyleSpan(Typeface.ITALIC) : tag.equals("u") ? new UnderlineSpan() : null;
        if (span != null) {
            // Exclusive-exclusive flags stop the span from growing over text that is appended
            // later at its edges.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
