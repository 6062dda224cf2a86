/*
 * Lists text actions by id, then runs one and reports through a ResultSink.
 */
package unnamed;

import java.util.Map;

public interface TextProcessor {
    Map<String, String> queryTextActions();

    void processTextAction(String id, String text, boolean readOnly, ResultSink result);
}
