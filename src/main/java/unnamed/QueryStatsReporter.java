/*
 * Holds query stats and a pattern that captures the digits after the word "status".
 */
package unnamed;

import java.util.regex.Pattern;

public final class QueryStatsReporter {
    public static final Pattern STATUS_PATTERN = Pattern.compile(".*\\bstatus (\\d+).*");
    public final QueryStats stats = new QueryStats();
}
