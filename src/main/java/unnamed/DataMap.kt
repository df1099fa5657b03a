/* The string-only data of a push message. */
package unnamed

typealias DataMap = Map<String, String>
