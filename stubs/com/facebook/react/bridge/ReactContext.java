// Stand-in for RN ReactContext: the modules' context, which keeps the host's lifecycle state and current activity and hands lifecycle, activity and JS events on.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.ReactHost;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
  private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
  private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
  private Activity currentActivity;
  public ReactHost host;

  public ReactContext(Context base) {
    super(base);
  }

  /**
   * React Native also calls onHostResume on a listener added while already RESUMED; this stub only
   * stores it, so the listener first hears the next resume.
   */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.add(listener);
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.remove(listener);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    activityListeners.remove(listener);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public LifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public boolean hasActiveReactInstance() {
    return host != null;
  }

  /**
   * Any type but RCTDeviceEventEmitter fails the cast, unlike React Native's proxy for any JS
   * module; emits reach the host's eventSink or are dropped.
   */
  public <T> T getJSModule(Class<T> type) {
    DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> {
      ReactHost target = host;
      if (target != null && target.eventSink != null) {
        target.eventSink.accept(name, data);
      }
    };
    return type.cast(emitter);
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
    lifecycleState = LifecycleState.RESUMED;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    lifecycleState = LifecycleState.BEFORE_RESUME;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    lifecycleState = LifecycleState.BEFORE_CREATE;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostDestroy();
    }
    currentActivity = null;
  }

  public void onNewIntent(Activity activity, Intent intent) {
    currentActivity = activity;
    for (ActivityEventListener listener : activityListeners) {
      listener.onNewIntent(intent);
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : activityListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }
}
