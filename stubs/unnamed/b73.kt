/*
 * Stand-in for the host's view event dispatcher: g sends one named event of a view to the host.
 */
package unnamed

import expo.modules.kotlin.views.ExpoView

class b73(private val view: ExpoView, private val name: String) : rr3 {
    fun g(payload: Any?) {
        view.eventSink?.invoke(name, payload)
    }
}
