// Stand-in for RN DialogModule: tracks whether the host is in the foreground.
package com.facebook.react.modules.dialog;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DialogModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
  public boolean isInForeground;

  public DialogModule(ReactApplicationContext reactContext) {
    super(reactContext);
    reactContext.addLifecycleEventListener(this);
  }

  @Override
  public String getName() {
    return "DialogManagerAndroid";
  }

  @Override
  public void onHostResume() {
    isInForeground = true;
  }

  @Override
  public void onHostPause() {
    isInForeground = false;
  }

  @Override
  public void onHostDestroy() {
  }
}
