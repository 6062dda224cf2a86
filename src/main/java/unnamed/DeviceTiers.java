/*
 * Keeps the device's memory, processor and advertised memory tiers, each in its own atomic
 * reference that starts out null and can be set from any thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceTiers {
    public final Context context;
    public final AtomicReference<MemoryTier> memoryTier = new AtomicReference<>();
    public final AtomicReference<ProcessorTier> processorTier = new AtomicReference<>();
    public final AtomicReference<AdvertisedMemoryTier> advertisedMemoryTier = new AtomicReference<>();

    public DeviceTiers(Context context) {
        this.context = context;
    }
}
