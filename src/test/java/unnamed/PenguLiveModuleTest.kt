/*
 * Checks importImage and deleteImage on the module: two imports of the same PNG get different ids,
 * a delete returns true once and false after, the other import's file survives, and a text file
 * makes importImage throw IllegalArgumentException.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PenguLiveModuleTest {
    @Test
    fun importsAndDeletesImages() {
        val module = PenguLiveModule().definition()
        val image = File.createTempFile("pick", ".png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val first = module.call("importImage", image.path) as String
        val second = module.call("importImage", image.path) as String
        assertNotEquals(first, second)
        assertEquals(true, module.call("deleteImage", first))
        assertEquals(false, module.call("deleteImage", first))
        // imageFile maps an id to its stored file, which must still exist after the other id was
        // deleted.
        assertEquals(true, PenguLiveMaker.imageFile(second)!!.isFile)
        val text = File.createTempFile("pick", ".txt").apply { writeText("no image") }
        assertThrows(IllegalArgumentException::class.java) { module.call("importImage", text.path) }
    }
}
