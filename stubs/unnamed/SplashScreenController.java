// Stand-in for androidx core-splashscreen SplashScreen.Impl: applies the theme's postSplashScreenTheme and holds the first draws while a condition keeps the splash on screen.
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * install here only applies postSplashScreenTheme, while the androidx class also reads the splash
 * background and icon attributes.
 */
public class SplashScreenController {
  protected final Activity activity;

  public SplashScreenController(Activity activity) {
    this.activity = activity;
  }

  public void install() {
    int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
    TypedValue value = new TypedValue();
    if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true)) {
      activity.setTheme(value.resourceId);
    }
  }

  public void setKeepOnScreenCondition(KeepSplashCondition condition) {
    View content = activity.findViewById(android.R.id.content);
    content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        if (condition.shouldKeepOnScreen()) {
          return false;
        }
        content.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
      }
    });
  }
}
