/*
 * Push plumbing: diagnostics handed to JS (or held until a listener comes), the blocking JSON HTTP
 * call to the app's API, the warning log and the token digest.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.json.JSONObject

/**
 * Logs each event, then offers it to the sink. Events the sink refuses, or that arrive while no
 * sink is set, wait in a queue for flush. That queue keeps at most 50, so the 51st held event
 * pushes out the oldest.
 */
object PushDiagnostics {
    private const val MAX_HELD = 50
    private val held = ArrayDeque<DiagnosticEvent>()

    // Returns true when it delivered the event; otherwise the event is held for `flush`.
    var sink: ((DiagnosticEvent) -> Boolean)? = null

    @JvmStatic
    @JvmOverloads
    fun track(event: String, reason: String? = null, httpStatus: Int? = null, navigationId: String? = null) {
        Log.d(PushLog.TAG, "$event reason=$reason status=$httpStatus navigationId=$navigationId")
        val record = DiagnosticEvent(event, reason, navigationId, httpStatus)
        // The sink call and the queue change share the object's lock, so track and flush never
        // interleave on the queue.
        synchronized(this) {
            if (sink?.invoke(record) != true) {
                held.addLast(record)
                if (held.size > MAX_HELD) held.removeFirst()
            }
        }
    }

    @JvmStatic
    fun record(event: String) = track(event)

    fun flush() {
        synchronized(this) {
            // With no sink set, flush keeps everything held.
            val target = sink ?: return
            // Refused events stay held in their original order, and delivered ones leave the
            // queue.
            val refused = held.filterNot { target(it) }
            held.clear()
            held.addAll(refused)
        }
    }
}

object PushHttp {
    @JvmStatic
    @Throws(IOException::class)
    fun request(method: String, event: String, url: String, authorization: String?, body: JSONObject?): HttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            authorization?.let { connection.setRequestProperty("Authorization", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            // Reading responseCode sends the request. A 400-or-higher answer is read from the
            // error stream, and a missing stream gives an empty body. An IOException propagates
            // before the status is tracked.
            val code = connection.responseCode
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            PushDiagnostics.track(event, httpStatus = code)
            return HttpResponse(code, text)
        } finally {
            // This runs whether the exchange returns or throws.
            connection.disconnect()
        }
    }
}

object PushLog {
    const val TAG = "BrandedPush"

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}

object HashUtil {
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
