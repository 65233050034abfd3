/*
 * Passes a window focus change to the wrapped delegate, but only once the owner's ready signal has
 * completed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// 同様に onWindowFocusChanged も伝播
class WindowFocusLambda(private val owner: WindowCallbackWrapper, private val focused: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.ready.await()
        owner.delegate.onWindowFocusChanged(focused)
    }
}
