// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: instead of a
// local proxy it saves each video to the app's cache folder in the background, and gives the saved
// file once it is complete.
package com.danikula.videocache

import android.content.Context
import android.net.Uri
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Collections

class HttpProxyCacheServer(context: Context) {
    private val folder = File(context.externalCacheDir ?: context.cacheDir, "video-cache")
    private val client = OkHttpClient()
    private val saving = Collections.synchronizedSet(HashSet<String>())

    /** The address to play [url] from: its saved file, else [url] itself while the file is saved. */
    fun getProxyUrl(url: String): String {
        val file = File(folder, MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) })
        if (file.exists()) return Uri.fromFile(file).toString()
        val httpUrl = HttpUrl.parse(url) ?: return url
        if (saving.add(url)) client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                saving.remove(url)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val part = File(folder, file.name + ".part")
                    if (response.isSuccessful && (folder.isDirectory || folder.mkdirs())) {
                        part.outputStream().use { response.body()!!.byteStream().copyTo(it) }
                        part.renameTo(file)
                    }
                } finally {
                    response.close()
                    saving.remove(url)
                }
            }
        })
        return url
    }
}
