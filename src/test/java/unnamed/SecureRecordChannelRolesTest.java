/*
 * Exercises SecureRecordChannel in several roles: built with 4 it acts as a request builder, built
 * with 0 its entries list holds a preferred package order for image pick intents or the
 * interceptors, and lj3 hands one out as its nested-annotation wrapper. The tests cover request
 * building and validation, pick intent ordering, interceptor removal, and lj3 collecting plain,
 * enum, class literal, array and nested arguments into one AnnotationData.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureRecordChannelRolesTest {
    @Test
    public void buildsRequest() {
        SecureRecordChannel builder = new SecureRecordChannel(4);
        // The ws URL comes back with the http scheme, as the first assert shows.
        builder.setUrl("ws://example.com/live");
        RequestBody body = new RequestBody(new byte[] {1});
        builder.setMethod("POST", body);
        builder.addHeader("Accept", "a");
        builder.addHeader("X-Id", "1");
        // Names match case-insensitively: X-Id 1 is dropped and x-id 2 appended, leaving Accept a,
        // x-id 2.
        builder.setHeader("x-id", "2");
        // Per the assert the tag is stored under Object.class.
        builder.setTag(7);
        Request request = builder.build();
        assertEquals("http://example.com/live", request.url.a.toString());
        assertEquals("POST", request.method);
        assertSame(body, request.body);
        // Headers form one flat list alternating name and value.
        assertEquals(List.of("Accept", "a", "x-id", "2"), request.headers.a);
        assertEquals(Map.of(Object.class, 7), request.tags);
    }

    @Test
    public void rejectsBadRequests() {
        SecureRecordChannel builder = new SecureRecordChannel(4);
        // build without a URL throws IllegalStateException.
        assertThrows(IllegalStateException.class, builder::build);
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("ftp://example.com/"));
        // An empty method, POST without a body, GET with one, a space in a header name and a
        // newline in a value all throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("", null));
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("POST", null));
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("GET", new RequestBody(new byte[0])));
        assertThrows(IllegalArgumentException.class, () -> builder.addHeader("a b", "1"));
        assertThrows(IllegalArgumentException.class, () -> builder.setHeader("a", "1\n2"));
    }

    @Test
    public void putsPreferredImagePickersFirst() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String pkg : new String[] {"A", "B", "C"}) {
            ComponentName component = new ComponentName(pkg, pkg + ".Pick");
            shadowOf(packageManager).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
            filter.addDataType("image/*");
            shadowOf(packageManager).addIntentFilterForActivity(component, filter);
        }
        SecureRecordChannel channel = new SecureRecordChannel(0);
        // Listed packages come first in listed order, C then A; unlisted B follows.
        channel.entries = List.of("C", "A");
        List<String> order = new ArrayList<>();
        for (Object intent : channel.queryImageIntents(packageManager, Intent.ACTION_PICK)) {
            order.add(((Intent) intent).getComponent().getPackageName());
            // Each intent carries the external images content URI as data.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ((Intent) intent).getData());
        }
        assertEquals(List.of("C", "A", "B"), order);
    }

    @Test
    public void removesInterceptor() {
        SecureRecordChannel channel = new SecureRecordChannel(0);
        Interceptor listener = new Interceptor() { };
        ((ArrayList) channel.entries).add(listener);
        channel.removeInterceptor(listener);
        // Removal empties the list again, the listener having been its only entry.
        assertTrue(((ArrayList) channel.entries).isEmpty());
    }

    @Test
    public void collectsAnnotationArguments() {
        List<AnnotationData> result = new ArrayList<>();
        lj3 visitor = new lj3(new ClassId("a/Outer"), result);
        Name n = new Name("n");
        ClassLiteral literal = new ClassLiteral("a/Outer");
        visitor.k(n, 1);
        visitor.s(new Name("e"), new ClassId("a/Kind"), new Name("BIG"));
        visitor.p(new Name("c"), literal);
        ArrayVisitor array = visitor.q(new Name("arr"));
        array.k(1);
        array.k(2);
        // The array reaches k only through this j.
        array.j();
        ArgumentVisitor nested = visitor.t(new ClassId("a/Inner"), new Name("in"));
        nested.k(n, 2);
        nested.j();
        visitor.j();
        // single throws unless result holds exactly one entry; the nested j adds to its own list,
        // not result.
        Map arguments = ((AnnotationData) CollectionsKt.single(result)).b;
        assertEquals(1, arguments.get(n));
        // Only the entry name BIG is kept, not the a/Kind class.
        assertEquals(new Name("BIG"), arguments.get(new Name("e")));
        assertSame(literal, arguments.get(new Name("c")));
        assertEquals(List.of(1, 2), arguments.get(new Name("arr")));
        AnnotationData nestedAnnotation = ((AnnotationValue) arguments.get(new Name("in"))).a;
        // The nested annotation keeps its own n = 2, apart from the outer n = 1.
        assertEquals("a/Inner", nestedAnnotation.a.a);
        assertEquals(Map.of(n, 2), nestedAnnotation.b);
    }
}
