/*
 * A notification built from a push data message: the tag it is posted under (the notification id),
 * its title and body, and the link a tap opens.
 */
package unnamed

class PushNotification(@JvmField val tag: String, @JvmField val title: String, @JvmField val body: String, @JvmField val url: String) {
    class IdValidator(private val pattern: Regex) {
        fun isValid(id: String): Boolean = pattern.matches(id)
    }

    companion object {
        // Message ids become analytics ids, intent extras and request codes, so only short plain ids pass.
        @JvmField
        val idValidator = IdValidator(Regex("[A-Za-z0-9._:-]{1,128}"))
    }
}
