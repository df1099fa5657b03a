/*
 * Robolectric tests of the push messaging service and the token job against a test API server.
 * setUp clears the manager singleton and grants notification permission. It then sets as the
 * session the key-binding identity for key k1 on site-1, so the message map valid, which names
 * binding k1 and site-1, passes every check. The sink accepts every diagnostic, so none are held,
 * and deliver returns only the receive-path events of one message. The tests check the posted
 * notification and its tap intent, each suppression reason, and how a new token is stored,
 * scheduled and registered.
 */
package com.ixravex.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.DiagnosticEvent
import unnamed.MemberIdentity
import unnamed.NativePushManager
import unnamed.PushApiServer
import unnamed.PushDiagnostics
import unnamed.PushMessage

@RunWith(RobolectricTestRunner::class)
class BrandedPushMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = PushApiServer()
    private val events = mutableListOf<DiagnosticEvent>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var manager: NativePushManager
    private lateinit var host: String

    @Before
    fun setUp() {
        server.start()
        System.setProperty("branded.push.server", server.origin())
        AndroidKeyStoreStandIn.install()
        NativePushManager.instance = null
        NativePushManager.initialized = false
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        manager = NativePushManager.getInstance(app)!!
        // Key k1 on site-1, matching the base44Binding and metaSiteId of valid.
        manager.setSession(MemberIdentity("base44:k1", "site-1"), false)
        // Relative links in a message are resolved against this host in the tap URL.
        host = manager.serverConfig.host as String
        PushDiagnostics.sink = { synchronized(events) { events += it }; true }
    }

    @After
    fun tearDown() {
        PushDiagnostics.sink = null
        server.stop()
    }

    private val valid = mapOf(
        "notificationId" to "n-1", "base44Binding" to "k1", "metaSiteId" to "site-1", "link" to "/orders/7",
        "title" to "Order", "body" to "Your order shipped", "from" to "1234",
    )

    // Returns the receive-path events (name to reason) that one delivered message recorded.
    private fun deliver(data: Map<String, String>): List<Pair<String, String?>> {
        // Clearing the events first leaves only what this single message recorded.
        synchronized(events) { events.clear() }
        val service = Robolectric.buildService(BrandedPushMessagingService::class.java).create().get()
        service.onMessageReceived(PushMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        val names = setOf("push_received", "push_suppressed", "push_display_requested")
        // The second value is the reason when one is set, otherwise the navigation id. For valid
        // that is the notification id, giving push_received to n-1.
        return synchronized(events) { events.filter { it.event in names }.map { it.event to (it.reason ?: it.navigationId) } }
    }

    @Test
    fun validMessagePostsNotificationWithTapIntent() {
        assertEquals(listOf("push_received" to "n-1", "push_display_requested" to "n-1"), deliver(valid))
        // The notification is posted under tag n-1, its notification id, with id 0.
        val posted = notifications.getNotification("n-1", 0)
        assertEquals("Order", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your order shipped", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Your order shipped", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertTrue(posted.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertEquals("app_updates", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertTrue(tap.getBooleanExtra("com.ixravex.brandedPush", false))
        assertEquals("base44:k1", tap.getStringExtra("com.ixravex.brandedPush.member"))
        // The relative link /orders/7 is joined to the configured host.
        assertEquals("https://$host/orders/7", tap.getStringExtra("com.ixravex.brandedPush.url"))
        assertEquals("n-1", tap.getStringExtra("com.ixravex.brandedPush.messageId"))
    }

    @Test
    fun failedChecksPostNothingAndRecordTheReason() {
        // Each case overrides fields of valid and returns only the last recorded event.
        fun reason(vararg change: Pair<String, String>) = deliver(valid + change).last()
        // A wrong site, an off-host link, a blank body, any type field and another binding key are
        // each reported as invalid_payload.
        assertEquals("push_suppressed" to "invalid_payload", reason("metaSiteId" to "site-2"))
        assertEquals("push_suppressed" to "invalid_payload", reason("link" to "https://elsewhere.example/orders/7"))
        assertEquals("push_suppressed" to "invalid_payload", reason("body" to " "))
        assertEquals("push_suppressed" to "invalid_payload", reason("type" to "silent"))
        assertEquals("push_suppressed" to "invalid_payload", reason("base44Binding" to "k2"))
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals("push_suppressed" to "permission_denied", reason())
        // Permission is still denied here, yet no_session is reported, so the session check comes
        // before the permission check.
        manager.setSession(null, true)
        assertEquals("push_suppressed" to "no_session", reason())
        // No failing case posts anything.
        assertEquals(0, notifications.size())
    }

    @Test
    fun newTokenIsStoredScheduledAndSubmitted() {
        Robolectric.buildService(BrandedPushMessagingService::class.java).create().get().onNewToken("tok-1")
        assertEquals("tok-1", manager.preferences.getString("device-token", null))
        // The pending job under the token job's id runs BrandedPushTokenJob and survives reboots.
        // The same id is used in the JobParameters below.
        val job = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(-273248565)!!
        assertEquals(BrandedPushTokenJob::class.java.name, job.service.className)
        assertTrue(job.isPersisted)
        assertEquals("tok-1", manager.pushRegistrar.token)
    }

    @Test
    fun tokenJobRegistersTheStoredTokenForTheMemberAndFinishes() {
        manager.pushRegistrar.setToken("fcm-1", false)
        manager.pushRegistrar.signIn("tok1", false)
        // Drains the executor up to 200 times until the server has registered fcm-1.
        repeat(200) { if (server.registrations["fcm-1"] == null) manager.executor.submit {}.get() }
        assertEquals("member-tok1", server.registrations["fcm-1"])
        manager.preferences.edit().putString("device-token", "fcm-2").commit()
        val job = Robolectric.buildService(BrandedPushTokenJob::class.java).create().get()
        val params = JobParameters(null, null, -273248565, null, null, null, 0, false, false, false, null, null, null)
        // True means the job keeps running after onStartJob returns. Draining the executor lets
        // its work submit fcm-2 for the same member and finish the job.
        assertTrue(job.onStartJob(params))
        manager.executor.submit {}.get()
        assertEquals("member-tok1", server.registrations["fcm-2"])
        assertTrue(shadowOf(job).isJobFinished)
    }
}
