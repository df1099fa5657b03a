/*
 * Combines several roles in one class. It is a dependency container that checks a requested key
 * against a declared set before delegating, an annotation-argument visitor that forwards to a
 * collector, a lockable listener list, and a client that registers and unregisters push bindings
 * over HTTP. The five untyped fields mean different things per role: in the push flow `entries`,
 * `pending` and `task` are URLs, `handler` is the binding store and `lock` is a metadata map.
 * `register` reads the stored binding, fetches a member session, unregisters any stale binding,
 * then registers. Both network paths refresh the token once on an expired binding or an HTTP
 * 401/403.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

class PushRegistrationManager : ArgumentVisitor, DependencyContainer {

    // The fields are shared by the different roles of this class; each role casts them to what it expects.
    @JvmField
    var entries: Any? = null

    @JvmField
    var lock: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var pending: Any? = null

    @JvmField
    var task: Any? = null

    /**
     * Prepares the listener role: `lock` becomes a private monitor for `removeListener`, `entries`
     * and `pending` become empty lists, and `handler` posts to the main looper.
     */
    constructor() {
        lock = Any()
        task = DispatchTask(5, this)
        entries = ArrayList<Any?>()
        pending = ArrayList<Any?>()
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Leaves every field null and ignores `kind`, so whatever role is used afterwards needs its
     * fields assigned from outside first.
     */
    constructor(kind: Int)

    companion object {
        private const val APP_NAME = "ExampleMobileApp"
        // Prepended to the session token in `fetchMemberSession`; the register and unregister
        // calls pass the binding's access token as given.
        private const val BEARER = "Bearer "

        private const val PATH_REGISTER = "/register"
        private const val PATH_UNREGISTER = "/unregister"

        @JvmField
        var instance: PushRegistrationManager? = null
        private const val CLIENT_ID = "clientId"
        private const val KEY_METADATA = "metadata"

        // Reports the session's stream until it is exhausted, then waits for the session to complete.
        @JvmStatic
        suspend fun runSession(manager: PushRegistrationManager, job: SessionJob) {
            val reporter = manager.lock as EventReporter
            val key = job.stream.key()
            val sink = reporter.sink
            val target = ReportTarget(reporter, key)
            val report = TimedReport(System.currentTimeMillis(), sink, target)
            job.stream.collect(StreamCollector(report, job, manager))
            job.completion.await()
        }

        @JvmStatic
        fun hasCredentials(binding: PushBinding): Boolean {
            // Both values are needed for a refresh grant; without them `refreshToken` returns null
            // and the unregister and register paths skip their retry.
            return binding.clientId != null && binding.refreshToken != null
        }

        // Converts a relative expiry in seconds into an absolute time in milliseconds.
        @JvmStatic
        fun expiryFromJson(key: String, json: JSONObject): Long? {
            // A missing or non-numeric value (including a string such as "3600") yields null, and
            // such a binding is never refreshed ahead of time. Example: 3600 at now T gives T +
            // 3,600,000.
            val seconds = json.opt(key) as? Number ?: return null
            return seconds.toLong() * 1000L + System.currentTimeMillis()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun registrationBody(binding: PushBinding): JSONObject {
            // Shared body for register and unregister: a `token` object holding the FCM token,
            // plus the binding's `app`.
            return JSONObject()
                .put("token", JSONObject().put("fcmToken", binding.fcmToken))
                .put("app", binding.app)
        }
    }

    /**
     * Membership is checked in the `lock` set. For `EventPublisher` the delegate's value is
     * fetched and cast, and a new `GuardedPublisher` that publishes through it is returned. The
     * trailing null is reached only if `ErrorHelper.throwWithMessage` returns normally.
     */
    override fun getByClass(type: Class<*>): Any? {
        if ((lock as Set<*>).contains(DependencyKey.of(type))) {
            val value = (task as DependencyContainer).getByClass(type)
            if (type != EventPublisher::class.java) {
                return value
            }
            value as EventPublisher
            return GuardedPublisher(value)
        }
        ErrorHelper.throwWithMessage(type, ".", "Attempting to request an undeclared dependency ")
        return null
    }

    /**
     * Provider-of-set keys are declared in `pending`, a different set from the one used for plain
     * instances.
     */
    override fun setProviderOf(key: DependencyKey): DependencyProvider? {
        if ((pending as Set<*>).contains(key)) {
            return (task as DependencyContainer).setProviderOf(key)
        }
        ErrorHelper.throwWithMessage(key, ">>.", "Attempting to request an undeclared dependency Provider<Set<")
        return null
    }

    /**
     * Set keys are declared in `entries`.
     */
    override fun setOf(key: DependencyKey): Set<*>? {
        if ((entries as Set<*>).contains(key)) {
            return (task as DependencyContainer).setOf(key)
        }
        ErrorHelper.throwWithMessage(key, ">.", "Attempting to request an undeclared dependency Set<")
        return null
    }

    /**
     * Wraps the class in a key, so the same `handler` membership check applies.
     */
    override fun providerByClass(type: Class<*>): DependencyProvider? {
        return provider(DependencyKey.of(type))
    }

    /**
     * Provider keys are declared in `handler`.
     */
    override fun provider(key: DependencyKey): DependencyProvider? {
        if ((handler as Set<*>).contains(key)) {
            return (task as DependencyContainer).provider(key)
        }
        ErrorHelper.throwWithMessage(key, ">.", "Attempting to request an undeclared dependency Provider<")
        return null
    }

    /**
     * Uses the same `lock` set as `getByClass`, but without the `EventPublisher` substitution.
     */
    override fun get(key: DependencyKey): Any? {
        if ((lock as Set<*>).contains(key)) {
            return (task as DependencyContainer).get(key)
        }
        ErrorHelper.throwWithMessage(key, ".", "Attempting to request an undeclared dependency ")
        return null
    }

    /**
     * The `handler` collector is finished first. Then the `entries` list's single item is stored
     * in the `pending` collector under the name held in `task`, overwriting any earlier value for
     * that name.
     */
    override fun finish() {
        (handler as AnnotationCollector).finish()
        val collector = pending as AnnotationCollector
        val name = task as Identifier
        val value = AnnotationValueHolder((entries as ArrayList<*>).single() as AnnotationDescriptor)
        @Suppress("UNCHECKED_CAST")
        (collector.values as HashMap<Any?, Any?>)[name] = value
    }

    /**
     * This and the following visitor callbacks forward unchanged to the collector held in `lock`.
     */
    override fun putClassLiteral(name: Identifier, value: ClassLiteral) {
        (lock as AnnotationCollector).putClassLiteral(name, value)
    }

    override fun openArray(name: Identifier): ArrayVisitor? {
        return (lock as AnnotationCollector).openArray(name)
    }

    /**
     * Needs a non-null `lock` to synchronize on, which only the no-argument constructor provides.
     */
    fun removeListener(listener: ChangeListener) {
        synchronized(lock!!) {
            @Suppress("UNCHECKED_CAST")
            (entries as ArrayList<Any?>).remove(listener)
        }
    }

    override fun putEnum(name: Identifier, enumClass: ClassRef, entry: Identifier) {
        (lock as AnnotationCollector).putEnum(name, enumClass, entry)
    }

    override fun put(name: Identifier, value: Any?) {
        (lock as AnnotationCollector).put(name, value)
    }

    override fun openAnnotation(classRef: ClassRef, name: Identifier): ArgumentVisitor? {
        return (lock as AnnotationCollector).openAnnotation(classRef, name)
    }

    /**
     * `runCatching` turns any exception into null, and the inner `return null` leaves `register`
     * directly because `runCatching` is inline. A stored binding is unregistered first when its
     * identity or app differs from the new session, or when it was left UNREGISTER_PENDING.
     * Example: stored member A, new session for member B: A is unregistered, and a false result
     * abandons the registration. Passing false makes auth failures clear the local binding instead
     * of throwing.
     */
    fun register(sessionToken: String, deviceToken: String): MemberIdentity? {
        return runCatching {
            val existing = (handler as ProtectedBindingStore).readBindingFromPrefs()
            val target = fetchMemberSession(sessionToken, deviceToken) ?: return null

            if (existing != null && (
                        existing.identity != target.identity ||
                                existing.app != target.app ||
                                existing.state == BindingState.UNREGISTER_PENDING
                        ) && !unregister(existing, recoveryAttempted = false)
            ) return null

            registerWithServer(target)
        }.getOrNull()
    }

    /**
     * With no stored binding and `callCleanup` false there is nothing to retire, so it returns
     * true. Otherwise it falls back to a fresh session. Recovery mode makes unrecoverable auth
     * failures throw, which triggers one retry below; any other exception becomes false.
     */
    fun retireSession(
        sessionToken: String,
        deviceToken: String,
        callCleanup: Boolean,
    ): Boolean {
        return runCatching {
            val binding = (handler as ProtectedBindingStore).readBindingFromPrefs()
            if (binding == null && !callCleanup) return true

            PushDiagnostics.track("push_ping_retire_started")
            val active = binding ?: fetchMemberSession(sessionToken, deviceToken) ?: return false
            try {
                unregister(active, recoveryAttempted = true)
            } catch (e: PushRegistrationException) {
                // Retry once with a fresh session, as long as it belongs to the same member.
                val replacement = fetchMemberSession(sessionToken, active.fcmToken) ?: return false
                if (replacement.identity != active.identity) return false
                unregister(replacement, recoveryAttempted = true)
            }
        }.getOrDefault(false)
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class, JSONException::class, PushRegistrationException::class,
    )
    /**
     * The binding is saved as UNREGISTER_PENDING before any request. If the call fails or the
     * process dies, the next `register` still sees the marker and retries the unregister.
     */
    fun unregister(incoming: PushBinding, recoveryAttempted: Boolean): Boolean {
        val endpoint = entries as String
        var binding = incoming.copy(state = BindingState.UNREGISTER_PENDING)
        val storage = handler as ProtectedBindingStore
        storage.saveBinding(binding)

        var didRecoverInAdvance = false
        // Refreshes ahead of time when the expiry has passed. A null refresh counts as success
        // only outside recovery mode and only when the store was cleared, which `refreshToken`
        // does on a rejected grant. A transient failure keeps the pending binding and returns
        // false.
        if (binding.expiresAt?.let { it <= System.currentTimeMillis() } == true && hasCredentials(binding)) {
            binding = refreshToken(binding, recoveryAttempted) ?: return !recoveryAttempted && storage.readBindingFromPrefs() == null
            didRecoverInAdvance = true
        }

        var response = sendUnregister(endpoint, binding)
        // Reactive refresh on 401/403, skipped if a refresh was already done, so at most one
        // refresh happens per call.
        if ((response.code == 401 || response.code == 403) && hasCredentials(binding) && !didRecoverInAdvance) {
            binding = refreshToken(binding, recoveryAttempted) ?: return !recoveryAttempted && storage.readBindingFromPrefs() == null
            response = sendUnregister(endpoint, binding)
            didRecoverInAdvance = true
        }

        // A 404 means the server holds no registration, so it is cleared as success. A 401/403
        // that no refresh can fix throws in recovery mode so the caller can retry with a new
        // session. Otherwise the binding is dropped and true is returned. Any other non-2xx code
        // keeps the pending binding and returns false.
        val shouldClear = when {
            response.code == 404 -> true
            (didRecoverInAdvance || !hasCredentials(binding)) && (response.code == 401 || response.code == 403) -> {
                if (recoveryAttempted) throw PushRegistrationException()
                storage.clearBindingPref()
                return true
            }
            else -> response.code in 200 until 300
        }
        if (shouldClear) storage.clearBindingPref()
        return shouldClear
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class, JSONException::class, PushRegistrationException::class,
    )
    /**
     * Sends the refresh grant to the URL in `pending` with no authorization header. A 401/403 or
     * `invalid_grant` either throws or clears the stored binding. Other failures or an unparsable
     * body return null and leave the store untouched. A body without `access_token` throws
     * `JSONException`.
     */
    fun refreshToken(target: PushBinding, throwIfMissing: Boolean): PushBinding? {
        val storage = handler as ProtectedBindingStore
        if (!hasCredentials(target)) return null

        val response = PushHttp.request(
            "POST", "push_refresh",
            pending as String,
            null,
            JSONObject()
                .put(CLIENT_ID, target.clientId)
                .put("grantType", "refresh_token")
                .put("refreshToken", target.refreshToken),
        )
        val body = runCatching { JSONObject(response.body) }.getOrNull()
        if (response.code == 401 || response.code == 403 || body?.optString("error") == "invalid_grant") {
            if (throwIfMissing) throw PushRegistrationException()
            storage.clearBindingPref()
            return null
        }
        if (response.code !in 200 until 300 || body == null) return null

        val accessToken = body.getString("access_token")
        val newRefreshToken = body.opt("refresh_token") as? String
        // A blank or absent new refresh token keeps the old one, so later refreshes stay possible.
        val cleanRefreshToken = newRefreshToken?.takeIf { it.isNotBlank() } ?: target.refreshToken
        return target.copy(
            accessToken = accessToken,
            refreshToken = cleanRefreshToken,
            expiresAt = expiryFromJson("expires_in", body),
        ).also { storage.saveBinding(it) }
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class, JSONException::class, PushRegistrationException::class,
    )
    /**
     * The binding is stored before the request, so a failed registration leaves the fetched state
     * persisted. Only success rewrites it as REGISTERED, and the returned identity signals
     * success.
     */
    fun registerWithServer(binding: PushBinding): MemberIdentity? {
        var current = binding
        val storage = handler as ProtectedBindingStore
        storage.saveBinding(current)

        var response = sendRegister(current)
        if ((response.code == 401 || response.code == 403) && hasCredentials(current)) {
            // Refresh is called without throwing, so a rejected grant clears the store and
            // registration returns null.
            current = refreshToken(current, false) ?: return null
            response = sendRegister(current)
        }
        if (response.code !in 200 until 300) return null
        storage.saveBinding(current.copy(state = BindingState.REGISTERED))
        return current.identity
    }

    // Requests a member session with the given token, returning null if the server does not answer with success.
    @Throws(IOException::class, JSONException::class)
    fun fetchMemberSession(
        sessionToken: String,
        deviceToken: String,
    ): PushBinding? {
        // `task` holds the session URL, and the caller's session token is sent as a bearer header
        // with an empty JSON body.
        val url = task as String
        val authorization = BEARER + sessionToken
        val response = PushHttp.request("POST", "push_member_session", url, authorization, JSONObject())
        if (response.code !in 200 until 300) return null

        val session = JSONObject(response.body)
        val accessToken = session.getString("accessToken")
        // Blank values become null, which makes `hasCredentials` false and disables every later
        // refresh for this binding.
        val refreshToken = (session.opt("refreshToken") as? String)?.takeIf { it.isNotBlank() }
        val clientId = (session.opt("wix_client_id") as? String)?.takeIf { it.isNotBlank() }
        // Missing member or site IDs throw `JSONException`; `register` and `retireSession` turn
        // this into null or false.
        val identity = MemberIdentity(session.getString("wixMemberId"), session.getString("wixSiteId"))
        val expiresAt = expiryFromJson("expiresIn", session)
        return PushBinding(
            accessToken,
            refreshToken,
            clientId,
            identity,
            deviceToken,
            expiresAt,
            APP_NAME,
            BindingState.REGISTER_PENDING,
        )
    }

    @Throws(IOException::class, JSONException::class)
    fun sendRegister(binding: PushBinding): HttpResponse {
        // The map in `lock` is copied into the metadata object, then extended with the site ID
        // used as `filterForMetaSite`.
        val url = (entries as String) + PATH_REGISTER
        return PushHttp.request(
            "POST", "push_register",
            url,
            binding.accessToken,
            registrationBody(binding)
                .put(KEY_METADATA, JSONObject(lock as Map<*, *>).put("filterForMetaSite", binding.identity.siteId)),
        )
    }

    /**
     * Same base URL in `entries` as registration, and the same body without metadata.
     */
    private fun sendUnregister(endpoint: String, binding: PushBinding) = PushHttp.request(
        "POST", "push_unregister",
        endpoint + PATH_UNREGISTER,
        binding.accessToken,
        registrationBody(binding),
    )
}
