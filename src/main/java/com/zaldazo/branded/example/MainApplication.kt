/*
 * Sets up the application process. The React host is built lazily, and onCreate fixes the release
 * level and loads native libraries through SoLoader with the merged mapping. It then applies the
 * feature flag set matching the release level, starts native code and turns on edge-to-edge. It
 * also fills a module lifecycle listener cache that onConfigurationChanged shares.
 */
package com.zaldazo.branded.example

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader

import java.io.IOException
import java.util.Locale

import unnamed.ErrorHelpers
import unnamed.FeatureFlagDefaults
import unnamed.FeatureFlagOverrides
import unnamed.InstrumentationSupport
import unnamed.LifecycleListener
import unnamed.LifecycleListenerCache
import unnamed.ModulePackages
import unnamed.NativeStartup
import unnamed.ReactHostInitializer
import unnamed.ReleaseLevel
import unnamed.ReleaseLevelHolder

class MainApplication : Application() {
  /**
   * The host is built on first access of the lazy value, not during onCreate.
   */
  val reactHost: Lazy<Any> = lazy(ReactHostInitializer(15, this))

  override fun onConfigurationChanged(cfg: Configuration) {
    super.onConfigurationChanged(cfg)
    var listeners = LifecycleListenerCache.listeners
    if (listeners == null) {
      val list = ArrayList<LifecycleListener>()
      for (modulePackage in ModulePackages.packageList()) {
        list.addAll(modulePackage.createLifecycleListeners(this))
      }
      LifecycleListenerCache.listeners = list
      listeners = list
    }
    for (listener in listeners) {
      listener.onConfigurationChanged(cfg)
    }
  }

  override fun onCreate() {
    super.onCreate()
    // Both paths yield STABLE: "stable" uppercases to "STABLE", and a failed lookup also falls
    // back to STABLE.
    val releaseLevel =
      try {
        ReleaseLevel.valueOf("stable".uppercase(Locale.ROOT))
      } catch (e: IllegalArgumentException) {
        ReleaseLevel.STABLE
      }
    ReleaseLevelHolder.current = releaseLevel
    try {
      val mapping = OpenSourceMergedSoMapping
      // The mapping is set under the SoLoader class lock before init, so init uses it.
      synchronized(SoLoader::class.java) {
        SoLoader.externalSoMapping = mapping
      }
      SoLoader.init(this, 0)
    } catch (e: IOException) {
      // An IOException from loading is rethrown through ErrorHelpers.
      ErrorHelpers.rethrow(e)
      return
    }
    // The release level picks the default flags or one of two override sets. Any other value ends
    // startup here, before native init.
    when (ReleaseLevelHolder.current) {
      ReleaseLevel.EXPERIMENTAL -> {
        ReactNativeFeatureFlagsCxxInterop.override(FeatureFlagDefaults(0))
      }
      ReleaseLevel.CANARY -> {
        ReactNativeFeatureFlagsCxxInterop.override(FeatureFlagOverrides(0))
      }
      ReleaseLevel.STABLE -> {
        ReactNativeFeatureFlagsCxxInterop.override(FeatureFlagOverrides(1))
      }
      else -> {
        ErrorHelpers.noWhenBranchMatched()
        return
      }
    }
    NativeStartup.initialize()
    setEdgeToEdgeFeatureFlagOn()
    // The listener list is built once from every module package and cached; whichever of onCreate
    // or onConfigurationChanged runs first fills it.
    var listeners = LifecycleListenerCache.listeners
    if (listeners == null) {
      val list = ArrayList<LifecycleListener>()
      for (modulePackage in ModulePackages.packageList()) {
        list.addAll(modulePackage.createLifecycleListeners(this))
      }
      LifecycleListenerCache.listeners = list
      listeners = list
    }
    for (listener in listeners) {
      // Only runs when Espresso is on the classpath.
      try {
        Class.forName("androidx.test.espresso.Espresso")
      } catch (e: ClassNotFoundException) {
        continue
      }
      // Instrumentation is set up once per listener, with that listener's context.
      InstrumentationSupport.init(listener.context, false)
      InstrumentationSupport.getInstance().prepare()
    }
  }

  companion object {
  }
}
