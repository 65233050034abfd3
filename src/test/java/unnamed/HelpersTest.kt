/*
 * Robolectric tests for three helpers. The back test turns on the application's on-back-invoked
 * callback flag, registers a BackHandler through BackCallbackCompat, fires the single
 * default-priority callback by hand and checks that unregistering empties that priority. The copy
 * test runs FileCopier over one local file overwriting another, a local directory tree and an
 * in-memory MemoryNode tree, reading the copied text back each time. The focus test shows
 * WindowCallbackWrapper holding focus changes until its ready deferred completes, then passing
 * them to the delegate in call order.
 */
package unnamed

import android.app.Activity
import android.view.Window
import android.window.OnBackInvokedDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.Collections
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun backCallbackRunsUntilUnregistered() {
        // Set before buildActivity so the activity is created with the flag already on.
        RuntimeEnvironment.getApplication().applicationInfo.setEnableOnBackInvokedCallback(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var backs = 0
        val dispatcher = BackCallbackCompat.getBackDispatcher(activity)
        // Reads the view root's internal map of callbacks keyed by priority, to check registration
        // directly.
        val registered = activity.window.decorView.viewRootImpl.onBackInvokedDispatcher.mOnBackInvokedCallbacks
        val callback = BackCallbackCompat.registerCallback(dispatcher, BackHandler { backs++ })
        registered.getValue(OnBackInvokedDispatcher.PRIORITY_DEFAULT).single().onBackInvoked()
        assertEquals(1, backs)
        BackCallbackCompat.unregisterCallback(dispatcher, callback)
        assertNull(registered[OnBackInvokedDispatcher.PRIORITY_DEFAULT])
    }

    private class MemoryNode(override val name: String, val text: String?, val nodes: List<FileNode> = listOf()) : FileNode() {
        /**
         * A node with no text counts as a directory, and openStream on it would throw from the !!
         * check.
         */
        override val isDirectory get() = text == null
        override fun children() = nodes
        override fun openStream() = ByteArrayInputStream(text!!.toByteArray())
    }

    @Test
    fun copiesLocalFilesTreesAndOtherNodes() = runBlocking {
        val root = Files.createTempDirectory("copy").toFile()
        val source = File(root, "a.txt").apply { writeText("new") }
        val target = LocalFileNode(File(root, "b.txt").apply { writeText("old") })
        // Copying a single file returns the target's location and replaces its old content.
        assertEquals(target.location, FileCopier(CopyJob(), target).visit(LocalFileNode(source)))
        assertEquals("new", target.file.readText())

        File(root, "tree/sub").mkdirs()
        File(root, "tree/sub/c.txt").writeText("c")
        FileCopier(CopyJob(), LocalFileNode(File(root, "copy"))).visit(LocalFileNode(File(root, "tree")))
        assertEquals("c", File(root, "copy/sub/c.txt").readText())

        val memory = MemoryNode("m", null, listOf(MemoryNode("d", null, listOf(MemoryNode("e.txt", "e")))))
        FileCopier(CopyJob(), LocalFileNode(File(root, "mem"))).visit(memory)
        assertEquals("e", File(root, "mem/d/e.txt").readText())
    }

    @Test
    fun focusChangesWaitForReadyInOrder() = runBlocking {
        val seen = Collections.synchronizedList(ArrayList<Any>())
        // Records each delegated callback's method name with its first argument.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, method, args ->
            seen.add(method.name to args[0])
        } as Window.Callback
        val wrapper = WindowCallbackWrapper(delegate, CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher()))
        wrapper.onWindowFocusChanged(true)
        wrapper.onWindowFocusChanged(false)
        // The sleep lets the single-thread executor run anything queued; nothing may reach the
        // delegate before ready completes.
        Thread.sleep(100)
        assertEquals(listOf<Any>(), seen)
        wrapper.ready.complete(Unit)
        Thread.sleep(100)
        assertEquals(listOf("onWindowFocusChanged" to true, "onWindowFocusChanged" to false), seen)
    }
}
