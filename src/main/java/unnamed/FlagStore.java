/*
 * Keeps flag values in memory over each flag's default and writes them to shared preferences on
 * the background executor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    public SharedPreferences preferences;

    public Object get(Flag flag) {
        // A stored value always wins; since ConcurrentHashMap refuses nulls, only removing the key
        // brings back the default.
        return values.getOrDefault(flag.name, flag.defaultValue);
    }

    public PendingTask persist() {
        PendingTask task = new PendingTask();
        AdExecutors.BACKGROUND.execute(() -> {
            try {
                // preferences must be set first; if it is null, the exception thrown here fails
                // the returned task.
                SharedPreferences.Editor editor = preferences.edit();
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (Boolean) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(entry.getKey(), (Integer) value);
                    } else {
                        // Any type other than Boolean or Integer is saved as text, so a Long 5
                        // becomes "5".
                        editor.putString(entry.getKey(), String.valueOf(value));
                    }
                }
                task.complete(editor.commit());
            } catch (RuntimeException e) {
                task.completeExceptionally(e);
            }
        });
        return task;
    }
}
