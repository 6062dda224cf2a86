package unnamed;

import android.os.Build;

public final class Platform {
    public static final String BUILD_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
