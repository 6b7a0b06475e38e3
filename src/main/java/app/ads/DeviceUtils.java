/*
 * Static device checks that the ad managers run before requesting or showing ads: memory state
 * from ActivityManager and the screen size class from the current configuration.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean hasEnoughMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        if (activityManager != null)
            activityManager.getMemoryInfo(memoryInfo);

        // If the service is missing, memoryInfo keeps its default lowMemory of false, so the
        // method reports enough memory.
        return !memoryInfo.lowMemory;
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits, so both LARGE and XLARGE pass the >= test.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isRestricted(Context context) {
        return false;
    }
}
