// Stand-in for RN ReactPackage: a set of native modules the host creates.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.List;

public interface ReactPackage {
  List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext);
}
