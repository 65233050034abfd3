/*
 * Gives indexed access to the md5 field of InfoOptionsLegacy. descriptor registers one property,
 * md5, at index 0, with an instance of this class as its accessor. getProperty and setProperty map
 * index 0 to the record's md5 and pass any other index, as a string, to g.k.
 */
package unnamed;

import expo.modules.filesystem.legacy.InfoOptionsLegacy;
import expo.modules.kotlin.records.Field;

import kotlin.collections.MapsKt;

public final class Md5InfoRecord implements PropertyAccessor {

    public static final PropertyRegistry descriptor;

    static {
        Md5InfoRecord accessor = new Md5InfoRecord();
        AnnotationEntry[] classAnnotations = {new AnnotationEntry(29, z72.class, MapsKt.emptyMap())};
        AnnotationEntry[] md5Annotations = {new AnnotationEntry(29, Field.class, MapsKt.emptyMap())};
        PropertyKind md5Kind = PropertyKinds.l;
        descriptor = new PropertyRegistry(InfoOptionsLegacy.class, classAnnotations, new PropertyEntry[]{new PropertyEntry("md5", md5Annotations, md5Kind, 0, accessor)}, new ArgumentEntry[]{new ArgumentEntry(3), new ArgumentEntry(3), new ArgumentEntry(3), new ArgumentEntry(3), new ArgumentEntry(3)});
    }

    public Md5InfoRecord() {
    }

    @Override
    public Object getProperty(int index, Object record) {
        if (index != 0) {
            g.k(String.valueOf(index));
            return null;
        }
        return ((InfoOptionsLegacy) record).getMd5();
    }

    @Override
    public void setProperty(int index, Object record, Object newValue) {
        // A newValue that is not a Boolean fails with ClassCastException, while null is stored as
        // is.
        if (index != 0) {
            g.k(String.valueOf(index));
        } else {
            ((InfoOptionsLegacy) record).md5 = (Boolean) newValue;
        }
    }
}
