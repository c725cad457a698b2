/*
 * Open base class for events, with Initial as its nested singleton subtype.
 */
package cyrilix.webium.utils

open class Event {
  object Initial : Event()
}
