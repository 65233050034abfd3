/*
 * Stand-in for Expo's Field annotation, which marks a record's field.
 */
package expo.modules.kotlin.records;

public @interface Field {
}
