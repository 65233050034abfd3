/*
 * Stand-in for a platform's ingest server: accepts plain or TLS (key store stubs/ingest.p12)
 * connections on 127.0.0.1 and counts the bytes each connection sends.
 */
package unnamed

import java.io.FileInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

/**
 * Listens on a free loopback port, plain or TLS; each accepted connection is read to its end on a
 * daemon thread into its own counter, which total sums.
 */
class IngestServer(tls: Boolean) : AutoCloseable {
    private val server: ServerSocket = if (tls) tlsContext().serverSocketFactory.createServerSocket(0, 50, LOCAL) else ServerSocket(0, 50, LOCAL)
    val port = server.localPort
    /** Bytes received, one counter per connection in the order accepted. */
    val counts = CopyOnWriteArrayList<AtomicLong>()

    init {
        thread(isDaemon = true) {
            while (true) {
                val s = runCatching { server.accept() }.getOrNull() ?: break
                val n = AtomicLong().also { counts += it }
                thread(isDaemon = true) {
                    runCatching { s.use { val b = ByteArray(65536); while (true) n.addAndGet(s.getInputStream().read(b).takeIf { it >= 0 }?.toLong() ?: break) } }
                }
            }
        }
    }

    fun total() = counts.sumOf { it.get() }

    override fun close() = server.close()

    companion object {
        private val LOCAL = InetAddress.getByName("127.0.0.1")

        private fun tlsContext(): SSLContext {
            val pass = "changeit".toCharArray()
            val ks = KeyStore.getInstance("PKCS12").apply { FileInputStream("stubs/ingest.p12").use { load(it, pass) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass) }
            return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        }
    }
}
