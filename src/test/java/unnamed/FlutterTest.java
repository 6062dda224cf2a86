package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterTest {
    @Test
    public void startShowsTheSurfaceAndOpensTheChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object view = activity.findViewById(android.R.id.content);
        System.out.println("MainActivity shows " + ((android.view.ViewGroup) view).getChildAt(0) + "; channels: " + activity.messenger.handlers.keySet());
        assertEquals(4, activity.messenger.handlers.size());
    }
}
