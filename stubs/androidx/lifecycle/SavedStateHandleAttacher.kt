// Stand-in for androidx.lifecycle's SavedStateHandleAttacher: on ON_CREATE, detaches itself and restores the handles provider.
package androidx.lifecycle

import unnamed.HandlesProvider

class SavedStateHandleAttacher(private val provider: HandlesProvider) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        check(event == Lifecycle.Event.ON_CREATE) { "Next event must be ON_CREATE, it was $event" }
        source.lifecycle.removeObserver(this)
        provider.performRestore()
    }
}
