/*
 * Stand-in for Expo's ExpoView: a FrameLayout of the host's app context whose events go to the
 * host through eventSink.
 */
package expo.modules.kotlin.views

import android.content.Context
import android.widget.FrameLayout
import expo.modules.kotlin.AppContext

open class ExpoView(context: Context, val appContext: AppContext) : FrameLayout(context) {
    var eventSink: ((String, Any?) -> Unit)? = null
}
