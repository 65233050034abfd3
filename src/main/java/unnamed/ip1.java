/*
 * Visits annotation arguments: k value, s enum entry, p class literal, q array, t nested; j ends.
 */
package unnamed;

public interface ip1 {
    void s(x22 key, mv classId, x22 entryName);
    jp1 q(x22 key);
    ip1 t(mv classId, x22 key);
    void k(x22 key, Object value);
    void j();
    void p(x22 key, pv value);
}
