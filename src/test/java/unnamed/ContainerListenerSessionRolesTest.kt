/*
 * Tests PushRegistrationManager in three roles chosen by how its public fields are filled: a
 * dependency container that hands out only declared keys, a change-listener list, and a session
 * runner that reports a stream's items. Each test sets the fields directly before calling, so its
 * result depends on which field holds which object.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerListenerSessionRolesTest {
    @Test
    fun containerHandsOnDeclaredKeysAndRefusesOthers() {
        // Only String itself is declared, so getByClass succeeds. Asking for a Provider of String
        // fails with the undeclared-dependency message.
        val container = PushRegistrationManager(0).apply {
            lock = hashSetOf(DependencyKey.of(String::class.java))
            handler = emptySet<Any>()
            task = DependencyRegistry().put(String::class.java, "service")
        }

        assertEquals("service", container.getByClass(String::class.java))
        val e = assertThrows(IllegalArgumentException::class.java) { container.providerByClass(String::class.java) }
        assertEquals("Attempting to request an undeclared dependency Provider<java.lang.String>.", e.message)
    }

    @Test
    fun handedOutPublisherPublishesThroughTheContainersPublisher() {
        val published = ArrayList<Any>()
        // The handed-out publisher must forward to the registered one, so the event ends up in
        // published.
        val container = PushRegistrationManager(0).apply {
            lock = hashSetOf(DependencyKey.of(EventPublisher::class.java))
            task = DependencyRegistry().put(EventPublisher::class.java, EventPublisher { published.add(it) })
        }

        (container.getByClass(EventPublisher::class.java) as EventPublisher).publish("event-1")

        assertEquals(listOf("event-1"), published)
    }

    @Test
    fun removedListenerNoLongerHearsChanges() {
        val list = PushRegistrationManager()
        val heard = ArrayList<String>()
        val kept = ChangeListener { heard.add("kept $it") }
        val removed = ChangeListener { heard.add("removed $it") }
        // Both listeners go straight into entries. After one is removed, change c1 is queued in
        // pending and running task delivers it, so only the kept listener hears it.
        @Suppress("UNCHECKED_CAST")
        (list.entries as ArrayList<Any?>).addAll(listOf(kept, removed))

        list.removeListener(removed)
        @Suppress("UNCHECKED_CAST")
        (list.pending as ArrayList<Any?>).add("c1")
        (list.task as Runnable).run()

        assertEquals(listOf("kept c1"), heard)
    }

    @Test
    fun sessionStreamIsReportedThenCompletionAwaited() {
        val sink = ArrayList<String>()
        val manager = PushRegistrationManager(0).apply { lock = EventReporter(sink) }

        runBlocking {
            PushRegistrationManager.runSession(manager, SessionJob(SessionStream("s1", flowOf("a", "b")), CompletableDeferred(Unit)))
        }

        // Each reported line holds the session id and item, and anything from " +" on is cut off
        // before comparing, so only order and content are checked.
        assertEquals(listOf("s1 a", "s1 b"), sink.map { it.substringBefore(" +") })
    }
}
