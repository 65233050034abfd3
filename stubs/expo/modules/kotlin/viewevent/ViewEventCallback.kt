/*
 * Stand-in for the host's view event callback type.
 */
package expo.modules.kotlin.viewevent

interface ViewEventCallback
