/*
 * Reads and writes a record's properties by index.
 */
package unnamed;

public interface PropertyAccessor {
    Object getProperty(int index, Object record);

    void setProperty(int index, Object record, Object value);
}
