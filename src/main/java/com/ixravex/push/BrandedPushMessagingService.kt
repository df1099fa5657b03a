/*
 * Handles incoming push data messages and push token changes through the shared manager that
 * NativePushManager.getInstance returns for the app context. On receipt, the message bundle is reduced
 * to a map of String values, and a message id is derived from it. Under the manager's lock, a
 * chain of checks runs, and each failing check records a push_suppressed event with a reason and
 * stops. If every check passes, a launch PendingIntent is built and a notification is posted. On a
 * new token, the token is stored, a persisted BrandedPushTokenJob is scheduled and the token is
 * submitted at once.
 */
package com.ixravex.push

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Build

import com.brandedapp.app.R
import com.google.firebase.messaging.FirebaseMessagingService

import unnamed.BigTextNotificationStyle
import unnamed.CompactMap
import unnamed.ContextChecks
import unnamed.NativePushManager
import unnamed.NotificationBuilder
import unnamed.NotificationManagerWrapper
import unnamed.PushMessage
import unnamed.UtilityHelpers

class BrandedPushMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: PushMessage) {
        // With no manager, the message is dropped without any tracking event.
        val manager = NativePushManager.getInstance(applicationContext) ?: return
        // Build the string-only data map from the message bundle once, skipping transport keys.
        if (message.data == null) {
            val bundle = message.bundle
            val map = CompactMap(0)
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) {
                    // Values that are not Strings are dropped, as are transport keys:
                    // "google.sent_time" is skipped, while "title" is kept.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from"
                        && key != "message_type" && key != "collapse_key"
                    ) {
                        map.put(key, value)
                    }
                }
            }
            message.data = map
        }
        val data = message.data
        // Session reads, the checks and the posting all happen while holding the lock the manager
        // shares, so they do not interleave with other holders of that lock.
        synchronized(manager.lock) {
            val sessionSub = manager.currentMember
            // A present binding value x becomes the prefixed key "base44:x"; an absent one gives
            // null.
            val bindingKey = data.get("base44Binding")?.let { "base44:$it" }
            // messageId may be null. push_received is logged before any check, so every message
            // that reaches this point records it.
            val messageId = UtilityHelpers.getValidMessageId(data.get("notificationId"), bindingKey, sessionSub)
            NativePushManager.trackEvent(messageId, "push_received", null)
            if (sessionSub == null) {
                NativePushManager.trackEvent(messageId, "push_suppressed", "no_session")
                return
            }
            // A missing stored site reports the same "no_session" reason as a missing member.
            val site = manager.preferences.getString("wix-site", null) ?: run {
                NativePushManager.trackEvent(messageId, "push_suppressed", "no_session")
                return
            }
            val notification = UtilityHelpers.parseNotificationLink(data, site, manager.serverConfig, sessionSub) ?: run {
                NativePushManager.trackEvent(messageId, "push_suppressed", "invalid_payload")
                return
            }
            if (!NotificationManagerWrapper(manager.context).notificationManager.areNotificationsEnabled()) {
                NativePushManager.trackEvent(messageId, "push_suppressed", "permission_denied")
                return
            }
            // This covers the runtime notification permission on API 33 and above, where 0 means
            // granted; the check above covers notifications disabled by the user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextChecks.checkSelfPermission(
                    manager.context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                NativePushManager.trackEvent(messageId, "push_suppressed", "permission_denied")
                return
            }
            val launch = manager.context.packageManager
                .getLaunchIntentForPackage(manager.context.packageName) ?: run {
                NativePushManager.trackEvent(messageId, "push_suppressed", "other")
                return
            }
            // The custom action and extras mark the launch as a push open; with data cleared, the
            // target URL travels only in the extra.
            launch.action = "com.ixravex.BRANDED_PUSH_OPEN"
            launch.data = null
            launch.putExtra("com.ixravex.brandedPush", true)
                .putExtra("com.ixravex.brandedPush.member", sessionSub)
                .putExtra("com.ixravex.brandedPush.url", notification.url)
            messageId?.let { launch.putExtra("com.ixravex.brandedPush.messageId", it) }
            // An instance already on top is reused and receives the intent through onNewIntent.
            launch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The request code is the hash of the message id, or of "member:url" when there is no
            // id. Distinct codes keep separate PendingIntents, so FLAG_UPDATE_CURRENT only
            // rewrites the extras of a matching one.
            val pending = PendingIntent.getActivity(
                manager.context,
                messageId?.hashCode() ?: "$sessionSub:${notification.url}".hashCode(),
                launch,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val builder = NotificationBuilder(manager.context, "app_updates").apply {
                this.notification.icon = R.drawable.branded_push_notification
                setLargeIcon(manager.lazyPushStore.value)
                // Title, text and big text all pass through the same length limit.
                contentTitle = NotificationBuilder.limitCharSequenceLength(notification.title)
                contentText = NotificationBuilder.limitCharSequenceLength(notification.body)
                setStyle(
                    BigTextNotificationStyle(7).apply {
                        bigText = NotificationBuilder.limitCharSequenceLength(notification.body)
                    }
                )
                contentIntent = pending
                setAutoCancel(true)
            }
            val shown = builder.build()
            NotificationManagerWrapper(manager.context).notify(notification.tag, shown)
            // This is recorded after notify returns; it does not confirm the notification was
            // shown.
            NativePushManager.trackEvent(messageId, "push_display_requested", null)
        }
    }

    override fun onNewToken(token: String) {
        val manager = NativePushManager.getInstance(applicationContext) ?: return
        // commit writes synchronously; if it fails, check throws, and no job is scheduled.
        check(manager.preferences.edit().putString("device-token", token).commit())
        val context = manager.context
        val component = ComponentName(context, BrandedPushTokenJob::class.java)
        // A fixed job id means a later token replaces any pending job. The job is persisted and
        // needs any network to run.
        context.getSystemService(JobScheduler::class.java)!!
            .schedule(
                JobInfo.Builder(-273248565, component)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build()
            )
        manager.pushRegistrar.setToken(token, false)
    }

    override fun onCreate() {
        // Called only to create the manager before the service starts; the result is discarded.
        NativePushManager.getInstance(applicationContext)
        super.onCreate()
    }
}
