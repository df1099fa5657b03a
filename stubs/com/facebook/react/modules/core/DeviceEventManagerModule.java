// Stand-in for RN DeviceEventManagerModule: holds the JS event emitter interface that modules emit through.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {
  }

  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
