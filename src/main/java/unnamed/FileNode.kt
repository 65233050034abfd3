/*
 * File tree nodes for FileCopier, local or handed in by a caller, and the helpers that copy them
 * into a local target.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.file.CopyOption
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

class CopyJob

abstract class FileNodeVisitor {
    abstract suspend fun visit(root: FileNode): Any?
}

/**
 * copyNodeDirectory and copyNodeFile rely only on these four members, so any tree that supplies
 * them can be copied.
 */
abstract class FileNode {
    abstract val name: String
    abstract val isDirectory: Boolean
    abstract fun children(): List<FileNode>
    abstract fun openStream(): InputStream
}

class LocalFileNode(val file: File) : FileNode() {
    override val name: String get() = file.name
    override val isDirectory get() = file.isDirectory
    val location get() = file.toURI().toString()

    /**
     * listFiles returns null for a plain file or on an I/O error; either becomes an empty list.
     */
    override fun children() = file.listFiles().orEmpty().map { LocalFileNode(it) }
    override fun openStream(): InputStream = file.inputStream()
    fun mkdir() = file.mkdirs()
    fun toPath(): Path = file.toPath()
}

/**
 * Overwrites existing targets. The default onError rethrows, so the first failure stops the copy.
 */
fun copyDirectory(
    source: LocalFileNode,
    target: LocalFileNode,
    onError: (File, IOException) -> OnErrorAction = { _, e -> throw e },
) = source.file.copyRecursively(target.file, true, onError)

fun copyPath(source: Path, target: Path, vararg options: CopyOption): Path = Files.copy(source, target, *options)

/**
 * Overwrites an existing target file.
 */
fun copyFile(source: LocalFileNode, target: LocalFileNode) = source.file.copyTo(target.file, true)

/**
 * Child directories are created with mkdirs before recursing into them. Files directly under
 * target need target itself to exist already.
 */
fun copyNodeDirectory(source: FileNode, target: LocalFileNode) {
    for (child in source.children()) {
        val into = LocalFileNode(File(target.file, child.name))
        if (child.isDirectory) {
            into.mkdir()
            copyNodeDirectory(child, into)
        } else {
            copyNodeFile(child, into)
        }
    }
}

fun copyNodeFile(source: FileNode, target: LocalFileNode) {
    // The stream is closed even when the copy fails, and an existing target file is replaced.
    source.openStream().use { Files.copy(it, target.toPath(), StandardCopyOption.REPLACE_EXISTING) }
}
