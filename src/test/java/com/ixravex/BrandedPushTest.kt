/*
 * Robolectric tests that drive BrandedPushModule end to end against a test API server that records
 * requests, registrations and devices. The module attaches to a WebView, and the page reports
 * sign-ins through the BrandedPushBridge interface. The manager then registers with the server,
 * and the tests check server state, the stored bindings, preferences and the JS events the host
 * emits. setUp clears the manager singleton and the diagnostic sink so no state carries over
 * between tests. Registration runs on the push executor and the main looper, so assertions go
 * through waitFor, which drains both before each check.
 */
package com.ixravex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.facebook.react.ReactHost
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import java.util.Collections
import java.util.function.BiConsumer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.BindingPhase
import unnamed.NativePushManager
import unnamed.ProtectedBindingStore
import unnamed.PushApiServer
import unnamed.PushDiagnostics
import unnamed.WebViewBridge

@RunWith(RobolectricTestRunner::class)
class BrandedPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = PushApiServer()
    /**
     * Every JS event the host emits, kept as the event name and its data map. Reads take the
     * list's lock, as in opened and in the diagnostic test.
     */
    private val events = Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>>>())
    private lateinit var host: ReactHost
    private lateinit var module: BrandedPushModule
    private lateinit var manager: NativePushManager
    /**
     * Read through manager on each use, because manager is only set in attach or in a test.
     */
    private val store get() = manager.deviceRegistry.cacheDir as ProtectedBindingStore

    /**
     * The "pending" start value lets a test tell "no answer yet" apart from a resolve with null,
     * which attach expects.
     */
    private class Answer : Promise {
        var value: Any? = "pending"
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(code: String, message: String) { value = "reject $code" }
        override fun reject(code: String, message: String, throwable: Throwable) { value = "reject $code $throwable" }
    }

    @Before
    fun setUp() {
        server.start()
        // Set before any manager is built, so the push code sends its requests to this test
        // server.
        System.setProperty("branded.push.server", server.origin())
        AndroidKeyStoreStandIn.install()
        NativePushManager.instance = null
        NativePushManager.initialized = false
        PushDiagnostics.sink = null
        host = ReactHost(app, emptyList())
        host.eventSink = BiConsumer { name, data -> events += name to (data as ReadableMap).toHashMap() }
        module = BrandedPushModule(host.reactContext)
    }

    @After
    fun tearDown() {
        PushDiagnostics.sink = null
        System.clearProperty("branded.push.server")
        server.stop()
    }

    // Runs the push executor and the main looper until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        // Up to 300 rounds with a 10 ms sleep. On failure it lists every request the server saw.
        repeat(300) {
            // Waiting on an empty task lets everything queued before it on the single push
            // executor finish first. Posted main-thread work then runs when the looper idles.
            if (::manager.isInitialized) manager.executor.submit(Runnable {}).get()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached; requests: ${server.requests}")
    }

    /**
     * Attaches the module to view 1 and expects a null resolve. It then waits until the registrar
     * holds an FCM token, so a later sign-in can register at once. Returns the bridge object
     * installed on that WebView.
     */
    private fun attach(): WebViewBridge {
        host.addView(1, WebView(app))
        val answer = Answer()
        module.attach(1.0, answer)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(answer.value)
        manager = NativePushManager.getInstance(app)!!
        waitFor { manager.pushRegistrar.token != null }
        return shadowOf(host.resolveView(1) as WebView).getJavascriptInterface("BrandedPushBridge") as WebViewBridge
    }

    private fun tap(member: String) = Intent().putExtra("com.ixravex.brandedPush", true)
        .putExtra("com.ixravex.brandedPush.member", member)
        .putExtra("com.ixravex.brandedPush.url", "https://app.brandedapp.example/orders/7")

    private fun opened() = synchronized(events) { events.filter { it.first == "brandedPushOpenUrl" }.map { it.second } }

    @Test
    fun attachBindsThePageWhoseSignInRegistersTheMember() {
        val bridge = attach()
        bridge.signIn("tok1")
        // The test server turns session tok1 into member-tok1 on site-1, which the assertions
        // below read back.
        waitFor { manager.currentMember == "member-tok1" }
        assertEquals("member-tok1", server.registrations[manager.pushRegistrar.token])
        assertEquals("site-1", manager.preferences.getString("wix-site", null))
        assertEquals("member-tok1", store.readBindingFromPrefs()!!.identity.memberId)
        assertTrue(manager.pushRegistrar.hasSession())
    }

    @Test
    fun tapHeldForWantOfSessionOpensOnceSignedInOrWaitsForGetPendingUrl() {
        val bridge = attach()
        module.addListener("brandedPushOpenUrl")
        host.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        module.onNewIntent(tap("member-tok1"))
        // A condition that is already true drains the executor and the looper exactly once.
        waitFor { true }
        assertTrue(opened().isEmpty())
        bridge.signIn("tok1")
        waitFor { opened().isNotEmpty() }
        assertEquals("https://app.brandedapp.example/orders/7", opened()[0]["url"])
        assertNotNull(opened()[0]["navigationId"])

        // Without a current activity the tap is not emitted; JS reads it instead.
        host.onHostDestroy()
        module.onNewIntent(tap("member-tok1"))
        waitFor { true }
        // Still one: the second tap was held rather than emitted, and getPendingURL then resolves
        // with its URL.
        assertEquals(1, opened().size)
        val answer = Answer()
        module.getPendingURL(answer)
        waitFor { answer.value != "pending" }
        assertEquals("https://app.brandedapp.example/orders/7", answer.value)
    }

    @Test
    fun signOutRefreshesAnExpiredTokenOnceThenUnregistersAndClearsTheSession() {
        val bridge = attach()
        bridge.signIn("tok1")
        waitFor { manager.currentMember != null }
        server.expireAccessTokens()
        bridge.signOut()
        waitFor { manager.currentMember == null }
        assertEquals(1, server.requests.count { it.startsWith("POST /oauth2/token") })
        assertTrue(server.requests.last().startsWith("POST /_api/ping/push-notifications/unregister 200"))
        assertTrue(server.registrations.isEmpty())
        assertNull(store.readBindingFromPrefs())
        assertTrue(manager.preferences.getBoolean("signed-out", false))
        assertFalse(manager.pushRegistrar.hasSession())
    }

    @Test
    fun deviceKeyBindingRegistersActivatesUpdatesItsTokenAndUnregisters() {
        val bridge = attach()
        bridge.signInDevice("user-bearer")
        // A device sign-in binds a generated key. The member id is built from that key, and the
        // app id stands as the site.
        waitFor { manager.currentMember?.startsWith("base44:") == true }
        val binding = store.readKeyBinding()!!
        assertEquals(BindingPhase.ACTIVE, binding.phase)
        assertEquals("base44:" + binding.key, manager.currentMember)
        assertEquals("branded-app", manager.preferences.getString("wix-site", null))
        val device = server.devices.values.single()
        assertEquals(binding.key, device.getString("binding_key"))
        assertTrue(device.getBoolean("active"))

        // The new token is stored in preferences and synced on the executor with no new sign-in.
        // It reaches the active device record.
        manager.preferences.edit().putString("device-token", "fcm-2").commit()
        manager.executor.submit(Runnable { manager.runPushTokenSync() }).get()
        assertEquals("fcm-2", device.getString("device_token"))

        bridge.signOut()
        waitFor { manager.currentMember == null }
        assertTrue(server.devices.isEmpty())
        assertNull(store.readKeyBinding())
    }

    @Test
    fun diagnosticListenerReceivesHeldAndNewEventsUntilRemoved() {
        PushDiagnostics.track("push_early")
        module.addListener("brandedPushDiagnostic")
        PushDiagnostics.track("push_later", "why")
        shadowOf(Looper.getMainLooper()).idle()
        val names = { synchronized(events) { events.filter { it.first == "brandedPushDiagnostic" }.map { it.second["event"] } } }
        assertTrue(names().containsAll(listOf("push_early", "push_later")))
        module.removeListeners(1.0)
        shadowOf(Looper.getMainLooper()).idle()
        PushDiagnostics.track("push_after")
        assertFalse(names().contains("push_after"))
    }

    @Test
    fun registrationBranches() {
        val bridge = attach()
        // 403 on register: one refresh, then the resend registers.
        server.failNext("/register", 403, "{}")
        bridge.signIn("tok1")
        waitFor { manager.currentMember == "member-tok1" }
        // Counts only token requests answered with 200, so the 403 on register caused exactly one
        // refresh.
        assertEquals(1, server.requests.count { it.startsWith("POST /oauth2/token 200") })

        // A stored binding of another member is unregistered before the new one registers.
        bridge.signIn("tok2")
        waitFor { manager.currentMember == "member-tok2" }
        val tail = server.requests.takeLast(3)
        // Of the last three requests, the middle one unregisters tok1's binding, before tok2's
        // registration.
        assertTrue(tail.toString(), tail[1].startsWith("POST /_api/ping/push-notifications/unregister 200"))
        assertEquals("member-tok2", server.registrations.values.single())

        // invalid_grant while signing out: a fresh session of the same member retires the binding.
        server.expireAccessTokens()
        server.failNext("/oauth2/token", 400, "{\"error\":\"invalid_grant\"}")
        bridge.signOut()
        waitFor { manager.currentMember == null }
        assertTrue(server.registrations.isEmpty())
        assertNull(store.readBindingFromPrefs())

        // 404 on unregister counts as already gone.
        bridge.signIn("tok3")
        waitFor { manager.currentMember == "member-tok3" }
        server.failNext("/unregister", 404, "{}")
        bridge.signOut()
        waitFor { manager.currentMember == null }
        assertNull(store.readBindingFromPrefs())
    }
}
