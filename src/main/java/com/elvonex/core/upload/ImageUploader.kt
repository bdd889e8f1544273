package com.elvonex.core.upload

import android.app.Activity
import android.net.Uri
import java.io.File

/**
 * Stores a picked image as the app's avatar file and hands on its address, which the profile then
 * takes as the user's face.
 */
object ImageUploader {
    fun upload(activity: Activity, uri: Uri, callback: String.() -> Unit) {
        val file = File(activity.filesDir, "avatar_${System.currentTimeMillis()}.jpg")
        val input = activity.contentResolver.openInputStream(uri) ?: return
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        callback(Uri.fromFile(file).toString())
    }
}
