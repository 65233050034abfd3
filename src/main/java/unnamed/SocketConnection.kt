/*
 * Provides a TCP connection, optionally upgraded to TLS, behind the RemoteConnection read and
 * write calls. connect() must run first: it opens the socket through openConnection and attaches
 * one PacketChannel for incoming bytes (source) and one for outgoing bytes (sink). Every write
 * goes into the sink and is flushed before the call returns, and reads fill caller arrays from the
 * source. close() nulls both channels and closes the socket and the selector, ignoring errors, so
 * the next connect() builds a fresh selector.
 */
package unnamed

import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.CoroutineContext

class SocketConnection(private val host: String, private val port: Int, private val tls: Boolean) : RemoteConnection() {
    private var socket: NetworkSocket? = null
    private var source: PacketChannel? = null
    private var sink: PacketChannel? = null
    /**
     * The selector is replaced on every connect() because close() closes it.
     */
    private var scope = SocketSelector(ThreadDispatchers.IO)
    val hostName: String = this.host
    val remotePort: Int = this.port

    override suspend fun close() {
        // The flush has its own try block, so a failing flush still lets the socket and the
        // selector be closed.
        try { this.sink?.flushAndClose() } catch (_: Throwable) { /* nop */ }
        try {
            this.source = null
            this.sink = null
            this.socket?.close()
            this.scope.close()
        } catch (_: Throwable) { /* nop */ }
    }

    override suspend fun connect() {
        this.scope = SocketSelector(ThreadDispatchers.IO)
        val socket = this.openConnection(this.timeout, { _: CoroutineContext, _: Throwable -> })
        val source = PacketChannel()
        socket.attachReader(source)
        this.source = source
        val sink = PacketChannel()
        socket.attachWriter(sink)
        this.sink = sink
        // Resolves the remote host; the result is not kept.
        InetSocketAddress(this.host, this.port).address
        this.socket = socket
    }

    override suspend fun awaitReadable() {
        val sink = this.sink
        if (sink == null) {
            throwIoExceptionMessage("Socket already closed")
            return
        }
        // A null result from awaitFlush counts as a closed socket and is raised as an IO error.
        if (sink.awaitFlush() != null) return
        throwIoExceptionMessage("Socket already closed")
    }

    /**
     * Returns false both before connect() and once the socket's job has finished.
     */
    override fun isConnected(): Boolean = this.socket?.socketJob()?.isFinished()?.not() ?: false

    override suspend fun readBytes(length: Int): ByteArray {
        val bytes = ByteArray(length)
        this.readInto(bytes)
        return bytes
    }

    override suspend fun readInto(bytes: ByteArray) {
        val source = this.source
        if (source == null) {
            throwIoExceptionMessage("Socket already closed")
            return
        }
        source.readFullyInto(bytes, bytes.size)
    }

    override suspend fun writeByte(value: Int) {
        val sink = this.sink
        if (sink == null) {
            throwIoExceptionMessage("Socket already closed")
            return
        }
        sink.writeSingleByte(value.toByte())
        sink.flushPending()
    }

    override suspend fun writeRange(bytes: ByteArray, offset: Int, length: Int) {
        val sink = this.sink
       if (sink == null) {
           throwIoExceptionMessage("Socket already closed")
           return
       }
        sink.writeBuffer().write(bytes, offset, length + offset)
        sink.flushPending()
    }

    override suspend fun writeAll(bytes: ByteArray) {
        val sink = this.sink
        if (sink == null) {
            throwIoExceptionMessage("Socket already closed")
            return
        }
        sink.writeBuffer().write(bytes, 0, bytes.size)
        // Each write is flushed at once rather than left to wait for more data.
        sink.flushPending()
    }

    private suspend fun openConnection(timeout: Long, block: (CoroutineContext, Throwable) -> Unit): NetworkSocket {
        val optionMap = HashMap<Any?, Any?>(HashMap<Any?, Any?>())
        val builder = SocketOptionSet(optionMap)
        val address = HostPortAddress(hostName, remotePort)
        val socketConnection = TcpClientOptionSet(HashMap(optionMap))
        // noDelay turns off Nagle batching, so small writes are sent without delay.
        socketConnection.noDelay = true
        socketConnection.lingerSeconds = -1
        // Starts with no effective timeout, and only plain connections lower it to the given value
        // below.
        socketConnection.socketTimeout = Long.MAX_VALUE
        builder.copyCommon(builder)

        // Only plain connections get the read timeout.
        if (!this.tls) socketConnection.socketTimeout = timeout

        val tcpClient = openTcpConnection(scope, address, socketConnection)
        if (!this.tls) return tcpClient
        // The TLS context runs on the IO dispatcher and uses block as its error handler, which
        // connect() passes as a no-op.
        val context = TlsContext(block).plus(ThreadDispatchers.IO)

        // The trust manager factory is initialised with a null KeyStore, so server certificates
        // are checked against the JVM's default trust store.
        return tcpClient.upgradeToTls(context, SurfaceCallbackHolder(
            SecureRandom(),
            ArrayList(),
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().firstItem(),
            CipherSuiteRegistry.supported,
            null))
    }
}
