// Stand-in for Expo ReactActivityDelegateWrapper: the activity delegate whose React host is the application's reactHost.
package unnamed;

import android.app.Activity;

import com.facebook.react.ReactHost;
import com.zaldazo.branded.example.MainApplication;

public class ExpoActivityDelegate extends ActivityDelegate {
  public final ActivityDelegateConfig config;

  public ExpoActivityDelegate(Activity activity, ActivityDelegateConfig config) {
    super(activity);
    this.config = config;
  }

  @Override
  protected ReactHost getReactHost() {
    return (ReactHost) ((MainApplication) activity.getApplication()).getReactHost().getValue();
  }
}
