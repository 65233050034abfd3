/*
 * Collects annotation arguments into k; j adds the u8 to the result list. Enum entries are kept
 * as their entry name, arrays as lists, nested annotations (through t's wrapper) as d9.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class lj3 implements ip1 {
    public final HashMap k = new HashMap();
    private final mv classId;
    private final List result;

    public lj3(mv classId, List result) {
        this.classId = classId;
        this.result = result;
    }

    @Override
    public void s(x22 key, mv enumClassId, x22 entryName) {
        k.put(key, entryName);
    }

    @Override
    public jp1 q(x22 key) {
        ArrayList values = new ArrayList();
        return new jp1() {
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
    public ip1 t(mv nestedClassId, x22 key) {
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
    public void k(x22 key, Object value) {
        k.put(key, value);
    }

    @Override
    public void j() {
        result.add(new u8(classId, k));
    }

    @Override
    public void p(x22 key, pv value) {
        k.put(key, value);
    }
}
