// Stand-in for androidx core-splashscreen SplashScreen.Impl31: the API 31+ controller, which keeps the splash the same way.
package unnamed;

import android.app.Activity;

public class SplashScreenController31 extends SplashScreenController {
  public SplashScreenController31(Activity activity) {
    super(activity);
  }
}
