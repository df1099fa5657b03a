// Stand-in for RN ReactActivityDelegate: hands the activity's lifecycle, results, intents and permission answers to the React host; with no JS back handler, back runs the activity's default.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.facebook.react.ReactHost;

public abstract class ActivityDelegate {
  protected final Activity activity;
  private PermissionCallback permissionCallback;

  protected ActivityDelegate(Activity activity) {
    this.activity = activity;
  }

  protected abstract ReactHost getReactHost();

  public void onCreate(Bundle savedInstanceState) {
    FrameLayout rootView = new FrameLayout(activity);
    // Only an empty FrameLayout is set as content, while React Native's delegate starts the main
    // JS component in a React root view.
    getReactHost().rootView = rootView;
    activity.setContentView(rootView);
  }

  public void onResume() {
    getReactHost().onHostResume(activity);
  }

  public void onPause() {
    getReactHost().onHostPause();
  }

  public void onDestroy() {
    getReactHost().onHostDestroy();
  }

  public boolean onNewIntent(Intent intent) {
    getReactHost().onNewIntent(intent);
    return true;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getReactHost().onActivityResult(activity, requestCode, resultCode, data);
  }

  public boolean onBackPressed() {
    // JS is not asked first: React Native's delegate sends the back press to the React host and
    // only falls back to the activity's handler when JS does not take it.
    if (activity instanceof BackPressHandler) {
      ((BackPressHandler) activity).handleBackPress();
      return true;
    }
    return false;
  }

  public void onConfigurationChanged(Configuration configuration) {
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }

  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    return false;
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return false;
  }

  public void onUserLeaveHint() {
  }

  public void onWindowFocusChanged(boolean hasFocus) {
  }

  public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
    permissionCallback = callback;
    activity.requestPermissions(permissions, requestCode);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (permissionCallback != null && permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      permissionCallback = null;
    }
  }
}
