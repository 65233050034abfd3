/*
 * Tests SocketConnection against a loopback echo server over plain TCP and over TLS, and checks
 * that its calls fail with a fixed IOException while it is not connected. Each round trip
 * connects, writes with all three write calls, reads the echo back, closes, and then polls until
 * the connection reports itself disconnected. The last test drives PacketPump with a reader block,
 * a writer block and a failing block on PacketChannel instances. Its assertions show what run
 * leaves behind: the bytes read, the channel closed for write, or the block's exception as the
 * close cause.
 */
package unnamed

import io.ktor.utils.io.readByte
import io.ktor.utils.io.writeByte
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SocketConnectionTest {
    private fun echo(server: ServerSocket): Int {
        // One daemon thread accepts a single client and copies its input back to its output until
        // that client closes. Port 0 lets the system pick a free port, which is returned here.
        thread(isDaemon = true) { server.accept().use { it.getInputStream().transferTo(it.getOutputStream()) } }
        return server.localPort
    }

    private fun roundTrip(port: Int, tls: Boolean) = runBlocking {
        val connection = SocketConnection("127.0.0.1", port, tls)
        connection.connect()
        assertTrue(connection.isConnected())
        connection.writeAll("hello".toByteArray())
        // Offset 1 and length 5 of "xworldx" select "world", which the expected echo "helloworld!"
        // confirms.
        connection.writeRange("xworldx".toByteArray(), 1, 5)
        connection.writeByte('!'.code)
        // Five bytes plus five plus one give the 11 bytes read back.
        assertEquals("helloworld!", String(connection.readBytes(11)))
        connection.close()
        closed(connection)
    }

    // The socket's job finishes shortly after close(), once its reader and writer have stopped.
    private suspend fun closed(connection: SocketConnection) = withTimeout(5000) {
        while (connection.isConnected()) delay(10)
    }

    @Test
    fun echoesOverPlainTcp() = roundTrip(echo(ServerSocket(0, 1, InetAddress.getLoopbackAddress())), false)

    @Test
    fun echoesOverTls() {
        val store = javaClass.getResource("/test-tls.p12")!!.path
        // The test store also becomes the JVM-wide default trust store, so the client side can
        // accept the server's certificate. These properties stay set for any later test in the
        // same JVM.
        System.setProperty("javax.net.ssl.trustStore", store)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStore.load(javaClass.getResourceAsStream("/test-tls.p12"), "changeit".toCharArray())
        val keys = KeyManagerFactory.getInstance("SunX509").apply { init(keyStore, "changeit".toCharArray()) }
        // Passing null for the trust managers and the random source makes SSLContext use its
        // defaults.
        val context = SSLContext.getInstance("TLSv1.2").apply { init(keys.keyManagers, null, null) }
        roundTrip(echo(context.serverSocketFactory.createServerSocket(0, 1, InetAddress.getLoopbackAddress())), true)
    }

    @Test
    fun failsWhenClosed() = runBlocking {
        // The connection is never connected before the first pass, so every call must fail.
        val connection = SocketConnection("127.0.0.1", echo(ServerSocket(0, 1, InetAddress.getLoopbackAddress())), false)
        repeat(2) {
            for (call in listOf<suspend () -> Unit>({ connection.writeAll(byteArrayOf(1)) }, { connection.writeByte(1) },
                    { connection.writeRange(byteArrayOf(1), 0, 1) }, { connection.awaitReadable() }, { connection.readBytes(1) })) {
                val error = runCatching { call() }.exceptionOrNull()
                // Each of the five calls must throw an IOException with exactly this message.
                assertTrue(error is IOException && error.message == "Socket already closed")
            }
            closed(connection)
            assertFalse(connection.isConnected())
            // The second pass repeats the failure checks on a connection that has been connected
            // and then closed.
            connection.connect()
            connection.awaitReadable()
            connection.close()
        }
    }

    @Test
    fun pumpsReaderAndWriterBlocks() = runBlocking {
        val input = PacketChannel()
        launch { input.writeByte(7); input.flushAndClose() }
        var read = 0
        // Mode 0 hands the block a ChannelReaderScope. The assertion below relies on run having
        // finished the block before it returns.
        PacketPump({ scope -> read = (scope as ChannelReaderScope).channel.readByte().toInt() }, input, 0).run(this)
        assertEquals(7, read)

        val output = PacketChannel()
        // Mode 1 hands the block a ChannelWriterScope. The byte it writes stays readable after the
        // pump closes the channel for write.
        PacketPump({ scope -> (scope as ChannelWriterScope).channel.writeByte(9) }, output, 1).run(this)
        assertTrue(output.isClosedForWrite)
        assertEquals(9, output.readByte().toInt())

        val failure = IllegalStateException("broken")
        val failed = PacketChannel()
        // The thrown exception does not escape run. It becomes the channel's close cause.
        PacketPump({ throw failure }, failed, 1).run(this)
        assertEquals("broken", failed.closedCause?.message)
    }
}
