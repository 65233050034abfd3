/*
 * Combines several unrelated roles in one class whose five Object fields each role reads
 * differently, so a method works only on an instance set up for its role. Built with variant 4, it
 * assembles an HTTP request: owner holds the parsed url, handle the method, entries a HeadersBuilder header
 * list, payload the body and extras the tag map, and build combines them. Built from a t91 context
 * and two TlsMacs, it protects records with a MAC only: deriveKeys fills keys and nonces, o seals
 * outgoing records and u checks incoming ones. Other methods forward to an lj3 or read entries as
 * a list of preferred packages.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.ShortBufferException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SecureRecordChannel implements ArgumentVisitor, RecordCipher {
    public static SecureRecordChannel sharedInstance;
    /**
     * Depending on the role, this is the parsed url, the t91 context, an lj3 delegate, or the lock
     * used by removeInterceptor.
     */
    public Object owner;
    public Object extras;
    public Object entries;
    public Object payload;
    public Object handle;

    /**
     * Variant 4 sets up a request builder with method GET and an empty tag map. Every other value
     * sets up a lock, two lists and a Handler on the main looper.
     */
    public SecureRecordChannel(int variant) {
        switch (variant) {
            case 4:
                extras = new LinkedHashMap<>();
                handle = "GET";
                this.entries = new HeadersBuilder(1, false);
                return;
            default:
                owner = new Object();
                extras = new m4(7, this);
                this.entries = new ArrayList<>();
                payload = new ArrayList<>();
                handle = new Handler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * Uses parameters.r when remote is true and parameters.q otherwise, and throws hi3 with code
     * 80 if that secret is null. It expands the secret twice with Hkdf.v, under the labels key and
     * iv, each to the MAC length. The key goes to mac.a, and the first macLength bytes of iv
     * overwrite nonce, so nonce must hold at least macLength bytes.
     */
    public static void deriveKeys(TlsParameters parameters, TlsMac mac, byte[] nonce, boolean remote) throws hi3 {
        Secret secret;
        if (remote) {
            secret = parameters.r;
        } else {
            secret = parameters.q;
        }
        if (secret == null) {
            throw new hi3((short) 80, null, null);
        }
        int algorithm = parameters.h;
        int macLength = mac.k.getMacLength();
        byte[] context = ti3.d;
        byte[] key = Hkdf.v(algorithm, macLength, secret, "key", context).e();
        byte[] iv = Hkdf.v(algorithm, macLength, secret, "iv", context).e();
        mac.a(key, 0, macLength);
        System.arraycopy(iv, 0, nonce, 0, macLength);
    }

    public void addHeader(String name, String value) {
        ((HeadersBuilder) entries).b(name, value);
    }

    /**
     * Needs setUrl first: with no url it calls u82.r and returns null. Tags are copied into an
     * unmodifiable map, or MapsKt.emptyMap() is used when there are none, so a later setTag does not change a
     * request that was already built.
     */
    public Request build() {
        HttpUrl url = (HttpUrl) this.owner;
        if (url != null) {
            String method = (String) this.handle;
            Headers headers = ((HeadersBuilder) this.entries).f();
            RequestBody body = (RequestBody) this.payload;
            Map tags = (LinkedHashMap) this.extras;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            return new Request(url, method, headers, body, immutableTags);
        }
        u82.r("url == null");
        return null;
    }

    /**
     * Gives the plaintext size of a record: subtract the read MAC length and one byte for the
     * inner content type. Example: a 100-byte record with a 32-byte MAC gives 67.
     */
    @Override
    public int i(int length) {
        return length - ((TlsMac) handle).k.getMacLength() - 1;
    }

    /**
     * Gives the record size for a plaintext on the write side. Example: 20 bytes with a 32-byte
     * MAC gives 53.
     */
    @Override
    public int g(int length) {
        return ((TlsMac) this.entries).k.getMacLength() + (length + 1);
    }

    /**
     * Synchronizes on owner, so it works only on instances built by the default variant, where
     * owner is the lock object and entries is a list.
     */
    public void removeInterceptor(Interceptor listener) {
        synchronized (owner) {
            ((ArrayList) entries).remove(listener);
        }
    }

    /**
     * Builds one explicit Intent for each activity that can handle an image pick with this action.
     * GET_CONTENT gets no data uri, while any other action targets external images, and on API 33
     * and above the query flags come from Api33Impl.d(). Here entries is read as the list of preferred
     * package names.
     */
    public ArrayList queryImageIntents(PackageManager packageManager, String action) {
        ArrayList intents = new ArrayList();
        Intent intent = Intrinsics.areEqual(action, "android.intent.action.GET_CONTENT") ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(intent.getData(), "image/*");
        List resolveInfos = Build.VERSION.SDK_INT >= 33 ? packageManager.queryIntentActivities(intent, Api33Impl.d()) : packageManager.queryIntentActivities(intent, 0);
        Iterator resolveIterator = resolveInfos.iterator();
        while (resolveIterator.hasNext()) {
            Intent componentIntent = new Intent(intent);
            ResolveInfo resolveInfo = (ResolveInfo) resolveIterator.next();
            componentIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            componentIntent.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(componentIntent);
        }
        ArrayList preferred = new ArrayList();
        // Move intents of the preferred packages to the front, in the preferred order.
        for (String packageName : (List<String>) this.entries) {
            Iterator candidates = intents.iterator();
            Object match;
            while (true) {
                if (candidates.hasNext()) {
                    Object next = candidates.next();
                    // Only the first intent from each preferred package is moved; other activities
                    // from that package keep their place.
                    if (Intrinsics.areEqual(((Intent) next).getPackage(), packageName)) {
                        match = next;
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            Intent matchedIntent = (Intent) match;
            if (matchedIntent != null) {
                intents.remove(matchedIntent);
                preferred.add(matchedIntent);
            }
        }
        // Example: query order A, B, C with preferred packages C, A gives C, A, B.
        intents.addAll(0, preferred);
        return intents;
    }

    /**
     * Checks the name and value with HeaderChecks. Unlike addHeader, it calls headers.j on the name before
     * adding the value.
     */
    public void setHeader(String name, String value) {
        HeadersBuilder headers = (HeadersBuilder) this.entries;
        HeaderChecks.e(name);
        HeaderChecks.f(value, name);
        headers.j(name);
        headers.d(name, value);
    }

    /**
     * An empty method ends in g.t. POST, PUT, PATCH, PROPPATCH and REPORT without a body go to
     * g.h, and so does a body sent with any method that HttpMethod.q rejects. In those cases neither
     * handle nor payload changes.
     */
    public void setMethod(String method, RequestBody body) {
        if (method.length() > 0) {
            if (body == null) {
                if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
                        || method.equals("REPORT")) {
                    g.h(eo0.n("method ", method, " must have a request body."));
                    return;
                }
            } else if (!HttpMethod.q(method)) {
                g.h(eo0.n("method ", method, " must not have a request body."));
                return;
            }
            this.handle = method;
            this.payload = body;
            return;
        }
        g.t("method.isEmpty() == true");
    }

    /**
     * The tag is stored under the key Object.class, so each call replaces the previous tag.
     */
    public void setTag(Integer tag) {
        if (((LinkedHashMap) this.extras).isEmpty()) {
            this.extras = new LinkedHashMap<>();
        }
        Map tags = (LinkedHashMap) this.extras;
        // rejects a null tag
        tag.getClass();
        tags.put(Object.class, tag);
    }

    public void setUrl(String url) {
        String normalized;
        if (StringsKt.startsWith(url, "ws:", true)) {
            normalized = "http:".concat(url.substring(3));
        } else if (StringsKt.startsWith(url, "wss:", true)) {
            normalized = "https:".concat(url.substring(4));
        } else {
            normalized = url;
        }
        HttpUrlBuilder builder = new HttpUrlBuilder();
        builder.c(null, normalized);
        this.owner = builder.a();
    }

    /**
     * Throws hi3 with code 80 unless TlsVersion.g_2.k accepts the negotiated version. handle and payload
     * hold the read MAC and its nonce, and entries and extras hold the write MAC and its nonce,
     * each nonce sized to its MAC length. The two sides pass opposite remote flags, with TlsConnection.d()
     * deciding which side gets which, so each side gets the other secret.
     */
    public SecureRecordChannel(t91 context, TlsMac readMac, TlsMac writeMac) throws hi3 {
        TlsParameters parameters = context.g();
        TlsVersion version = parameters.N;
        if (!TlsVersion.g_2.k(version.e())) {
            throw new hi3((short) 80, null, null);
        }
        this.owner = context;
        this.handle = readMac;
        this.entries = writeMac;
        byte[] readNonce = new byte[readMac.k.getMacLength()];
        payload = readNonce;
        byte[] writeNonce = new byte[writeMac.k.getMacLength()];
        extras = writeNonce;
        boolean isServer = ((TlsConnection) context.j).d();
        deriveKeys(parameters, readMac, readNonce, !isServer);
        deriveKeys(parameters, writeMac, writeNonce, isServer);
    }

    @Override
    public int c(int length) {
        return ((TlsMac) handle).k.getMacLength() + (length + 1);
    }

    @Override
    public SealedRecord o(long sequence, short contentType, TlsVersion version, byte[] plaintext, int offset, int length) {
        TlsMac mac = (TlsMac) this.entries;
        int macLength = mac.k.getMacLength();
        mac.reset();
        byte[] nonce = (byte[]) this.extras;
        int nonceLength = nonce.length;
        byte[] sequenceBytes = new byte[nonceLength];
        // Places the sequence at offset nonceLength-8 in a zeroed block, which is then XORed with
        // the write nonce, so each record uses a different MAC input.
        ti3.M0(nonceLength - 8, sequence, sequenceBytes);
        for (int index = 0; index < nonceLength; index++) {
            sequenceBytes[index] ^= nonce[index];
        }
        mac.update(sequenceBytes, 0, nonceLength);
        int innerLength = length + 1;
        int recordLength = macLength + innerLength;
        int totalLength = 5 + recordLength;
        byte[] record = new byte[totalLength];
        byte[] header = new byte[5];
        header[0] = 23;
        ti3.N0(version, header, 1);
        ti3.I0(header, recordLength, 3);
        try {
            System.arraycopy(plaintext, offset, record, 5, length);
            record[5 + length] = (byte) contentType;
            mac.update(header, 0, 5);
            mac.update(record, 5, innerLength);
            // The MAC starts right after the header, plaintext and type byte: 5 + length + 1.
            int macOffset = length + 6;
            try {
                mac.k.doFinal(record, macOffset);
            } catch (ShortBufferException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        } catch (RuntimeException e) {
            u82.b(80, e, null);
            return null;
        }
        return new SealedRecord(record, totalLength, (short) 23);
    }

    @Override
    public OpenedRecord u(long sequence, short contentType, TlsVersion version, byte[] ciphertext, int offset, int length) throws hi3 {
        TlsMac mac = (TlsMac) this.handle;
        int macLength = mac.k.getMacLength();
        int contentLength = length - macLength;
        if (contentLength < 1) {
            throw new hi3((short) 50, null, null);
        }
        mac.reset();
        byte[] nonce = (byte[]) this.payload;
        int nonceLength = nonce.length;
        byte[] sequenceBytes = new byte[nonceLength];
        ti3.M0(nonceLength - 8, sequence, sequenceBytes);
        for (int index = 0; index < nonceLength; index++) {
            sequenceBytes[index] ^= nonce[index];
        }
        mac.update(sequenceBytes, 0, nonceLength);
        byte[] header = new byte[5];
        header[0] = (byte) contentType;
        ti3.N0(version, header, 1);
        ti3.I0(header, length, 3);
        try {
            mac.update(header, 0, 5);
            mac.update(ciphertext, offset, contentLength);
            if (!ConstantTime.m(macLength, mac.k.doFinal(), ciphertext, offset + contentLength)) {
                throw new hi3((short) 20, null, null);
            }
        } catch (RuntimeException e) {
            u82.b(20, e, null);
            return null;
        }
        // Strip the zero padding; the last non-zero byte is the real content type.
        while (--contentLength >= 0) {
            byte b = ciphertext[offset + contentLength];
            if (b != 0) {
                return new OpenedRecord(offset, contentLength, (short) (b & 0xff), ciphertext);
            }
        }
        // Example: content 41 42 17 0 0 gives length 2 with type 17. Content made only of zero
        // bytes has no type and throws hi3 with code 10.
        throw new hi3((short) 10, null, null);
    }

    @Override
    public boolean l() {
        return true;
    }

    @Override
    public void v() throws hi3 {
        t91 context = (t91) this.owner;
        deriveKeys(((TlsConnection) context.j).b(), (TlsMac) this.handle, (byte[]) this.payload, !((TlsConnection) context.j).d());
    }

    @Override
    public void r() throws hi3 {
        t91 context = (t91) this.owner;
        deriveKeys(((TlsConnection) context.j).b(), (TlsMac) this.entries, (byte[]) this.extras, ((TlsConnection) context.j).d());
    }

    @Override
    public void s(Name key, ClassId classId, Name entryName) {
        ((lj3) this.owner).s(key, classId, entryName);
    }

    @Override
    public ArrayVisitor q(Name key) {
        return ((lj3) this.owner).q(key);
    }

    @Override
    public ArgumentVisitor t(ClassId classId, Name key) {
        return ((lj3) this.owner).t(classId, key);
    }

    @Override
    public void k(Name key, Object value) {
        ((lj3) this.owner).k(key, value);
    }

    @Override
    public void j() {
        ((lj3) this.handle).j();
        lj3 target = (lj3) this.payload;
        Name key = (Name) this.extras;
        AnnotationValue entry = new AnnotationValue((AnnotationData) CollectionsKt.single((ArrayList) this.entries));
        ((HashMap) target.k).put(key, entry);
    }

    @Override
    public void p(Name key, ClassLiteral value) {
        ((lj3) this.owner).p(key, value);
    }

    /**
     * Leaves every field null for roles that assign the fields directly.
     */
    public SecureRecordChannel() {
    }
}
