/*
 * Hosts the React activity. It installs a splash screen that stays up under a condition, registers
 * an activity result launcher before start and publishes it on IxraVexModule. On destroy it
 * clears those static hooks, and it forwards data URIs from new intents to the module's URL
 * callback.
 */
package com.zaldazo.branded.example

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import com.ixravex.IxraVexModule
import com.facebook.react.bridge.ReactMarker

import unnamed.MainActivityBase
import unnamed.KeepSplashCondition
import unnamed.LaunchContract
import unnamed.LaunchResultCallback
import unnamed.LifecycleContainer
import unnamed.ResultLauncher
import unnamed.ResultLifecycleObserver
import unnamed.SplashPreDrawListener
import unnamed.SplashScreenController
import unnamed.SplashScreenController31
import unnamed.SplashScreenState

class MainActivity : MainActivityBase() {
  var authTabLauncher: ResultLauncher? = null

  override fun handleBackPress() {
    // On API 30 and below, back sends the task to the background instead of finishing; the default
    // handling runs only if that move fails.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.handleBackPress()
      }
    } else {
      super.handleBackPress()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // API 31 and above use the platform splash screen controller.
    val splashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      SplashScreenController31(this)
    } else {
      SplashScreenController(this)
    }
    splashScreen.install()

    ReactMarker.addListener(SplashScreenState.reactMarkerListener)
    val content: View = findViewById(android.R.id.content)
    content.viewTreeObserver.addOnPreDrawListener(SplashPreDrawListener(content))
    splashScreen.setKeepOnScreenCondition(KeepSplashCondition(4))

    super.onCreate(null)
    // Register the auth tab result launcher with the activity result registry.
    val contract = LaunchContract(5)
    val callback = LaunchResultCallback(2)
    val registry = resultRegistry
    // A counter makes each key unique; the first registration gets "activity_rq#0".
    val key = "activity_rq#" + nextRequestCode.getAndIncrement()
    val containers = registry.keyToLifecycleContainers
    val lifecycleRegistry: LifecycleRegistry = getLifecycleRegistry()
    // Registering at STARTED or later throws. Inside onCreate the state is still below STARTED.
    if (lifecycleRegistry.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
      throw IllegalStateException(
        "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycleRegistry.currentState +
          ". LifecycleOwners must call register before they are STARTED."
      )
    }
    registry.registerKey(key)
    val container = containers[key] ?: LifecycleContainer(lifecycleRegistry)
    val observer = ResultLifecycleObserver(registry, key, contract, callback)
    container.lifecycle.addObserver(observer)
    container.observers.add(observer)
    containers[key] = container
    val launcher = ResultLauncher(registry, key, contract, 0)
    authTabLauncher = launcher
    // The same launcher sits in the field and in a static module field; onDestroy unregisters it
    // and nulls both.
    IxraVexModule.authTabLauncher = launcher
  }

  override fun onDestroy() {
    authTabLauncher?.unregister()
    IxraVexModule.authTabLauncher = null
    IxraVexModule.authTabCallback = null
    IxraVexModule.authUrlCallback = null
    authTabLauncher = null
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent lets later getIntent calls see this intent. Only intents carrying a URI reach the
    // callback, and it is skipped when no callback is set.
    setIntent(intent)
    val data = intent.data
    if (data != null) {
      IxraVexModule.authUrlCallback?.invoke(data)
    }
  }
}
