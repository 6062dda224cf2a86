// Stand-in for a web page's JavaScript, a host that is not rebuilt here: the objects it hands the
// app (a message, its payload, the reply proxy) answer each method with what its caller set.
package hosts;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public final class WebPage implements InvocationHandler {
    private final Map<String, Object> answers;

    public WebPage(Map<String, Object> answers) {
        this.answers = answers;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return answers.get(method.getName());
    }
}
