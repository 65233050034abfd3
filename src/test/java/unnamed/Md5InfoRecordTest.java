/*
 * Checks the descriptor Md5InfoRecord exposes: one property named md5, whose accessor writes and
 * reads InfoOptionsLegacy.md5 at index 0 and throws IndexOutOfBoundsException for other indexes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import expo.modules.filesystem.legacy.InfoOptionsLegacy;

import org.junit.Test;

public class Md5InfoRecordTest {
    @Test
    public void md5AtIndexZeroOnly() {
        PropertyEntry[] properties = Md5InfoRecord.descriptor.properties;
        assertEquals(1, properties.length);
        assertEquals("md5", properties[0].name);
        PropertyAccessor accessor = properties[0].accessor;
        InfoOptionsLegacy options = new InfoOptionsLegacy();
        accessor.setProperty(0, options, true);
        assertEquals(true, options.md5);
        assertEquals(true, accessor.getProperty(0, options));
        // Indexes 1 and 2 lie past the single property, on get and on set alike.
        assertThrows(IndexOutOfBoundsException.class, () -> accessor.getProperty(1, options));
        assertThrows(IndexOutOfBoundsException.class, () -> accessor.setProperty(2, options, false));
    }
}
