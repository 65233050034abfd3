/*
 * Runs one of three jobs picked by a mode number fixed at construction: a reading block or a
 * writing block against a PacketChannel, or writing one media packet to a MuxSession. The run
 * method casts its input to the type that mode expects. Modes 0 and 1 need a CoroutineScope, and
 * mode 2 needs a MediaPacket. Both channel paths run the block under a child of the caller's job,
 * cancel the channel on failure and wait for that child before returning. The packet path updates
 * the session's atomic counters.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

/**
 * Mode 0 runs a reading block and mode 1 a writing block against a [PacketChannel].
 * Mode 2 writes a single media packet to a [MuxSession].
 */
class PacketPump private constructor(
    private val mode: Int,
    private val scope: PacketChannel?,
    private val block: (suspend (CoroutineScope) -> Unit)?,
    private val target: Any?,
) {
    constructor(block: suspend (CoroutineScope) -> Unit, scope: PacketChannel, mode: Int) :
        this(mode, scope, block, null)

    /**
     * Fixes mode 2 and leaves the channel and block null, so only the packet branch can use this
     * instance.
     */
    constructor(session: MuxSession) : this(2, null, null, session)

    /**
     * A mismatched input type fails the cast with ClassCastException before any work starts.
     */
    suspend fun run(input: Any) {
        when (mode) {
            0 -> runReader(input as CoroutineScope)
            1 -> runWriter(input as CoroutineScope)
            else -> routePacket(target as MuxSession, input as MediaPacket)
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun runReader(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        // The block runs under a nested job, which is joined before returning.
        val channel = Job(job)
        try {
            block!!(ChannelReaderScope(this.scope!!, scope.coroutineContext + channel))
            channel.complete()
            // Even after a normal finish, a cancelled parent job passes its cancellation cause on
            // to the channel.
            if (job.isCancelled) this.scope!!.cancel(job.getCancellationException())
        } catch (e: Throwable) {
            // Any throwable, cancellation included, cancels the child job and is handed to the
            // channel.
            channel.cancel(CancellationException("Exception thrown while reading from channel", e))
            this.scope!!.cancel(e)
        } finally {
            // Joining in finally makes coroutines started in the block's scope finish before this
            // method returns, on every path.
            channel.join()
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun runWriter(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        // The block runs under a nested job, which is joined before the channel is closed.
        val channel = Job(job)
        var failure: Throwable? = null
        try {
            block!!(ChannelWriterScope(this.scope!!, scope.coroutineContext + channel))
            channel.complete()
            if (job.isCancelled) this.scope!!.cancel(job.getCancellationException())
        } catch (e: Throwable) {
            // An error raised while cancelling is kept in failure, so the join and close below
            // still run before it is rethrown.
            try {
                channel.cancel(CancellationException("Exception thrown while writing to channel", e))
                this.scope!!.cancel(e)
            } catch (t: Throwable) {
                failure = t
            }
        }
        channel.join()
        // Errors while closing are ignored; a failure from the error handling above is rethrown afterwards.
        try {
            this.scope!!.flushAndClose()
        } catch (_: Throwable) {
        }
        failure?.let { throw it }
    }

    private suspend fun routePacket(session: MuxSession, packet: MediaPacket) {
        val sink = session.sink
        val stats = PacketStats()
        // Every type other than VIDEO is counted as audio.
        if (packet.type != MediaType.VIDEO) {
            session.audioPackets.incrementAndGet()
            // With no output target, the packet is counted but not written, and the byte counters
            // grow by the initial stats.size.
            val output = session.outputTarget ?: kotlin.run {
                session.audioBytes.addAndGet(stats.size)
                session.totalBytes.addAndGet(stats.size)
                return
            }
            val size = sink.writeAudio(packet, output)
            stats.size = size
            if (session.logging) {
                Log.i(session.tag, "wrote Audio packet, size $size")
            }
        } else {
            session.videoPackets.incrementAndGet()
            val output = session.outputTarget ?: kotlin.run {
                session.audioBytes.addAndGet(stats.size)
                session.totalBytes.addAndGet(stats.size)
                return
            }
            val size = sink.writeVideo(packet, output)
            stats.size = size
            if (session.logging) {
                Log.i(session.tag, "wrote Video packet, size $size")
            }
        }
        // After a write, the returned size is added to totalBytes, and to audioBytes for audio only.
        if (packet.type != MediaType.VIDEO) session.audioBytes.addAndGet(stats.size)
        session.totalBytes.addAndGet(stats.size)
    }
}
