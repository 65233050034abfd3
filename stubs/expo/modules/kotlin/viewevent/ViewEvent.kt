/*
 * Stand-in for the host's view event dispatcher: invoke sends one named event of a view to the host.
 */
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView

class ViewEvent(private val view: ExpoView, private val name: String) : ViewEventCallback {
    operator fun invoke(payload: Any?) {
        view.eventSink?.invoke(name, payload)
    }
}
