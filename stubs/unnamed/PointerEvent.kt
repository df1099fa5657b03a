// Stand-in for React Native's pooled touch event and its type.
package unnamed

import android.util.Pools

enum class PointerEventType { START, END, MOVE, CANCEL }

class PointerEvent {
    var surfaceId = 0
    var viewTag = 0
    var timestamp = 0L
    var eventType: PointerEventType? = null
    var x = 0f
    var y = 0f
    var rawX = 0f
    var rawY = 0f
    var pointerIndex = 0
    var traversalIndex = 0
    var traversalIndex2 = 0
    var buttonState = 0
    var creationTime = 0L

    companion object {
        @JvmField
        val POOL = Pools.SynchronizedPool<PointerEvent>(6)
    }
}
