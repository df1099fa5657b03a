/*
 * The push domain model: the member binding and its identity, the device key binding, a held tap,
 * one diagnostic record and one HTTP answer.
 */
package unnamed

data class MemberIdentity(@JvmField val memberId: String, @JvmField val siteId: String)

enum class BindingState { REGISTER_PENDING, REGISTERED, UNREGISTER_PENDING }

data class PushBinding(
    @JvmField val accessToken: String,
    @JvmField val refreshToken: String?,
    @JvmField val clientId: String?,
    @JvmField val identity: MemberIdentity,
    @JvmField val fcmToken: String,
    @JvmField val expiresAt: Long?,
    @JvmField val app: String,
    @JvmField val state: BindingState,
)

enum class BindingPhase { PROBING, ACTIVE, REVOKING }

data class KeyBinding(@JvmField val key: String, @JvmField val phase: BindingPhase, @JvmField val tokenHash: String?) {
    // Pushes for a key binding name their recipient as "base44:<key>"; the app id stands as the site.
    fun toResult(appId: String): MemberIdentity = MemberIdentity("base44:$key", appId)
}

class PushRegistrationException : Exception()

class AppUrlMatch(@JvmField val memberId: String, @JvmField val url: String)

class PendingNavigation(@JvmField val payload: AppUrlMatch, @JvmField val messageId: String)

class DiagnosticEvent(val event: String, val reason: String?, val navigationId: String?, val httpStatus: Int?)

class HttpResponse(@JvmField val code: Int, @JvmField val body: String)

fun interface ActionFunction {
    fun invoke()
}
