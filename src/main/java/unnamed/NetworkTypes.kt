/*
 * Names ktor's byte channel, socket and TLS parts as SocketConnection and PacketPump use them, and
 * the scopes that carry a channel for a reading or writing block.
 */
package unnamed

import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.aSocket
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.network.sockets.Socket
import io.ktor.network.tls.TLSConfig
import io.ktor.network.tls.CIOCipherSuites
import io.ktor.network.tls.tls
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.readFully
import io.ktor.utils.io.writeByte
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.IOException
import kotlin.coroutines.CoroutineContext

typealias PacketChannel = ByteChannel
typealias NetworkSocket = Socket
typealias HostPortAddress = InetSocketAddress
/**
 * SurfaceCallbackHolder is ktor's TLSConfig under another name.
 */
typealias SurfaceCallbackHolder = TLSConfig

object ThreadDispatchers {
    val IO = Dispatchers.IO
}

object CipherSuiteRegistry {
    /**
     * Read on each access; it lists the cipher suites that ktor's TLS supports.
     */
    val supported get() = CIOCipherSuites.SupportedSuites
}

/**
 * Bundles a channel with the coroutine context that a reading block runs in.
 */
class ChannelReaderScope(val channel: PacketChannel, override val coroutineContext: CoroutineContext) : CoroutineScope

class ChannelWriterScope(val channel: PacketChannel, override val coroutineContext: CoroutineContext) : CoroutineScope

open class SocketOptionSet(val options: MutableMap<Any?, Any?>) {
    /**
     * Copies every option of from, overwriting entries with the same key.
     */
    fun copyCommon(from: SocketOptionSet) = options.putAll(from.options)
}

class TcpClientOptionSet(options: MutableMap<Any?, Any?>) : SocketOptionSet(options) {
    /**
     * The defaults turn Nagle's algorithm off and leave linger at the system behaviour (-1). The
     * timeout is Long.MAX_VALUE, which in effect never fires.
     */
    var noDelay = true
    var lingerSeconds = -1
    var socketTimeout = Long.MAX_VALUE
}

/**
 * Creates the ktor SelectorManager that openTcpConnection needs, running on the given dispatcher.
 */
fun SocketSelector(dispatcher: CoroutineContext) = SelectorManager(dispatcher)

/**
 * Builds a CoroutineExceptionHandler that passes each uncaught error and its context to block.
 */
fun TlsContext(block: (CoroutineContext, Throwable) -> Unit) = CoroutineExceptionHandler(block)

/**
 * Returns Nothing, so it can stand where an expression is expected.
 */
fun throwIoExceptionMessage(message: String): Nothing = throw IOException(message)

/**
 * Throws NoSuchElementException on an empty list.
 */
fun <T> List<T>.firstItem(): T = first()

/**
 * Suspends until the TCP connection is made, after copying the three options onto ktor's socket
 * settings.
 */
suspend fun openTcpConnection(selector: SelectorManager, address: HostPortAddress, options: TcpClientOptionSet): NetworkSocket =
    aSocket(selector).tcp().connect(address) {
        noDelay = options.noDelay
        lingerSeconds = options.lingerSeconds
        socketTimeout = options.socketTimeout
    }

fun NetworkSocket.attachReader(channel: PacketChannel) = attachForReading(channel)

fun NetworkSocket.attachWriter(channel: PacketChannel) = attachForWriting(channel)

/**
 * The socket's Job, which completes once the socket closes.
 */
fun NetworkSocket.socketJob(): Job = socketContext

fun Job.isFinished() = isCompleted

/**
 * Returns a socket whose reads and writes pass through TLS set up with config.
 */
suspend fun NetworkSocket.upgradeToTls(context: CoroutineContext, config: TLSConfig) = tls(context, config)

/**
 * Suspends until exactly length bytes fill bytes[0, length).
 */
suspend fun PacketChannel.readFullyInto(bytes: ByteArray, length: Int) = readFully(bytes, 0, length)

suspend fun PacketChannel.writeSingleByte(value: Byte) = writeByte(value)

/**
 * Opting in is required because writeBuffer is marked as ktor's internal API.
 */
@OptIn(InternalAPI::class)
fun PacketChannel.writeBuffer() = writeBuffer

suspend fun PacketChannel.flushPending() = flush()

/** Flushes what is pending; null once the channel is closed for writing. */
suspend fun PacketChannel.awaitFlush(): Unit? = if (isClosedForWrite) null else flush()
