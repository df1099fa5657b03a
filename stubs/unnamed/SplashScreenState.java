// Stand-in for expo-splash-screen SplashScreenManager: the splash is kept until React content appears, unless auto-hide was prevented.
package unnamed;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

public final class SplashScreenState {
  public static volatile boolean keep = true;
  public static volatile boolean preventAutoHideCalled;

  public static final ReactMarker.MarkerListener reactMarkerListener = (name, tag, instanceKey) -> {
    if (name == ReactMarkerConstants.CONTENT_APPEARED && !preventAutoHideCalled) {
      hide();
    }
  };

  private SplashScreenState() {
  }

  public static void hide() {
    keep = false;
  }
}
