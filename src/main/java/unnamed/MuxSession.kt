/*
 * One stream output: the sink that writes media packets to its connection, the connection (null
 * while not connected) and the counters PacketPump keeps for it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

enum class MediaType { VIDEO, AUDIO }

class MediaPacket(val type: MediaType, val bytes: ByteArray)

class PacketStats {
    var size: Long = 0
}

class PacketSink {
    suspend fun writeAudio(packet: MediaPacket, output: RemoteConnection) = write(packet, output)

    suspend fun writeVideo(packet: MediaPacket, output: RemoteConnection) = write(packet, output)

    private suspend fun write(packet: MediaPacket, output: RemoteConnection): Long {
        output.writeAll(packet.bytes)
        return packet.bytes.size.toLong()
    }
}

class MuxSession(
    var outputTarget: RemoteConnection?,
    val tag: String = "MuxSession",
    val logging: Boolean = false,
) {
    val sink = PacketSink()
    val audioPackets = AtomicLong()
    val videoPackets = AtomicLong()
    val audioBytes = AtomicLong()
    val totalBytes = AtomicLong()
}
