/*
 * Wraps a window callback; focus changes reach the delegate through WindowFocusLambda once its owner
 * completes ready.
 */
package unnamed

import android.view.Window
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WindowCallbackWrapper(val delegate: Window.Callback, private val scope: CoroutineScope) : Window.Callback by delegate {
    val ready = CompletableDeferred<Unit>()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        scope.launch(block = WindowFocusLambda(this, hasFocus))
    }
}
