/*
 * Connects React Native to an Android Auth Tab sign-in flow, and falls back to a plain Custom Tab
 * when it must. openAuth stores the expected redirect host and path along with the caller's
 * promise, installs the static callbacks, and launches through the registered launcher. Results
 * come back through handleAuthResult or handleAuthUrl, which call those callbacks. Every outcome
 * ends in resolveWithSuccess, resolveWithCancel, a rejection or launchCustomTabsFallback, and each
 * of these clears pendingPromise and the callbacks, so a session's promise settles at most once.
 * The static fields are shared by all instances, so only the latest openAuth session receives
 * results.
 */
package com.ixravex

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import org.json.JSONObject
import unnamed.ActivityResultLauncher
import unnamed.AuthResult
import unnamed.CustomTabsIntent

class IxraVexModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

    companion object {
        /**
         * Used by handleAuthResultInternal through mainHandler.postDelayed, so the delayed cancel
         * check runs on the main thread.
         */
        private const val CANCEL_DELAY_MS = 300L // Wait after RESULT_CANCELED before reporting cancel, allow deep link handler to run

        // Static references for cross-activity communication.
        @JvmField
        var authTabLauncher: ActivityResultLauncher<Intent>? = null
        /**
         * Set by openAuth to send a launcher result, together with the auth URL and browser
         * package captured at launch, into handleAuthResultInternal; it is nulled when the session
         * ends, so late results are dropped.
         */
        @JvmField
        var authTabCallback: ((AuthResult) -> Unit)? = null
        /**
         * Set by openAuth to pass deep-link URIs to handleUrlResult, which accepts only URIs that
         * match the stored redirect host and path.
         */
        @JvmField
        var authUrlCallback: ((Uri) -> Unit)? = null

        /** Registers the launcher used for Auth Tab results */
        @JvmStatic
        fun registerLauncher(launcher: ActivityResultLauncher<Intent>) {
            // Must be called before openAuth; otherwise openAuth takes the plain Custom Tab path
            // and resolves as 'opened' instead of with the redirect URL.
            authTabLauncher = launcher
        }

        @JvmStatic
        fun handleAuthUrl(uri: Uri) {
            // Does nothing when no session holds the callback.
            authUrlCallback?.invoke(uri)
        }

        /** Forwards a launcher result to the active auth session */
        @JvmStatic
        fun handleAuthResult(result: AuthResult) {
            // Does nothing once a cancel, a success or a cleanup has already nulled the callback.
            authTabCallback?.invoke(result)
        }

        /** Clears all static references */
        @JvmStatic
        fun cleanup() {
            // Unlike cleanupInstance, this also drops the launcher, so openAuth uses the plain
            // Custom Tab path until registerLauncher is called again; a pending promise is not
            // settled here.
            authTabLauncher = null
            authTabCallback = null
            authUrlCallback = null
        }
    }

    /**
     * Main-looper handler used only for the delayed cancel check.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Promise pending for the current auth session. */
    private var pendingPromise: Promise? = null
    private var redirectHost: String? = null
    /**
     * Compared against encodedPath verbatim, so percent-encoding and trailing slashes must match
     * exactly.
     */
    private var redirectPath: String? = null
    /**
     * True only between an Auth Tab cancel and its delayed check; every resolution resets it,
     * which turns a pending check into a no-op.
     */
    private var isWaitingForUrl = false

    init {
        // Registering as a listener lets onHostDestroy drop the session; invalidate removes the
        // listener.
        reactContext.addLifecycleEventListener(this)
    }

    override fun getName(): String = "IxraVexManager"

    override fun getConstants(): Map<String, Any> {
        // Read brand.json from assets and add package version info; any failure yields an empty brand map
        val brandConfig: Map<String, Any> = try {
            val json = reactContext.assets.open("brand.json")
                .bufferedReader()
                .use { JSONObject(it.readText()) }
            val packageInfo = reactContext.packageManager.getPackageInfo(reactContext.packageName, 0)
            // getString throws if any of the three keys is missing, so one absent key empties the
            // whole brand map instead of leaving out just that key.
            mapOf(
                "name" to json.getString("name"),
                "appUrl" to json.getString("appUrl"),
                "backgroundColor" to json.getString("backgroundColor"),
                "appVersion" to (packageInfo.versionName ?: ""),
                "buildNumber" to packageInfo.versionCode,
                // Android icons have no URI, so the icon resource name is sent instead
                "iconUri" to "brand_icon"
            )
        } catch (e: Exception) {
            emptyMap()
        }

        // JS always sees a 'brand' key, which is an empty object when brand.json cannot be read or
        // parsed.
        return mapOf("brand" to brandConfig)
    }

    @ReactMethod
    fun isAvailable(promise: Promise) {
        // Resolves true when getBrowserPackage finds any Custom Tabs provider; it never rejects.
        promise.resolve(getBrowserPackage() != null)
    }

    /** Opens an Auth Tab for the given URL. Promise resolves with { type: 'success'|'cancel'|'opened', url?: string }. */
    @ReactMethod
    fun openAuth(authUrl: String, redirectHost: String, redirectPath: String, options: ReadableMap, promise: Promise) {
        // Both checks run before any state is stored, so an early rejection leaves an earlier
        // session's fields untouched.
        val activity = reactContext.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "No activity available")
            return
        }

        val browserPackage = getBrowserPackage()
        if (browserPackage == null) {
            promise.reject("NO_BROWSER", "No Custom Tabs browser available")
            return
        }

        // Store what we expect for callback validation.
        this.redirectHost = redirectHost
        this.redirectPath = redirectPath

        // Replaces any earlier pending promise; from here on, the callbacks settle only this one.
        pendingPromise = promise
        // Clears a cancel wait left from an earlier session, so that session's delayed check
        // cannot resolve this promise as cancel.
        isWaitingForUrl = false

        // Parsed before the try block so both fallback paths can reuse it.
        val url = Uri.parse(authUrl)

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Marks the intent as an Auth Tab launch
                this.putExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", true)

                // Ensure a session extra is present
                if (!this.hasExtra("android.support.customtabs.extra.SESSION")) {
                    this.putExtras(Bundle().apply {
                        putBinder("android.support.customtabs.extra.SESSION", null)
                    })
                }
                putExtras(Bundle())

                // Pins the launch to the browser chosen by getBrowserPackage.
                setPackage(browserPackage)
            }

            // Register callback for Launcher result and URL intercept (via Linking deep link)
            val launcher = authTabLauncher
            // With no launcher registered, the result cannot be caught here, so the flow degrades
            // to a plain tab.
            if (launcher != null) {
                // Set up callbacks
                authTabCallback = { result -> handleAuthResultInternal(result, url, browserPackage) }
                authUrlCallback = { callbackUri -> handleUrlResult(callbackUri) }

                // Launch
                intent.apply {
                    // The redirect host and path extras let the browser recognise the HTTPS
                    // redirect and end the tab with it; isExpectedCallback still checks the
                    // returned URI again.
                    data = url
                    putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_HOST", redirectHost)
                    putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_PATH", redirectPath)
                }
                // The promise stays pending after this call and settles later through
                // authTabCallback or authUrlCallback.
                launcher.launch(intent)
            } else {
                // Fallback: no launcher registered, open a plain Custom Tab without catching the result
                launchCustomTabsFallback(url, browserPackage, promise)
            }
        } catch (e: Exception) {
            // Fall back to a plain Custom Tab if launching the Auth Tab fails
            launchCustomTabsFallback(url, browserPackage, promise)
        }

    }

    @ReactMethod
    fun closeAuth() {
        // Settles the pending promise as cancel and detaches the callbacks; it does nothing when
        // no session is pending.
        resolveWithCancel()
    }

    private fun resolveWithSuccess(url: String) {
        // Taking and nulling the promise first makes a second success or a late cancel a no-op,
        // because every resolver returns early on null.
        val promise = pendingPromise ?: return
        pendingPromise = null
        // Resetting the flag makes any scheduled cancel check skip.
        isWaitingForUrl = false

        // Clean up callbacks
        authTabCallback = null
        authUrlCallback = null

        val result = Arguments.createMap().apply {
            putString("type", "success")
            putString("url", url)
        }
        promise.resolve(result)
    }

    /**
     * Follows the same single-settle pattern as resolveWithSuccess, but resolves with only a type
     * field and no url.
     */
    private fun resolveWithCancel() {
        val promise = pendingPromise ?: return
        pendingPromise = null
        isWaitingForUrl = false

        // Clean up callbacks
        authTabCallback = null
        authUrlCallback = null

        val result = Arguments.createMap().apply {
            putString("type", "cancel")
        }
        promise.resolve(result)
    }

    private fun launchCustomTabsFallback(
        uri: Uri,
        browserPackage: String,
        promise: Promise,
        reason: String = "browser_unavailable"
    ) {
        // Detaches the Auth Tab session first, so a late Auth Tab result or deep link cannot also
        // settle this promise.
        cleanupInstance()

        try {
            val activity = reactContext.currentActivity
            if (activity == null) {
                promise.reject("NO_ACTIVITY", "No activity available")
                return
            }

            val builder = CustomTabsIntent.Builder().apply {
                // Show the page title in the toolbar
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            }
            val customTabsIntent = builder.build()
            val tabIntent = customTabsIntent.intent
            tabIntent.apply {
                setPackage(browserPackage)
                data = uri
            }

            // Starts the tab as an ordinary activity, so no result comes back here; the promise
            // resolves at once as 'opened' with the reason, and the app must handle the redirect
            // itself.
            activity.startActivity(tabIntent, customTabsIntent.startAnimationBundle)

            val result = Arguments.createMap().apply {
                putString("type", "opened")
                putString("reason", reason)
                putString("message", "Browser opened. Handle redirect via deep linking.")
            }
            promise.resolve(result)
        } catch (e: Exception) {
            // Any launch failure, including having no activity that can handle the intent, becomes
            // a LAUNCH_FAILED rejection.
            promise.reject("LAUNCH_FAILED", "Failed to launch browser")
        }
    }

    /**
     * Branches on result.resultCode: -1 validates the returned URI, 0 starts a delayed cancel,
     * and any other value reopens authUrl in a plain tab with a reason; for example, 3 gives
     * 'verification_timed_out' and 7 gives 'other'.
     */
    private fun handleAuthResultInternal(
        result: AuthResult,
        authUrl: Uri,
        browserPackage: String
    ) {
        val resultUri = result.resultUri
        when (result.resultCode) {
            -1 -> { // AuthTabIntent.RESULT_OK
                // A missing URI, or one that fails isExpectedCallback, is treated as an error
                // rather than a cancel.
                if (resultUri != null && isExpectedCallback(resultUri)) {
                    resolveWithSuccess(resultUri.toString())
                } else {
                    val promise = pendingPromise
                    if (promise != null) {
                        // Cleanup runs before the reject, so the callbacks are already detached
                        // when JS sees the error.
                        cleanupInstance()
                        promise.reject("INVALID_CALLBACK", "Unexpected authentication callback")
                    }
                }
            }
            0 -> { // AuthTabIntent.RESULT_CANCELED
                // Setting isWaitingForUrl == true before we check the delay, this allows a potential pending deep link handler to take precedence
                // Edge case handling the race condition.
                isWaitingForUrl = true
                // Only the launcher callback is dropped here. authUrlCallback stays set, so a deep
                // link that arrives within the delay can still resolve as success, and that clears
                // the flag and the promise before the check runs.
                authTabCallback = null
                mainHandler.postDelayed({
                    // Both conditions are needed: a success or a new openAuth within the delay
                    // resets the flag, and cleanup nulls the promise.
                    if (isWaitingForUrl && pendingPromise != null) {
                        resolveWithCancel()
                    }
                }, CANCEL_DELAY_MS)
            }
            else -> {
                if (pendingPromise != null) {
                    val reason = when (result.resultCode) {
                        2 -> "verification_failed" // AuthTabIntent.RESULT_VERIFICATION_FAILED
                        3 -> "verification_timed_out" // AuthTabIntent.RESULT_VERIFICATION_TIMED_OUT
                        else -> "other"
                    }
                    // Reuses the captured authUrl and browserPackage, so the same sign-in page
                    // opens again in an ordinary tab.
                    launchCustomTabsFallback(authUrl, browserPackage, pendingPromise!!, reason)
                }
            }
        }
    }

    /**
     * Called by `authUrlCallback` when the redirect URI arrives via a deep link.
     */
    private fun handleUrlResult(resultUri: Uri) {
        // Ignores the URI when nothing is pending or when validation fails, so an unrelated deep
        // link leaves the session open.
        if (pendingPromise != null && isExpectedCallback(resultUri)) {
            resolveWithSuccess(resultUri.toString())
        }
    }

    /**
     * Check if the given URI is the expected OAuth callback URI based on the stored redirectHost and redirectPath.
     */
    private fun isExpectedCallback(uri: Uri): Boolean {
        return uri.scheme == "https"
                && uri.encodedAuthority == redirectHost
                && uri.encodedPath == redirectPath
                && uri.userInfo == null
                && !uri.toString().contains('\\')
    }

    /** Query for a browser that supports Custom Tabs. */
    private fun getBrowserPackage(): String? {
        // Get a list of custom tabs providers
        val pm = reactContext.packageManager
        // First collects every package that exports a Custom Tabs service.
        val customTabsIntent = Intent("android.support.customtabs.action.CustomTabsService")
        var customTabsPackages = pm.queryIntentServices(customTabsIntent, 0)
            .map { it.serviceInfo.packageName }

        // Get default VIEW intent package
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        // Resolving a bare http VIEW intent finds the default browser, if the user has set one.
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName = defaultViewHandlerInfo?.activityInfo?.packageName

        // Sort the list so that the default is first
        customTabsPackages = if (defaultViewHandlerPackageName != null)
            // Putting the default browser first lets it win when it supports Custom Tabs; if it is
            // already in the list it is simply checked twice.
            listOf(defaultViewHandlerPackageName) + customTabsPackages
        else customTabsPackages

        // Find first custom tab provider
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        for (packageName in customTabsPackages) {
            serviceIntent.setPackage(packageName)
            // Returns the first candidate that actually resolves the service, so a default browser
            // without Custom Tabs support is skipped.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return packageName
            }
        }

        // From API 30, package visibility can hide providers unless the manifest declares queries,
        // so the warning is logged only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.w(
                "CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> " +
                        "element to your manifest. See the docs for CustomTabsClient#getPackageName."
            )
        }
        return null
    }

    // Lifecycle
    override fun onHostResume() {}

    override fun onHostPause() {}

    override fun onHostDestroy() {
        // Detaches the session when the host is destroyed; the registered launcher stays in place.
        cleanupInstance()
    }

    private fun cleanupInstance() {
        pendingPromise = null
        isWaitingForUrl = false
        authTabCallback = null
        authUrlCallback = null
    }

    // Remove the lifecycle listener when the module is torn down.
    override fun invalidate() {
        super.invalidate()
        reactContext.removeLifecycleEventListener(this)
        // Listener removal and cleanup come after super.invalidate, so no callback keeps reaching
        // this module.
        cleanupInstance()
    }
}
