/*
 * Bridges push-notification taps between a NativePushManager, a WebView mounted by React Native,
 * and JS event listeners. `attach` first gets the manager and installs this module's callbacks on
 * it. It then finds a WebView under a React view tag, wraps it in a WebViewBridge, and replays any
 * tap intent that was held back. Taps reach JS as events, and pending pushes can be read from JS,
 * only while `listeners` is above zero. Resume callbacks rebind the bridge, register the token,
 * deliver pending pushes and may ask for notification permission. State changes run on the UI
 * thread through `onUI`.
 */
package com.ixravex

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule
import unnamed.ActionFunction
import unnamed.DiagnosticEvent
import unnamed.NativePushManager
import unnamed.PendingNavigation
import unnamed.PermissionActivity
import unnamed.PermissionHelper
import unnamed.PushDiagnostics
import unnamed.UiManagerHelper
import unnamed.WebViewBridge

class BrandedPushModule(
  private val context: ReactApplicationContext
) : ReactContextBaseJavaModule(context), LifecycleEventListener, ActivityEventListener {
  private var bridge: WebViewBridge? = null
  /**
   * The React view tag whose WebView `bridge` wraps; when a later `attach` uses the same tag, the
   * bridge is rebound instead of rebuilt.
   */
  private var tag: Int? = null
  private var runtime: NativePushManager? = null
  /**
   * A tap intent that arrived before `runtime` existed; it is replayed once on the next successful
   * `attach` and then cleared.
   */
  private var pendingIntent: Intent? = null
  /**
   * Kept as a field so that `onReady` can compare by identity and clear `sessionStore` only while
   * it still holds this module's callback.
   */
  private val ready = ActionFunction {
    requestPermission()
  }
  private val diagnostics: (DiagnosticEvent) -> Boolean = { diagnostic ->
    emitDiagnostic(diagnostic)
  }
  private val open: (PendingNavigation) -> Boolean = { navigation ->
    tryOpenUrl(navigation)
  }

  /**
   * Counts JS subscriptions to either event name; while it is zero, taps are not emitted and
   * pending pushes are not taken.
   */
  private var listeners = 0

  init {
    context.addLifecycleEventListener(this)
    context.addActivityEventListener(this)
  }

  override fun getName(): String = "BrandedPush"

  @ReactMethod
  fun addListener(eventName: String) {
    onUI { registerListener(eventName) }
  }

  @ReactMethod
  fun removeListeners(count: Double) {
    onUI { dropListeners(count) }
  }

  @ReactMethod
  fun attach(reactTag: Double, promise: Promise) {
    onUI {
      try {
        // The manager is fetched and given this module's callbacks only once; if `getInstance`
        // yields null, `attach` resolves null without an error.
        val current = runtime ?: NativePushManager.getInstance(context)?.also { manager ->
          runtime = manager
          manager.sessionStore = ready
          manager.tapFilter = open
        }
        if (current == null) {
          promise.resolve(null)
          return@onUI
        }

        val target = reactTag.toInt()
        val currentTag = tag
        val currentBridge = bridge
        // With the same tag and a live bridge, only `bind` is needed; otherwise the view tree is
        // searched, and the old bridge is released before the new one replaces it.
        if (currentTag == target && currentBridge != null) {
          currentBridge.bind()
        } else {
          val manager = UiManagerHelper.getUIManager(context)
          val view = manager?.resolveView(target)
          val webView = view?.let(::findWebView)
          if (webView == null) {
            promise.reject("NO_WEBVIEW", "The branded WebView is not mounted.")
            return@onUI
          }
          bridge?.release()
          bridge = WebViewBridge(webView, current)
          tag = target
        }
        // Replay order is the stored intent, then the current activity's intent, then token
        // registration.
        pendingIntent?.let(current::onPushTapped)
        pendingIntent = null
        context.currentActivity?.intent?.let(current::onPushTapped)
        current.registerDeviceToken()
        promise.resolve(null)
      } catch (exception: Exception) {
        promise.reject("PUSH_ATTACH_FAILED", "Could not attach branded push notifications.", exception)
      }
    }
  }

  @ReactMethod
  fun detach(reactTag: Double) {
    onUI {
      // Only a matching tag tears down the bridge, so a late `detach` from an older view leaves a
      // newer bridge intact.
      if (tag != null && tag == reactTag.toInt()) {
        bridge?.release()
        bridge = null
        tag = null
      }
    }
  }

  @ReactMethod
  fun getPendingURL(promise: Promise) {
    onUI {
      // With no listeners, `takePendingPush` is never called, so the pending push stays for a
      // later read.
      promise.resolve(if (listeners > 0) runtime?.takePendingPush()?.payload?.url else null)
    }
  }

  @ReactMethod
  fun getPendingNavigation(promise: Promise) {
    onUI {
      val message = if (listeners > 0) runtime?.takePendingPush()?.let(::toMessage) else null
      promise.resolve(message)
    }
  }

  override fun onHostResume() {
    // A resume re-checks the launch intent, because a tap can arrive while the activity was
    // paused.
    context.currentActivity?.intent?.let(::handleIntent)
    bridge?.bind()
    runtime?.registerDeviceToken()
    runtime?.tryDeliverPending()
    requestPermission()
  }

  override fun onHostPause() = Unit

  override fun onHostDestroy() {
    bridge?.release()
    bridge = null
    tag = null
  }

  override fun onActivityResult(
    activity: Activity,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) = Unit

  override fun onNewIntent(intent: Intent) {
    onUI { handleIntentLater(intent) }
  }

  override fun invalidate() {
    context.removeLifecycleEventListener(this)
    context.removeActivityEventListener(this)
    // Cleanup is posted to the UI thread, so `super.invalidate` runs before it does.
    onUI { onReady() }
    super.invalidate()
  }

  /**
   * Searches depth first, including the view itself, and returns the first WebView found.
   */
  private fun findWebView(view: View): WebView? {
    if (view is WebView) return view
    if (view is ViewGroup) {
      for (index in 0 until view.childCount) {
        findWebView(view.getChildAt(index))?.let { return it }
      }
    }
    return null
  }

  private fun handleIntent(intent: Intent) {
    val manager = runtime
    if (manager != null) {
      manager.onPushTapped(intent)
    } else if (intent.getBooleanExtra("com.ixravex.brandedPush", false)) {
      pendingIntent = intent
    }
  }

  private fun onUI(action: ActionFunction) {
    UiThreadUtil.runOnUiThread { action.invoke() }
  }

  private fun emitDiagnostic(diagnostic: DiagnosticEvent): Boolean {
    if (!context.hasActiveReactInstance()) return false
    val payload = Arguments.createMap().apply {
      putString("event", diagnostic.event)
      diagnostic.reason?.let { putString("reason", it) }
      diagnostic.navigationId?.let { putString("navigationId", it) }
      diagnostic.httpStatus?.let { putInt("httpStatus", it) }
    }
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(DIAGNOSTIC, payload)
    return true
  }

  private fun registerListener(eventName: String) {
    // For example, subscribing to both events gives 2; `removeListeners(1)` then leaves 1, and the
    // diagnostic sink stays set.
    if (eventName == EVENT || eventName == DIAGNOSTIC) {
      listeners += 1
    }
    if (eventName == EVENT) {
      runtime?.tryDeliverPending()
    }
    if (eventName == DIAGNOSTIC) {
      // Locking on `PushDiagnostics` keeps the sink swap and `flush` from interleaving with other
      // code that holds the same lock.
      synchronized(PushDiagnostics) {
        PushDiagnostics.sink = diagnostics
        PushDiagnostics.flush()
      }
    }
  }

  private fun dropListeners(count: Double) {
    // Clamped at zero: with 1 listener, `removeListeners(3)` gives 0, not -2, and the sink is
    // cleared only if it is still this module's.
    listeners = (listeners - count.toInt()).coerceAtLeast(0)
    if (listeners == 0) {
      synchronized(PushDiagnostics) {
        if (PushDiagnostics.sink === diagnostics) {
          PushDiagnostics.sink = null
        }
      }
    }
  }

  private fun requestPermission() {
    val manager = runtime ?: return
    val preferences = manager.preferences
    // Asks only when the app is resumed on API 33 or later, notifications are enabled in settings,
    // permission is not yet granted, and it was never requested before.
    val ready = context.lifecycleState == LifecycleState.RESUMED &&
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      manager.settings.isEnabled() &&
      PermissionHelper.checkPermission(
        manager.context,
        android.Manifest.permission.POST_NOTIFICATIONS
      ) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
      !preferences.getBoolean("permission-requested", false)
    if (!ready) return
    // If the activity is not a `PermissionActivity`, nothing is recorded and the flag stays unset,
    // so a later call tries again.
    val activity = context.currentActivity as? PermissionActivity ?: return
    PushDiagnostics.record("push_permission_requested")
    activity.requestAppPermissions(
      arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
      PERMISSION_REQUEST
    ) { _, _, _ -> true }
    // The flag is stored regardless of the user's answer, because the result callback is empty, so
    // the prompt is shown at most once per preferences store.
    preferences.edit().putBoolean("permission-requested", true).apply()
  }

  private fun tryOpenUrl(navigation: PendingNavigation): Boolean {
    // Returns false without emitting when there are no listeners, no active React instance, or no
    // current activity.
    if (listeners <= 0 || !context.hasActiveReactInstance() || context.currentActivity == null) return false
    context
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(EVENT, toMessage(navigation))
    return true
  }

  /**
   * The same `url` and `navigationId` shape is used for the open event and for
   * `getPendingNavigation`.
   */
  private fun toMessage(target: PendingNavigation): WritableMap {
    return Arguments.createMap().apply {
      putString("url", target.payload.url)
      putString("navigationId", target.messageId)
    }
  }

  private fun handleIntentLater(intent: Intent) = handleIntent(intent)

  /**
   * Each shared hook is cleared only if it still holds this module's own lambda, compared by
   * identity, so another instance's hooks survive.
   */
  private fun onReady() {
    synchronized(PushDiagnostics) {
      if (PushDiagnostics.sink === diagnostics) {
        PushDiagnostics.sink = null
      }
    }
    bridge?.release()
    bridge = null
    val manager = runtime
    if (manager?.sessionStore === ready) {
      manager?.sessionStore = null
    }
    if (manager?.tapFilter === open) {
      manager?.tapFilter = null
    }
  }

  companion object {
    private const val EVENT = "brandedPushOpenUrl"
    private const val DIAGNOSTIC = "brandedPushDiagnostic"
    /**
     * Request code passed to `requestAppPermissions`.
     */
    private const val PERMISSION_REQUEST = 46244
  }
}
