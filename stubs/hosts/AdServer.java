// Stand-in for the ad server and Play services, hosts that are not rebuilt here: it records each
// report, ping and request it gets, in order, and answers a request with what its caller set for
// that kind (an exception set there is thrown).
package hosts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer {
    public static final List<List<Object>> received = new CopyOnWriteArrayList<>();
    public static final Map<String, Object> answers = new ConcurrentHashMap<>();

    public static Object send(String kind, Object... payload) {
        List<Object> report = new ArrayList<>(Arrays.asList(payload));
        report.add(0, kind);
        received.add(report);
        Object answer = answers.get(kind);
        if (answer instanceof RuntimeException) {
            throw (RuntimeException) answer;
        }
        return answer;
    }
}
