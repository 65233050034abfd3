/*
 * A MAC over a javax.crypto.Mac k, keyed by a.
 */
package unnamed;

import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keying with a() replaces any earlier key, while update and reset pass straight through to k.
 */
public final class TlsMac {
    public final Mac k;

    public TlsMac(Mac mac) {
        k = mac;
    }

    /**
     * Keys with key[offset, offset + length). A key that is not usable comes out as
     * IllegalArgumentException.
     */
    public void a(byte[] key, int offset, int length) {
        try {
            k.init(new SecretKeySpec(key, offset, length, k.getAlgorithm()));
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void update(byte[] bytes, int offset, int length) {
        k.update(bytes, offset, length);
    }

    public void reset() {
        k.reset();
    }
}
