// Stand-in for expo-splash-screen's pre-draw listener: holds the content's draws while the splash is kept, then removes itself.
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  private final View content;

  public SplashPreDrawListener(View content) {
    this.content = content;
  }

  @Override
  public boolean onPreDraw() {
    if (SplashScreenState.keep) {
      return false;
    }
    content.getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }
}
