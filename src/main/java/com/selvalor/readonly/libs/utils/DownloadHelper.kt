/*
 * Builds a DownloadManager request that saves a URL into the public Downloads directory, queues
 * it, and shows a toast. The file name is the URL's last path segment with any fragment and query
 * cut off, plus the extension the platform maps from the MIME type. The host segment becomes the
 * description. A SecurityException raised while building or queuing is rethrown with a
 * storage-permission message.
 */
package com.selvalor.readonly.libs.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.selvalor.readonly.R
import com.selvalor.readonly.libs.showToast

object DownloadHelper {

    fun downloadFile(context: Context, url: String, mimeType: String?): Long {
        val id: Long
        try {
            val link = stripFragmentAndQuery(url.split("/").run { this[this.size - 1] })
            val domain = url.split("/")[2]
            val title = link + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri).apply {
                setTitle(title)
                setMimeType(mimeType)
                setDescription(domain)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!downloads.exists()) downloads.mkdirs()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setVisibleInDownloadsUi(true)
            }
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            id = downloadManager.enqueue(request)
            context.showToast(R.string.message_download_started)
        } catch (e: SecurityException) {
            throw SecurityException("No permission allowed: android.permission.WRITE_EXTERNAL_STORAGE")
        }

        return id
    }

    private fun stripFragmentAndQuery(url: String): String {
        var link = if (url.isNotEmpty()) url else ""
        link.run {
            // strip fragment from the end of the url
            val start = indexOf('#')
            // The cut happens only when the mark is past index 0, so a segment that starts with #
            // or ? is kept whole.
            if (start > 0) {
                link = url.substring(0, start)
            }
            // strip query string from the end of the url
            val end = link.indexOf('?')
            if (end > 0) {
                link = link.substring(0, end)
            }
        }
        return link
    }

}
