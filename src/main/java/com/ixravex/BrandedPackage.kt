/*
 * The app's React package: creates the IxraVexManager, BrandedHaptics and BrandedPush native
 * modules for the React host.
 */
package com.ixravex

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class BrandedPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<ReactContextBaseJavaModule> =
    listOf(IxraVexModule(reactContext), BrandedHapticsModule(reactContext), BrandedPushModule(reactContext))
}
