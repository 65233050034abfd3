/*
 * Property kinds in use; l is a nullable Boolean (the md5 option).
 */
package unnamed;

public final class h92 {
    public static final c92 l = new c92(Boolean.class, true);
}
