/*
 * Reports an activity's display density by reading the current window metrics from its
 * WindowManager service, through one shared stateless instance.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowDensityProvider implements DensityProvider {
    public static final WindowDensityProvider INSTANCE;

    @Override
    public final float getDensity(final Activity activity) {
        return activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }

    static {
        INSTANCE = new WindowDensityProvider();
    }
}
