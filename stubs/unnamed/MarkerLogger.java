// Stand-in for React Native's bridgeless state tracker: keeps and logs each lifecycle marker it is given.
package unnamed;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class MarkerLogger {
    public final List<String> markers = new ArrayList<>();

    public synchronized void log(String marker, Object detail) {
        markers.add(marker);
        Log.d("ReactHost", detail == null ? marker : marker + " " + detail);
    }
}
