/*
 * HKDF-Expand-Label of RFC 8446 over HMAC-SHA256 (hash 4) or HMAC-SHA384 (hash 5).
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Hkdf {
    public static Secret v(int algorithm, int length, Secret secret, String label, byte[] context) {
        byte[] name = ("tls13 " + label).getBytes();
        // The info is the output length in two bytes, then "tls13 "+label and context, each
        // prefixed by a one-byte length. For example, label "key" gives a 9-byte name.
        byte[] info = ByteBuffer.allocate(4 + name.length + context.length).putShort((short) length)
                .put((byte) name.length).put(name).put((byte) context.length).put(context).array();
        try {
            // Any algorithm value other than 4 selects HmacSHA384.
            Mac mac = Mac.getInstance(algorithm == 4 ? "HmacSHA256" : "HmacSHA384");
            mac.init(new SecretKeySpec(secret.e(), mac.getAlgorithm()));
            byte[] out = new byte[length];
            byte[] block = {};
            // Each block is HMAC(previous block, info, counter), with the counter starting at 1.
            // For example, 48 bytes under SHA-256 take two 32-byte blocks, and only 16 bytes of
            // the second are kept.
            for (int done = 0, i = 1; done < length; done += block.length, i++) {
                mac.update(block);
                mac.update(info);
                block = mac.doFinal(new byte[] {(byte) i});
                System.arraycopy(block, 0, out, done, Math.min(block.length, length - done));
            }
            return new Secret(out);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or an unusable key becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
