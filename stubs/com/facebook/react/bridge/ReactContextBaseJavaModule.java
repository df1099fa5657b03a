// Stand-in for RN ReactContextBaseJavaModule: a native module bound to its ReactApplicationContext.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule {
  private final ReactApplicationContext reactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactApplicationContext = reactContext;
  }

  public abstract String getName();

  public Map<String, Object> getConstants() {
    return null;
  }

  public void invalidate() {
  }

  /**
   * Returns the stored context without a check; React Native's version asserts that it is not
   * null.
   */
  protected final ReactApplicationContext getReactApplicationContext() {
    return reactApplicationContext;
  }
}
