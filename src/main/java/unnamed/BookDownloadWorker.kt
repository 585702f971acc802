/*
 * Polls the Android DownloadManager for one download id, mirroring its status and progress into
 * the repository's entry for the book and into a progress state, and on success copies the
 * downloaded file into the app's private ebooks folder and reports its path through the callback.
 * The entry is registered before polling starts and removed half a second after polling stops.
 * Each pass of the loop queries a fresh cursor, maps the status to a progress value between 0 and
 * 1, and closes the cursor in finally.
 */
package unnamed

import android.app.DownloadManager
import com.norrovex.myne.api.models.Book
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.delay

class BookDownloadWorker(
    private val repository: BookDownloader,
    private val book: Book,
    private val downloadId: Long,
    private val fileName: String,
    private val sourceFile: File,
    private val callback: DownloadCallback,
    private val progressState: DownloadProgressState,
) {
    suspend fun run() {
        var running = true
        var progress = 0f

        // The entry must exist before the first pass, because the status and progress writes at
        // the end of each pass use safe calls and are silently dropped for a missing entry.
        this.repository.downloads[this.book.id] = DownloadEntry(this.downloadId)

        // Polls the download manager until the download has either finished or failed.
        while (running) {
            val cursor = this.repository.downloadManager.value.query(
                DownloadManager.Query().setFilterById(this.downloadId)
            )
            // The cursor is closed however the pass ends, a failed move of the file included.
            try {
                val status: Int
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndex("status"))

                    when (status) {
                        // A failure ends polling and resets progress to 0, while paused and
                        // pending keep the loop going with progress unchanged.
                        DownloadManager.STATUS_FAILED -> {
                            book.title
                            running = false
                            progress = 0f
                        }
                        DownloadManager.STATUS_PAUSED -> {
                            book.title
                        }
                        DownloadManager.STATUS_PENDING -> {
                            book.title
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            val totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"))
                            if (totalBytes > 0) {
                                val bytesSoFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far"))
                                // Progress is truncated to whole percent before scaling, so 2599
                                // of 10000 bytes gives 259900 / 10000 = 25, then 0.25. With an
                                // unknown total of 0 or less, the previous value is kept.
                                progress = (bytesSoFar * 100L / totalBytes).toFloat() / 100.0f
                            }
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            book.title
                            // Moves the downloaded file into the app's private "ebooks" folder.
                            val booksDir = File(this.repository.context.filesDir, "ebooks")
                            if (!booksDir.exists()) {
                                booksDir.mkdirs()
                            }
                            val destFile = File(booksDir, this.fileName)

                            // Any exception thrown in this block propagates out of run after the
                            // cursor closes, so the book's entry is never removed from the
                            // downloads map.
                            if (!sourceFile.exists()) {
                                throw FileSystemException(
                                    sourceFile,
                                    null,
                                    "The source file doesn't exist."
                                )
                            }

                            // An existing file of the same name is deleted first, so the copy
                            // replaces it rather than appending to it.
                            if (destFile.exists()) {
                                if (!destFile.delete()) {
                                    throw FileSystemException(
                                        sourceFile,
                                        destFile,
                                        "Tried to overwrite the destination, but failed to delete it."
                                    )
                                }
                            }

                            if (sourceFile.isDirectory) {
                                if (!destFile.mkdirs()) {
                                    throw FileSystemException(
                                        sourceFile,
                                        destFile,
                                        "Failed to create target directory."
                                    )
                                }
                            } else {
                                destFile.parentFile?.mkdirs()
                                FileInputStream(sourceFile).use { input ->
                                    FileOutputStream(destFile).use { output ->
                                        input.copyTo(output)
                                    }
                                }
                            }

                            // The result of deleting the source is ignored. The callback gets the
                            // new path before progress reaches 1 and before the loop stops.
                            sourceFile.delete()
                            this.callback.onFinished(destFile.absolutePath)
                            progress = 1.0f
                            running = false
                        }
                    }
                } else {
                    // A query that returns no row for this id is treated as a failure and ends
                    // polling.
                    book.title
                    status = DownloadManager.STATUS_FAILED
                    running = false
                    progress = 0f
                }

                this.repository.downloads[this.book.id]?.status = status
                this.progressState.update(progress, status)
                this.repository.downloads[this.book.id]?.resultHolder?.value = progress
            } finally {
                cursor.close()
            }
        }

        // The delay keeps the final status visible in the downloads map for 500 ms before the
        // entry is removed.
        delay(500L)
        this.repository.downloads.remove(this.book.id)
    }
}
