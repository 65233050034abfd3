/*
 * A byte connection to a remote host: connect, read and write, with a timeout in milliseconds.
 */
package unnamed

abstract class RemoteConnection {
    var timeout: Long = 10_000

    abstract suspend fun connect()
    abstract suspend fun close()
    abstract suspend fun awaitReadable()
    abstract fun isConnected(): Boolean
    abstract suspend fun readBytes(length: Int): ByteArray
    abstract suspend fun readInto(bytes: ByteArray)
    abstract suspend fun writeByte(value: Int)
    abstract suspend fun writeRange(bytes: ByteArray, offset: Int, length: Int)
    abstract suspend fun writeAll(bytes: ByteArray)
}
