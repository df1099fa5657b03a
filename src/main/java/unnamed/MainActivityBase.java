/*
 * Acts as the base activity that forwards lifecycle, result, configuration, focus and permission
 * callbacks to an ExpoActivityDelegate created for the "main" component. For lifecycle callbacks
 * the superclass runs first. For back presses, key events and new intents the delegate runs first,
 * and the default handling follows only if the delegate does not consume the event. On API 36+
 * with targetSdkVersion 36+, a back callback is also registered with the back dispatcher.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zaldazo.branded.example.MainActivity;

public abstract class MainActivityBase extends ActivityBase implements BackPressHandler, PermissionActivity {

  public final ActivityDelegate delegate;

  public final BackCallbackController backCallback;

  public MainActivityBase() {
    // The cast means construction throws ClassCastException unless the concrete instance is
    // MainActivity.
    MainActivity activity = (MainActivity) this;
    savedStateController.registry.registerProvider("androidx:appcompat", new AppCompatStateProvider(activity));
    addContextListener(new ActivityResultHandler(activity));

    this.backCallback = new BackCallbackController(1, activity);
    this.delegate = new ExpoActivityDelegate(activity, new ActivityDelegateConfig(activity, "main"));
  }

  @Override
  public void handleBackPress() {
    // The callback is switched off around super.onBackPressed so the default back handling does
    // not route back into it. It is switched on again for the next press.
    backCallback.setEnabled(false);
    super.onBackPressed();
    backCallback.setEnabled(true);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    this.delegate.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onBackPressed() {
    // The default behaviour runs only when the delegate returns false.
    if (!this.delegate.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    this.delegate.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.delegate.onCreate(savedInstanceState);
    // The callback is registered only when both the device API level and the app's target are at
    // least 36. The runtime check alone is not enough.
    if (Build.VERSION.SDK_INT >= 36) {
      int targetSdkVersion = getApplicationInfo().targetSdkVersion;
      if (targetSdkVersion >= 36) {
        getBackDispatcher().addCallback(this, this.backCallback);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.delegate.onDestroy();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Short-circuit evaluation means super.onKeyDown runs only when the delegate reports the key
    // as not handled.
    return this.delegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
    return this.delegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    return this.delegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    // As with back presses, a true return from the delegate means the intent is consumed and the
    // superclass never sees it.
    if (!this.delegate.onNewIntent(intent)) {
      super.onNewIntent(intent);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    this.delegate.onPause();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    this.delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.delegate.onResume();
  }

  @Override
  public final void onUserLeaveHint() {
    super.onUserLeaveHint();
    this.delegate.onUserLeaveHint();
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    this.delegate.onWindowFocusChanged(hasFocus);
  }

  public final void requestAppPermissions(String[] permissions, int requestCode, PermissionCallback permissionCallback) {
    // The request goes straight to the delegate, which also receives the outcome through
    // onRequestPermissionsResult.
    this.delegate.requestPermissions(permissions, requestCode, permissionCallback);
  }
}
