/*
 * The live view: streams the camera to up to two platforms (0 twitch, 1 kick) over RTMP(S)
 * connections, shows image overlays and sends status, stats, notices and audio levels.
 */
package expo.modules.pengulive

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.ViewEvent
import expo.modules.kotlin.viewevent.ViewEventCallback
import expo.modules.kotlin.views.ExpoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import unnamed.CameraStream
import unnamed.MediaPacket
import unnamed.MediaType
import unnamed.MuxSession
import unnamed.Overlay
import unnamed.PacketPump
import unnamed.PenguLiveMaker
import unnamed.SocketConnection
import unnamed.StreamStatsReporter
import java.net.URI
import kotlin.math.abs
import kotlin.math.max

/**
 * Streaming state is indexed by platform, 0 or 1, the same index used by NAMES. The arrays conns,
 * sessions, sent, live and bitrate all follow it.
 */
class PenguLiveView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
    val onStatus = ViewEvent(this, "onStatus")
    val onStats: ViewEventCallback = ViewEvent(this, "onStats")
    val onNotice = ViewEvent(this, "onNotice")
    val onLevel = ViewEvent(this, "onLevel")
    /**
     * Goes true in join only after the connection is up. It goes false when guard catches a
     * failure or stopStreaming runs.
     */
    @JvmField val live = BooleanArray(2)
    /**
     * Bits written per platform since the last adaptBitrate call. For example, totalBytes rising
     * from 1,000,000 to 1,250,000 stores 2,000,000.
     */
    @JvmField val bitrate = LongArray(2)
    @JvmField var videoBitrate = 2_500_000L
    /**
     * The bitrate actually given to the stream: videoBitrate, or half of it in low mode. For
     * example, 2,500,000 becomes 1,250,000.
     */
    @JvmField var curBitrate = videoBitrate
    @JvmField var lowMode = false
    @JvmField var overlays = LinkedHashMap<String, Overlay>()
    /**
     * One of "normal", "saver" or "hot", set by checkPower.
     */
    @JvmField var power = "normal"
    @JvmField var powerTick = 0
    @JvmField var lastPortrait = false
    @JvmField var lastRot = -1 // so the first stats run syncs the stream orientation and places the overlays
    @JvmField val main = Handler(Looper.getMainLooper())
    /**
     * Every packet the camera produces passes through send.
     */
    @JvmField val stream = CameraStream(::send)
    /**
     * Width and height in pixels of the chosen quality, which camAspect reads.
     */
    private var size = SIZES.getValue("720p")
    /**
     * Only the children of this scope are cancelled in stopStreaming, never the SupervisorJob
     * itself, so startStreaming can launch on it again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val conns = arrayOfNulls<SocketConnection>(2)
    private val sessions = arrayOfNulls<MuxSession>(2)
    /**
     * The totalBytes reading of each session at the previous adaptBitrate, used as the baseline
     * for the next difference.
     */
    private val sent = LongArray(2)
    private val reporter = StreamStatsReporter(this)
    /**
     * The System.nanoTime of the last onLevel event; send uses it to throttle level reports.
     */
    private var levelAt = 0L

    fun setQuality(q: String) {
        // An unknown key leaves the current size unchanged and only sends a notice.
        size = SIZES[q] ?: return notice("unknown quality $q")
    }

    fun setBitrate(kbps: Int) {
        // Converts kbps to bits per second, so 3000 becomes 3,000,000. The stream only receives it
        // at the next adaptBitrate.
        videoBitrate = kbps * 1000L
    }

    /**
     * The new map is built in full before anything is touched, so malformed JSON leaves the
     * current overlays on screen. If two entries share an id, the later one wins.
     */
    fun setOverlays(json: String) {
        val m = LinkedHashMap<String, Overlay>()
        try {
            val a = JSONArray(json)
            for (i in 0 until a.length()) a.getJSONObject(i).run {
                // An unknown image id gives a null file, so the ImageView gets no bitmap.
                val v = ImageView(context).apply { setImageBitmap(PenguLiveMaker.imageFile(getString("image"))?.let { BitmapFactory.decodeFile(it.path) }) }
                m[getString("id")] = Overlay(f("x"), f("y"), f("w"), f("h"), v)
            }
        } catch (e: JSONException) {
            return notice("bad overlays: ${e.message}")
        }
        overlays.values.forEach { removeView(it.view) }
        overlays = m
        m.values.forEach { addView(it.view); place(it) }
    }

    /**
     * The first two args are the urls for platforms 0 and 1. A missing or empty url skips that
     * platform; if both are empty, nothing starts.
     */
    fun startStreaming(args: List<String>) {
        val urls = List(2) { args.getOrNull(it).orEmpty() }
        if (urls.all { it.isEmpty() }) return notice("no stream url")
        // New MuxSessions count bytes from zero, so the baselines restart at zero too.
        sent.fill(0)
        adaptBitrate()
        // Each platform connects in its own coroutine. Through guard, a failure only turns that
        // platform to error status.
        urls.forEachIndexed { i, url -> if (url.isNotEmpty()) scope.launch { guard(i) { join(i, url) } } }
        // The camera starts right away. Until a platform's session exists, send finds null at its
        // index and skips it.
        stream.start(scope)
        main.post(reporter)
    }

    fun stopStreaming() {
        if (!stream.h) return
        main.removeCallbacks(reporter)
        // This blocks the caller while three steps run in order. The camera stops so no more
        // packets arrive, every coroutine in the scope is cancelled and awaited, and only then are
        // the connections closed.
        runBlocking {
            stream.stop()
            // The children are snapshotted with toList because the live sequence shrinks as each
            // job finishes.
            scope.coroutineContext.job.children.toList().forEach { it.cancelAndJoin() }
            conns.forEach { it?.close() }
        }
        conns.fill(null)
        sessions.fill(null)
        live.fill(false)
        onStatus(mapOf("status" to "stopped"))
    }

    fun switchCamera() {
        stream.front = !stream.front
    }

    fun setMuted(m: Boolean) {
        stream.muted = m
    }

    fun adaptBitrate() {
        // A platform without a session keeps its old bitrate entry.
        for (i in 0..1) sessions[i]?.totalBytes?.get()?.let { bitrate[i] = (it - sent[i]) * 8; sent[i] = it }
        curBitrate = if (lowMode) videoBitrate / 2 else videoBitrate
        stream.bitrate = curBitrate
    }

    fun checkPower() {
        val pm = context.getSystemService(PowerManager::class.java)!!
        // Saver mode takes precedence over heat. The state counts as "hot" at
        // THERMAL_STATUS_SEVERE or higher.
        power = if (pm.isPowerSaveMode) "saver" else if (pm.currentThermalStatus >= PowerManager.THERMAL_STATUS_SEVERE) "hot" else "normal"
        val low = power != "normal"
        // A notice goes out only when low mode flips. Going from saver to hot keeps lowMode true
        // and stays silent. The halved rate takes effect at the next adaptBitrate.
        if (low != lowMode) {
            lowMode = low
            notice(if (lowMode) "power $power: bitrate halved" else "power normal: full bitrate")
        }
    }

    fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @Suppress("DEPRECATION")
    fun displayDeg() = context.getSystemService(WindowManager::class.java)!!.defaultDisplay.rotation * 90

    fun syncStreamOrientation() {
        stream.rotation = displayDeg()
    }

    /**
     * Fractions scale by this view's current size. For example, x = 0.5 on a width of 1080 puts
     * the overlay at 540 px.
     */
    fun place(o: Overlay) {
        o.view.layoutParams = FrameLayout.LayoutParams((o.w * width).toInt(), (o.h * height).toInt())
        o.view.x = o.x * width
        o.view.y = o.y * height
    }

    /**
     * This needs an overlay with id "cam"; getValue throws otherwise. For example, w 0.5 and h 0.5
     * at 1280×720 give 640/360, about 1.78.
     */
    fun camAspect(): Float = overlays.getValue("cam").run { w * size[0] / (h * size[1]) }

    private suspend fun join(i: Int, url: String) {
        val u = URI(url)
        val tls = u.scheme == "rtmps"
        require((tls || u.scheme == "rtmp") && u.host != null) { "bad url $url" }
        // Without a port, rtmps uses 443 and rtmp uses 1935. A malformed url, a wrong scheme or a
        // missing host throws, and guard reports it.
        val c = SocketConnection(u.host, if (u.port < 0) (if (tls) 443 else 1935) else u.port, tls)
        // The connection is stored before connecting so stopStreaming can close one that is still
        // connecting.
        conns[i] = c
        c.connect()
        // The session appears only after connect, so send never writes to an unconnected socket.
        sessions[i] = MuxSession(outputTarget = c)
        live[i] = true
        onStatus(mapOf("platform" to NAMES[i], "status" to "live"))
    }

    private suspend fun send(p: MediaPacket) {
        // Each platform writes through its own guard, so a failing platform's session is dropped
        // while the other keeps streaming.
        for (i in 0..1) sessions[i]?.let { guard(i) { PacketPump(it).run(p) } }
        if (p.type != MediaType.AUDIO) return
        val t = System.nanoTime()
        // Levels are sent at most every 250 ms.
        if (t - levelAt < 250_000_000) return
        levelAt = t
        var peak = 0
        // Each byte pair is read as a little-endian signed 16-bit sample: the low byte is masked
        // and the high byte keeps its sign. For example, 0x00 0x80 gives -32768, which yields
        // level 1.0.
        for (k in p.bytes.indices step 2) peak = max(peak, abs((p.bytes[k].toInt() and 255) or (p.bytes[k + 1].toInt() shl 8)))
        onLevel(mapOf("level" to peak / 32768.0))
    }

    /** A platform whose connection fails, or whose url is bad, goes off with an error status. */
    private suspend fun guard(i: Int, block: suspend () -> Unit) = try {
        block()
    } catch (e: Exception) {
        // If the coroutine was cancelled, for example by stopStreaming, this rethrows, so
        // cancellation never shows up as an error status.
        currentCoroutineContext().ensureActive()
        live[i] = false
        sessions[i] = null
        onStatus(mapOf("platform" to NAMES[i], "status" to "error"))
        notice("${NAMES[i]}: ${e.message}")
    }

    private fun notice(message: String) = onNotice(mapOf("message" to message))

    /**
     * A missing key throws a JSONException, which setOverlays catches.
     */
    private fun org.json.JSONObject.f(key: String) = getDouble(key).toFloat()

    companion object {
        private val NAMES = arrayOf("twitch", "kick")
        private val SIZES = mapOf("480p" to intArrayOf(854, 480), "720p" to intArrayOf(1280, 720), "1080p" to intArrayOf(1920, 1080))
    }
}
