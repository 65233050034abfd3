/*
 * Keeps only the PropertyEntry properties array passed to the constructor.
 */
package unnamed;

public final class PropertyRegistry {

    public final PropertyEntry[] properties;

    public PropertyRegistry(Class clazz, AnnotationEntry[] declaredConstructors, PropertyEntry[] properties, ArgumentEntry[] arguments) {
        this.properties = properties;
    }
}
