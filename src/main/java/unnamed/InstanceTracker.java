/*
 * Adds every new instance to one static HashSet, which keeps it reachable.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceTracker {
    public static final HashSet<Object> instances = new HashSet<>();

    public InstanceTracker() {
        instances.add(this);
    }
}
