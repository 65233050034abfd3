/*
 * A hands-on run with no assertions: it writes a 64 by 36 PNG and imports it as an overlay image,
 * creates the view with a real PermissionsService, sets 720p, 800 kbps and one overlay, then
 * streams to two local IngestServers, one plain and one TLS, before switching camera, muting,
 * stopping and deleting the image.
 */
package unnamed

import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.adapters.react.permissions.PermissionsService
import expo.modules.kotlin.AppContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The start: does the host's part as JavaScript would, printing each result and event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PenguLiveExample {
    /**
     * Each tick sleeps 100 ms of real time for background threads, then advances the paused main
     * looper by the same 100 ms; runFor(3) gives 30 ticks.
     */
    private fun runFor(seconds: Int) = repeat(seconds * 10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun run() {
        // These default JSSE trust store properties are set before any connection opens, so the
        // rtmps link to the TLS IngestServer reads them.
        System.setProperty("javax.net.ssl.trustStore", "stubs/ingest.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val app = RuntimeEnvironment.getApplication()
        val module = PenguLiveModule().definition()
        val picked = File.createTempFile("picked", ".png").also { ImageIO.write(BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", it) }
        val imageId = module.call("importImage", picked.path)
        println("importImage -> $imageId")
        val views = module.view!!
        val view = views.create(app, AppContext(ReactApplicationContext(app), PermissionsService(app))) { name, payload -> println("$name $payload") }
        views.setProp(view, "quality", "720p")
        views.setProp(view, "bitrateKbps", 800)
        views.setProp(view, "overlays", """[{"id":"cam","image":"$imageId","x":0.7,"y":0.7,"w":0.25,"h":0.25}]""")
        IngestServer(false).use { twitch ->
            IngestServer(true).use { kick ->
                println("start -> " + views.call(view, "start", listOf("rtmp://127.0.0.1:${twitch.port}/app/key", "rtmps://127.0.0.1:${kick.port}/app/key")))
                runFor(3)
                println("switchCamera -> " + views.call(view, "switchCamera"))
                println("setMuted -> " + views.call(view, "setMuted", true))
                runFor(1)
                println("stop -> " + views.call(view, "stop"))
                // Printed after stop, so the counts cover the whole session of both servers.
                println("ingest bytes: twitch ${twitch.counts}, kick ${kick.counts}")
            }
        }
        println("deleteImage -> " + module.call("deleteImage", imageId))
    }
}
