package com.norrovex.myne

import android.app.DownloadManager
import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager

/**
 * What Android's download service does with the downloads the app enqueued, which Robolectric's DownloadManager
 * only records: fetches each waiting one into its destination and marks it successful, or failed when that fails.
 */
object Downloads {
    fun complete(context: Context) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The app's worker polls from another thread; the shadow answers its queries under this lock.
        synchronized(ShadowDownloadManager::class.java) {
            val ids = manager.query(DownloadManager.Query()).use { c -> List(c.count) { c.moveToNext(); c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) } }
            for (id in ids) {
                val request = shadowOf(shadowOf(manager).getRequest(id))
                if (request.status != 0 && request.status != DownloadManager.STATUS_PENDING) continue
                request.status = try {
                    val bytes = URL(request.uri.toString()).readBytes()
                    File(request.destination.path!!).writeBytes(bytes)
                    request.totalSize = bytes.size.toLong()
                    request.bytesSoFar = bytes.size.toLong()
                    DownloadManager.STATUS_SUCCESSFUL
                } catch (e: IOException) {
                    DownloadManager.STATUS_FAILED
                }
            }
        }
    }
}
