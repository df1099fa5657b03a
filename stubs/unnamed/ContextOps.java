// Stand-in for androidx.core ContextCompat's op-package-name lookup.
package unnamed;

import android.content.Context;

public final class ContextOps {
    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
