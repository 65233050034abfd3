/*
 * Stand-in for Expo's Module: a native module gives its definition.
 */
package expo.modules.kotlin.modules

abstract class Module {
    abstract fun definition(): ModuleDefinitionData
}
