// Stand-in for the RN React host: holds the ReactApplicationContext and the packages' modules, takes the activity's lifecycle to them, and stands in for the JS side (event sink, views by React tag).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Unlike React Native, where ReactHost is an interface whose implementation runs the JS side, this
 * class runs no JS and makes every package's native modules when it is constructed.
 */
public class ReactHost {
  public final ReactApplicationContext reactContext;
  public final List<ReactContextBaseJavaModule> modules = new ArrayList<>();
  public final Map<Integer, View> views = new HashMap<>();
  public BiConsumer<String, Object> eventSink;
  public ViewGroup rootView;

  public ReactHost(Context context, List<? extends ReactPackage> packages) {
    reactContext = new ReactApplicationContext(context);
    reactContext.host = this;
    for (ReactPackage reactPackage : packages) {
      modules.addAll(reactPackage.createNativeModules(reactContext));
    }
  }

  public ReactContextBaseJavaModule getModule(String name) {
    for (ReactContextBaseJavaModule module : modules) {
      if (module.getName().equals(name)) {
        return module;
      }
    }
    return null;
  }

  public void addView(int tag, View view) {
    views.put(tag, view);
    if (rootView != null && view.getParent() == null) {
      rootView.addView(view);
    }
    ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED, null, tag);
  }

  public View resolveView(int tag) {
    return views.get(tag);
  }

  public void onHostResume(Activity activity) {
    reactContext.onHostResume(activity);
  }

  public void onHostPause() {
    reactContext.onHostPause();
  }

  public void onHostDestroy() {
    reactContext.onHostDestroy();
  }

  public void onNewIntent(Intent intent) {
    reactContext.onNewIntent(reactContext.getCurrentActivity(), intent);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    reactContext.onActivityResult(activity, requestCode, resultCode, data);
  }
}
