/*
 * Keeps only the z82 properties array passed to the constructor.
 */
package unnamed;

public final class PropertyRegistry {

    public final z82[] properties;

    public PropertyRegistry(Class clazz, h11[] declaredConstructors, z82[] properties, kx1[] arguments) {
        this.properties = properties;
    }
}
