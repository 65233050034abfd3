/*
 * Collects annotation arguments into k; j adds the AnnotationData to the result list. Enum entries are kept
 * as their entry name, arrays as lists, nested annotations (through t's wrapper) as AnnotationValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class lj3 implements ArgumentVisitor {
    /**
     * A repeated name keeps only the last value, since HashMap.put replaces it.
     */
    public final HashMap k = new HashMap();
    private final ClassId classId;
    private final List result;

    public lj3(ClassId classId, List result) {
        this.classId = classId;
        this.result = result;
    }

    @Override
    public void s(Name key, ClassId enumClassId, Name entryName) {
        // Only the entry name is stored; the enum class id is not kept.
        k.put(key, entryName);
    }

    @Override
    public ArrayVisitor q(Name key) {
        // A fresh list per array argument; it enters k only when the array visitor's j runs, so an
        // unfinished array is left out.
        ArrayList values = new ArrayList();
        return new ArrayVisitor() {
            @Override
            public void k(Object value) {
                values.add(value);
            }

            @Override
            public void j() {
                lj3.this.k.put(key, values);
            }
        };
    }

    @Override
    public ArgumentVisitor t(ClassId nestedClassId, Name key) {
        // The child lj3 appends its AnnotationData to nestedResult; per the tests, once the
        // child's j runs, the outer k holds it under key wrapped in an AnnotationValue.
        ArrayList nestedResult = new ArrayList();
        lj3 nested = new lj3(nestedClassId, nestedResult);
        SecureRecordChannel wrapper = new SecureRecordChannel();
        wrapper.owner = nested;
        wrapper.handle = nested;
        wrapper.payload = this;
        wrapper.extras = key;
        wrapper.entries = nestedResult;
        return wrapper;
    }

    @Override
    public void k(Name key, Object value) {
        k.put(key, value);
    }

    @Override
    public void j() {
        // Each call appends one more AnnotationData, so it belongs after all arguments are
        // visited.
        result.add(new AnnotationData(classId, k));
    }

    @Override
    public void p(Name key, ClassLiteral value) {
        k.put(key, value);
    }
}
