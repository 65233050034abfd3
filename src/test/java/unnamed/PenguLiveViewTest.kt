/*
 * Drives PenguLiveView through the module's view definition, logging every event name and payload
 * in events. Streaming tests run real local IngestServers, plain and TLS, and poll with until
 * because results arrive asynchronously; idle then advances the paused main looper so posted work
 * runs. JUnit builds a new instance per test, so each test starts with a new view and an empty
 * event log.
 */
package unnamed

import android.os.Looper
import android.os.PowerManager
import android.view.Surface
import android.view.WindowManager
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.pengulive.PenguLiveView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class PenguLiveViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = ConcurrentLinkedQueue<Pair<String, Map<*, *>>>()
    private val vd = PenguLiveModule().definition().view!!
    private val view = vd.create(app, AppContext(ReactApplicationContext(app), null)) { n, p -> events += n to p as Map<*, *> } as PenguLiveView

    init {
        // Set in init, after the fields above are built but before any test method opens a
        // connection.
        System.setProperty("javax.net.ssl.trustStore", "stubs/ingest.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    private fun of(name: String) = events.filter { it.first == name }.map { it.second }

    private fun until(check: () -> Boolean) {
        // Polls up to 50 times at 100 ms, about five seconds, then asserts the check once more so
        // a timeout fails.
        repeat(50) { if (check()) return else Thread.sleep(100) }
        assertTrue(check())
    }

    /**
     * Advances the paused main looper by one second of fake time, running what was posted to it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun streamsToBothPlatformsAndStops() {
        IngestServer(false).use { plain ->
            IngestServer(true).use { tls ->
                vd.setProp(view, "quality", "1080p")
                vd.setProp(view, "bitrateKbps", 1000)
                vd.call(view, "start", listOf("rtmp://127.0.0.1:${plain.port}/app/key", "rtmps://localhost:${tls.port}/app/key"))
                until { view.live.all { it } }
                Thread.sleep(500)
                idle()
                assertTrue(plain.total() > 0 && tls.total() > 0)
                val stats = of("onStats").last()
                assertTrue(stats["twitch"] as Double > 0 && stats["kick"] as Double > 0)
                // The 1000 kbps set above appears as current 1000 × 1000 = 1,000,000.
                assertEquals(1_000_000.0, stats["current"])
                vd.call(view, "stop")
                // The second stop must not add another stopped status; exactly one is expected.
                vd.call(view, "stop")
                assertEquals(listOf(mapOf("status" to "stopped")), of("onStatus").filter { it["status"] == "stopped" })
                Thread.sleep(200)
                val sent = plain.total() + tls.total()
                Thread.sleep(300)
                // Totals must not grow between about 200 and 500 ms after stop, so sending has
                // ended.
                assertEquals(sent, plain.total() + tls.total())
                assertFalse(view.stream.h)
            }
        }
    }

    @Test
    fun noUrlStartsNothingAndBadUrlIsAnError() {
        vd.call(view, "start", listOf("", ""))
        assertFalse(view.stream.h)
        assertEquals(1, of("onNotice").size)
        vd.call(view, "start", listOf("ftp://127.0.0.1/x", ""))
        until { of("onStatus").isNotEmpty() }
        // Only the first platform reports, since the second URL is empty; the bad scheme costs a
        // second notice.
        assertEquals(listOf(mapOf("platform" to "twitch", "status" to "error")), of("onStatus"))
        assertEquals(2, of("onNotice").size)
        assertFalse(view.live[0] || view.live[1])
        vd.destroy(view)
    }

    @Test
    fun powerSaveHalvesTheBitrate() {
        val pm = shadowOf(app.getSystemService(PowerManager::class.java))
        pm.setIsPowerSaveMode(true)
        vd.setProp(view, "bitrateKbps", 2000)
        // One report applies power state: saver mode halves 2000 kbps to 1,000,000 bps, sets
        // lowMode and emits one notice.
        StreamStatsReporter(view).run()
        assertEquals("saver", view.power)
        assertTrue(view.lowMode)
        assertEquals(1_000_000L, view.curBitrate)
        assertEquals(1, of("onNotice").size)
        pm.setIsPowerSaveMode(false)
        pm.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
        view.checkPower()
        assertEquals("hot", view.power)
        assertEquals(1, of("onNotice").size)
    }

    @Test
    fun overlaysArePlacedAndReplacedOnRotation() {
        // With a 1000 by 500 layout, w 0.4 gives 400 px width and x 0.5 gives 500 px.
        view.layout(0, 0, 1000, 500)
        vd.setProp(view, "overlays", """[{"id":"cam","image":"none","x":0.5,"y":0.2,"w":0.4,"h":0.5}]""")
        // Malformed JSON emits one notice and leaves the earlier overlay in place.
        vd.setProp(view, "overlays", "[{")
        assertEquals(1, of("onNotice").size)
        val cam = view.overlays.getValue("cam").view
        assertEquals(400, cam.layoutParams.width)
        assertEquals(500f, cam.x)
        // 0.4 × 1280 / (0.5 × 720) = 512 / 360, about 1.42.
        assertEquals(0.4f * 1280 / (0.5f * 720), view.camAspect())
        val reporter = StreamStatsReporter(view)
        reporter.run()
        cam.layoutParams = FrameLayout.LayoutParams(1, 1)
        RuntimeEnvironment.setQualifiers("+land")
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(WindowManager::class.java)!!.defaultDisplay).setRotation(Surface.ROTATION_90)
        // After the turn to landscape the report sets rotation 90 and re-places the overlay,
        // restoring width 400.
        reporter.run()
        assertEquals(90, view.stream.rotation)
        assertEquals(400, cam.layoutParams.width)
        cam.layoutParams = FrameLayout.LayoutParams(1, 1)
        reporter.run()
        assertEquals(1, cam.layoutParams.width)
    }

    @Test
    fun mutingSilencesTheLevelAndSwitchCameraTurns() {
        IngestServer(false).use { plain ->
            vd.call(view, "start", listOf("", "rtmp://127.0.0.1:${plain.port}/app"))
            until { of("onLevel").isNotEmpty() }
            assertTrue(of("onLevel").last()["level"] as Double > 0.2)
            vd.call(view, "setMuted", true)
            vd.call(view, "switchCamera")
            assertTrue(view.stream.front)
            // Waits for later level reports so the last one reflects the mute.
            Thread.sleep(600)
            assertEquals(0.0, of("onLevel").last()["level"])
            vd.call(view, "stop")
        }
    }
}
