/*
 * Visits annotation arguments: k value, s enum entry, p class literal, q array, t nested; j ends.
 */
package unnamed;

public interface ArgumentVisitor {
    void s(Name key, ClassId classId, Name entryName);
    ArrayVisitor q(Name key);
    ArgumentVisitor t(ClassId classId, Name key);
    void k(Name key, Object value);
    void j();
    void p(Name key, ClassLiteral value);
}
