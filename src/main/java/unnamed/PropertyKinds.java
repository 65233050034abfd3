/*
 * Property kinds in use; l is a nullable Boolean (the md5 option).
 */
package unnamed;

public final class PropertyKinds {
    public static final PropertyKind l = new PropertyKind(Boolean.class, true);
}
