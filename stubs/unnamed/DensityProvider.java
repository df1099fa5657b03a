// Stand-in for a source of an activity's display density.
package unnamed;

import android.app.Activity;

public interface DensityProvider {
    float getDensity(Activity activity);
}
