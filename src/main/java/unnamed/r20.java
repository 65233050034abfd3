/*
 * A sharing mode; m is the one in use.
 */
package unnamed;

public enum r20 {
    m
}
