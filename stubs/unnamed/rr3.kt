/*
 * Stand-in for the host's view event callback type.
 */
package unnamed

interface rr3
