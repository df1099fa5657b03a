/*
 * Robolectric tests that start MainActivity through a lazy controller and check the app's start-up
 * wiring and the native modules it gives to React Native. Each test reaches the React host through
 * the application and fetches the auth module by its registered name. It drives that module with
 * Answer, a Promise stub that records a resolved value or a rejection code. Auth tab flows need
 * addBrowser to be called first, so that a Custom Tabs service can be resolved. answerAuthTab then
 * delivers a result for the most recent activity started for result.
 */
package com.zaldazo.branded.example

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ContextWrapper
import android.content.res.ApkAssets
import android.content.res.AssetManager
import android.content.res.Configuration
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.Lifecycle
import com.facebook.react.ReactHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.ixravex.BrandedHapticsModule
import com.ixravex.IxraVexModule
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.LifecycleListener
import unnamed.LifecycleListenerCache
import unnamed.SplashScreenState

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  /**
   * Promise stub that keeps only the last outcome. Readable maps are turned into a HashMap on
   * resolve, so tests can compare them with plain Kotlin maps. A rejection keeps only its code;
   * the message and throwable are dropped.
   */
  private class Answer : Promise {
    var value: Any? = null
    var code: String? = null

    override fun resolve(value: Any?) {
      this.value = (value as? ReadableMap)?.toHashMap() ?: value
    }

    override fun reject(code: String?, message: String?) {
      this.code = code
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?) = reject(code, message)
  }

  /**
   * setup() takes the activity through create, start and resume, so every test that touches
   * activity works with a resumed MainActivity. Because it is lazy, nothing launches until first
   * use.
   */
  private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
  private val activity by lazy { controller.get() }
  /**
   * The application exposes the host as a lazy value, and the cast fails the test if that value is
   * not a ReactHost.
   */
  private val host by lazy { (activity.application as MainApplication).reactHost.value as ReactHost }
  private val auth by lazy { host.getModule("IxraVexManager") as IxraVexModule }
  private val redirect = "https://app.brandedapp.example/auth/callback"

  /**
   * Registers a fake browser service that answers the Custom Tabs service action. Without it no
   * provider is found, which isAvailable reports as false and openAuth rejects as NO_BROWSER.
   */
  private fun addBrowser() {
    val service = ComponentName("com.example.browser", "com.example.browser.TabsService")
    shadowOf(activity.packageManager).addServiceIfNotPresent(service)
    shadowOf(activity.packageManager)
      .addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
  }

  /**
   * The redirect host and path are passed separately, and together they match redirect. The Answer
   * is returned without waiting, so callers check it after driving the result.
   */
  private fun openAuth(): Answer {
    val answer = Answer()
    auth.openAuth("https://login.example/authorize", "app.brandedapp.example", "/auth/callback", Arguments.createMap(), answer)
    return answer
  }

  /**
   * Takes the next activity started for result and feeds resultCode and data back to the activity
   * as that launch's result. This throws if openAuth launched nothing for result.
   */
  private fun answerAuthTab(resultCode: Int, data: Intent?) {
    val launched = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(launched.intent, resultCode, data)
  }

  @Test
  fun startCreatesModulesRegistersLauncherAndHidesSplashOnContent() {
    // The flag is set first, so the last assertion proves that adding content cleared it.
    SplashScreenState.keep = true
    assertEquals(listOf("IxraVexManager", "BrandedHaptics", "BrandedPush"), host.modules.map { it.name })
    assertSame(activity.authTabLauncher, IxraVexModule.authTabLauncher)
    assertSame(activity, host.reactContext.currentActivity)
    assertEquals(Lifecycle.State.RESUMED, activity.getLifecycleRegistry().currentState)
    // Adding a root view to the host is the content event that releases the splash screen.
    host.addView(1, View(activity))
    assertTrue(!SplashScreenState.keep)
  }

  @Test
  fun configurationChangeReachesModuleListeners() {
    val heard = ArrayList<Configuration>()
    // A single fake listener is placed in the shared cache. The finally block resets the cache to
    // null so that later tests don't reach it.
    LifecycleListenerCache.listeners = listOf(object : LifecycleListener {
      override fun getContext() = activity.application

      override fun onConfigurationChanged(newConfig: Configuration) {
        heard.add(newConfig)
      }
    })
    // Only the orientation differs from the current configuration, giving a distinct configuration
    // that the listener must receive unchanged.
    val rotated = Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    try {
      activity.application.onConfigurationChanged(rotated)
    } finally {
      LifecycleListenerCache.listeners = null
    }
    assertEquals(listOf(rotated), heard)
  }

  @Test
  fun constantsCarryTheBrandFromBrandJson() {
    val brand = auth.constants["brand"] as Map<*, *>
    assertEquals("Branded App", brand["name"])
    assertEquals("https://app.brandedapp.example", brand["appUrl"])
    assertEquals("#1E3A5F", brand["backgroundColor"])
    assertEquals("1.0.0", brand["appVersion"])

    // Builds a throwaway APK whose brand.json has only name and appUrl, then points a context's
    // assets at it.
    val apk = File.createTempFile("brand", ".apk")
    ZipOutputStream(apk.outputStream()).use {
      it.putNextEntry(ZipEntry("assets/brand.json"))
      it.write("""{"name": "Branded App", "appUrl": "https://app.brandedapp.example"}""".toByteArray())
    }
    val lacking = AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.path)).build()
    // getApplicationContext returns the wrapper itself, so the module reads the throwaway assets
    // instead of the real application's.
    val context = object : ContextWrapper(activity.application) {
      override fun getApplicationContext() = this
      override fun getAssets() = lacking
    }
    // A brand.json without the other fields yields an empty brand map, not a partial one.
    assertEquals(emptyMap<String, Any>(), IxraVexModule(ReactApplicationContext(context)).constants["brand"])
  }

  @Test
  fun isAvailableFollowsCustomTabsProviders() {
    // isAvailable is asked once before and once after the browser service is registered, so the
    // Custom Tabs provider is the only thing that changes between the two answers.
    val before = Answer().also { auth.isAvailable(it) }
    addBrowser()
    val after = Answer().also { auth.isAvailable(it) }
    assertEquals(false, before.value)
    assertEquals(true, after.value)
  }

  @Test
  fun openAuthResolvesSuccessFromResultOrDeepLink() {
    addBrowser()
    val byResult = openAuth()
    // Peeking leaves the launch queued, so answerAuthTab can still consume it below.
    val launched = shadowOf(activity).peekNextStartedActivityForResult().intent
    assertEquals("com.example.browser", launched.`package`)
    assertTrue(launched.getBooleanExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", false))
    answerAuthTab(Activity.RESULT_OK, Intent().setData(Uri.parse(redirect)))
    assertEquals(mapOf("type" to "success", "url" to redirect), byResult.value)

    // The second session ends through a deep link. A different path on the same host leaves the
    // answer empty, and only the exact redirect resolves it.
    val byLink = openAuth()
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.brandedapp.example/other")))
    assertNull(byLink.value)
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
    assertEquals(mapOf("type" to "success", "url" to redirect), byLink.value)
  }

  @Test
  fun cancelledResultAndCloseAuthResolveCancel() {
    addBrowser()
    val cancelled = openAuth()
    answerAuthTab(Activity.RESULT_CANCELED, null)
    // A cancelled result is not reported at once. The answer stays empty until the main looper has
    // run 300 ms of delayed work.
    assertNull(cancelled.value)
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    assertEquals(mapOf("type" to "cancel"), cancelled.value)

    val closed = openAuth()
    // closeAuth resolves cancel, and a later OK result for that launch does not replace it.
    auth.closeAuth()
    answerAuthTab(Activity.RESULT_OK, Intent().setData(Uri.parse(redirect)))
    assertEquals(mapOf("type" to "cancel"), closed.value)
  }

  @Test
  fun otherResultsAndMissingLauncherOpenAPlainTab() {
    addBrowser()
    val failed = openAuth()
    // Result code 2 resolves with type opened and reason verification_failed. The module then
    // opens a plain tab, which is found among all started activities by a title-visibility extra
    // of 1.
    answerAuthTab(2, null)
    assertEquals("verification_failed", (failed.value as Map<*, *>)["reason"])
    assertEquals("opened", (failed.value as Map<*, *>)["type"])
    val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    assertTrue(started.any { it.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0) == 1 })

    // With the shared launcher cleared, openAuth resolves with reason browser_unavailable instead
    // of launching an auth tab.
    IxraVexModule.authTabLauncher = null
    val unlaunched = openAuth()
    assertEquals("browser_unavailable", (unlaunched.value as Map<*, *>)["reason"])
  }

  @Test
  fun openAuthRejectsWithoutBrowserOrActivity() {
    // No browser is registered yet, so the call rejects with NO_BROWSER.
    val noBrowser = openAuth()
    assertEquals("NO_BROWSER", noBrowser.code)
    addBrowser()
    // After the activity is destroyed a browser exists but no activity does, so the call rejects
    // with NO_ACTIVITY.
    controller.pause().stop().destroy()
    val noActivity = openAuth()
    assertEquals("NO_ACTIVITY", noActivity.code)
  }

  @Test
  fun hapticsPlayTheMappedConstantAndIgnoreUnknownPairs() {
    val haptics = host.getModule("BrandedHaptics") as BrandedHapticsModule
    val decor = shadowOf(activity.window.decorView)
    // The impact/soft pair leaves the decor view reporting -1, meaning nothing was played.
    // notification/success then gives CONFIRM. Idling the looper after each call runs any work
    // that perform queued before the view is checked.
    haptics.perform("impact", "soft")
    ShadowLooper.idleMainLooper()
    val beforeKnown = decor.lastHapticFeedbackPerformed()
    haptics.perform("notification", "success")
    ShadowLooper.idleMainLooper()
    assertEquals(-1, beforeKnown)
    assertEquals(HapticFeedbackConstants.CONFIRM, decor.lastHapticFeedbackPerformed())
  }

  @Test
  fun backPressRunsTheActivitysDefaultBackHandling() {
    // With no custom back handling, pressing back finishes the activity.
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }
}
