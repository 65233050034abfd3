/*
 * Builds a client and a server SecureRecordChannel over shared TlsParameters holding two random
 * 32-byte secrets, each with two HmacSHA256 TlsMacs, then seals on one side and opens on the
 * other. It covers round trips both ways, removal of zero padding after the type byte, the size
 * helpers, alerts for tampered, short and typeless records, refusal of an old version or missing
 * secret, and rekeying one side at a time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;

import org.junit.Test;

public class SecureRecordChannelCipherTest {
    private final TlsParameters params = new TlsParameters();
    private final SecureRecordChannel client;
    private final SecureRecordChannel server;

    public SecureRecordChannelCipherTest() throws Exception {
        // Filled in before the channels are built, since construction checks the version and the
        // secrets.
        params.N = TlsVersion.g_2;
        params.h = 4;
        params.q = secret();
        params.r = secret();
        client = side(false);
        server = side(true);
    }

    private static Secret secret() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return new Secret(bytes);
    }

    private SecureRecordChannel side(boolean isServer) throws Exception {
        return new SecureRecordChannel(new t91(0, new TlsConnection(params, isServer)),
                new TlsMac(Mac.getInstance("HmacSHA256")), new TlsMac(Mac.getInstance("HmacSHA256")));
    }

    private static SealedRecord seal(SecureRecordChannel from, int type, byte... plaintext) {
        return from.o(9, (short) type, TlsVersion.g_2, plaintext, 0, plaintext.length);
    }

    private static OpenedRecord open(SecureRecordChannel to, SealedRecord record) throws hi3 {
        // Skips the five leading bytes and opens the rest; record.b is the sealed length.
        return to.u(9, (short) 23, TlsVersion.g_2, record.a, 5, record.b - 5);
    }

    private static int alert(SecureRecordChannel to, SealedRecord record) {
        return assertThrows(hi3.class, () -> open(to, record)).a;
    }

    @Test
    public void sealsAndOpensBothWays() throws Exception {
        SealedRecord record = seal(client, 22, (byte) 1, (byte) 2, (byte) 3);
        assertEquals(5 + client.g(3), record.b);
        OpenedRecord opened = open(server, record);
        assertEquals(22, opened.c);
        assertArrayEquals(new byte[] {1, 2, 3}, Arrays.copyOfRange(opened.d, opened.a, opened.a + opened.b));
        // Zero padding after the real type byte is stripped: 41 42 17 0 0 gives 41 42 of type 0x17.
        opened = open(client, seal(server, 0, (byte) 0x41, (byte) 0x42, (byte) 0x17, (byte) 0));
        assertEquals(0x17, opened.c);
        assertEquals(2, opened.b);
        assertEquals(67, server.i(100));
        assertEquals(53, server.g(20));
        assertEquals(53, server.c(20));
    }

    @Test
    public void rejectsBadRecords() {
        SealedRecord record = seal(client, 23, (byte) 1, (byte) 2);
        // Flipping one bit of the sealed data makes opening fail with alert 20.
        record.a[6] ^= 1;
        assertEquals(20, alert(server, record));
        // 37 zero bytes leave 32 past the five skipped, failing with alert 50.
        assertEquals(50, alert(server, new SealedRecord(new byte[37], 37, (short) 23)));
        // An all-zero plaintext leaves no non-zero type byte after stripping, so opening fails
        // with alert 10.
        assertEquals(10, alert(server, seal(client, 0, (byte) 0, (byte) 0)));
    }

    @Test
    public void refusesOldVersionOrMissingSecret() {
        params.N = new TlsVersion(3, 3);
        // Version 3,3 makes the constructor throw alert 80, as does a missing r secret below.
        assertEquals(80, assertThrows(hi3.class, () -> side(false)).a);
        params.N = TlsVersion.g_2;
        params.r = null;
        assertEquals(80, assertThrows(hi3.class, () -> side(false)).a);
    }

    @Test
    public void rekeysEachSideSeparately() throws Exception {
        params.q = secret();
        // After client.r() the server rejects with 20 until server.v() brings it back in step with
        // the new q.
        client.r();
        assertEquals(20, alert(server, seal(client, 23, (byte) 5)));
        server.v();
        assertEquals(1, open(server, seal(client, 23, (byte) 5)).b);
    }
}
