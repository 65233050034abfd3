/*
 * Keeps the images picked for overlays in its own folder under their ids.
 */
package unnamed

import android.graphics.BitmapFactory
import java.io.File
import java.util.UUID

object PenguLiveMaker {
    private val folder = File(System.getProperty("java.io.tmpdir"), "pengulive-images")

    /** Takes in a picked image and gives back its id; a path that is no readable image fails. */
    fun importImage(tempPath: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(tempPath, bounds)
        require(bounds.outWidth > 0) { "Not a readable image: $tempPath" }
        val id = UUID.randomUUID().toString()
        File(tempPath).copyTo(File(folder, id))
        return id
    }

    /** Removes an image; false for an unknown id. */
    fun deleteImage(imageId: String) = imageFile(imageId)?.delete() ?: false

    fun imageFile(imageId: String) = File(folder, imageId).takeIf { it.isFile }
}
