// Stand-in for a session event reporter: times each value a session's stream emits and writes it to the reporter's sink.
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionStream(private val key: String, flow: Flow<Any?>) : Flow<Any?> by flow {
    fun key(): String = key
}

class SessionJob(@JvmField val stream: SessionStream, @JvmField val completion: Deferred<*>)

class EventReporter(@JvmField val sink: MutableList<String>)

class ReportTarget(@JvmField val reporter: EventReporter, @JvmField val key: String)

class TimedReport(private val startMillis: Long, private val sink: MutableList<String>, private val target: ReportTarget) {
    fun record(value: Any?) {
        sink.add("${target.key} $value +${System.currentTimeMillis() - startMillis}ms")
    }
}

class StreamCollector(private val report: TimedReport, job: SessionJob, manager: PushRegistrationManager) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = report.record(value)
}
