/*
 * Stand-in for the device camera and its encoder: while running (h) it gives FPS times a second a
 * video packet of bitrate/8/FPS bytes and an audio packet of a 440 Hz tone (silence when muted).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.sin

class CameraStream(private val out: suspend (MediaPacket) -> Unit) {
    @JvmField var h = false
    var bitrate = 0L
    var muted = false
    var front = false
    var rotation = 0
    private var job: Job? = null

    fun start(scope: CoroutineScope) {
        h = true
        job = scope.launch {
            var t = 0
            while (true) {
                out(MediaPacket(MediaType.VIDEO, ByteArray((bitrate / 8 / FPS).toInt())))
                val pcm = ByteArray(RATE / FPS * 2)
                for (i in 0 until RATE / FPS) {
                    val s = if (muted) 0 else (8000 * sin(2 * PI * 440 * t++ / RATE)).toInt()
                    pcm[2 * i] = s.toByte()
                    pcm[2 * i + 1] = (s shr 8).toByte()
                }
                out(MediaPacket(MediaType.AUDIO, pcm))
                delay(1000L / FPS)
            }
        }
    }

    suspend fun stop() {
        job?.cancelAndJoin()
        h = false
    }

    companion object {
        const val FPS = 10
        const val RATE = 8000
    }
}
