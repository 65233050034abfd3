/*
 * One overlay of the live view: an imported image placed at fractions x, y, w, h of the picture.
 */
package unnamed

import android.widget.ImageView

class Overlay(val x: Float, val y: Float, val w: Float, val h: Float, val view: ImageView)
