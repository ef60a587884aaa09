package com.talnolia.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object RealPathUtil {

    /**
     * The file path of a file:// or content:// uri. A content uri with no _data column is copied
     * to a cache file, whose path is returned; "" when nothing can be read.
     */
    fun getRealPath(context: Context, uri: Uri): String {
        // A file uri already carries the path.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                // getColumnIndex returns -1 when _data is absent, so the column is checked first.
                // A null path falls through to the copy.
                if (column >= 0 && it.moveToFirst()) it.getString(column)?.let { path -> return path }
            }
        } catch (e: Exception) {
        }
        // Query failures and a missing _data column both end up copying the stream.
        val input = context.contentResolver.openInputStream(uri) ?: return ""
        // Each call writes a new file in cacheDir, named by the current time in milliseconds.
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }
}
