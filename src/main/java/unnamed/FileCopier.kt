/*
 * Copies a visited file node into a fixed local target. Local sources use path-based copies on API
 * 26 and later and file-based helpers below that. Other node kinds go through node-level helpers.
 */
package unnamed

import android.os.Build
import java.nio.file.StandardCopyOption

class FileCopier(
    owner: CopyJob,
    private val target: LocalFileNode
) : FileNodeVisitor() {
    override suspend fun visit(root: FileNode): Any? {
        if (root is LocalFileNode) {
            if (root.isDirectory) {
                target.mkdir()

                // On API 26 and later, the directory copy stops at the first error.
                if (Build.VERSION.SDK_INT >= 26) {
                    copyDirectory(root, target, { _, _ -> OnErrorAction.TERMINATE })
                } else {
                    copyDirectory(root, target)
                }
            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    // REPLACE_EXISTING lets this copy overwrite a file already at the target.
                    copyPath(root.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
                } else {
                    copyFile(root, target)
                }
            }
        } else if (root.isDirectory) {
            // Entries that are not local files go through the generic copy helpers
            target.mkdir()
            copyNodeDirectory(root, target)
        } else {
            copyNodeFile(root, target)
        }
        // Every branch returns the target's location.
        return target.location
    }
}
