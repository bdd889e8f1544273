/*
 * Builds Retrofit services over one shared OkHttp client and holds helpers the requests use: AES
 * encryption with a tweaked Base64 form, an Android id lookup, and MD5 request signing. signParams
 * reads the deviceId field, so fetchDeviceId must run before signing, or an empty id goes into the
 * hash. Every create call builds a new Retrofit instance, while all of them reuse the same client.
 */
package com.tellerel.core.api

import android.content.Context
import android.provider.Settings
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import com.elvonex.atools.util.device.DeviceInfo
import com.tellerel.core.api.data.local.prefs.AccountSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

/**
 * A singleton, so client and deviceId are process-wide state shared by every caller.
 */
object ApiClient {

/**
 * Every service built below uses this client, so they share its connection pool and its 60-second
 * connect, read and write limits.
 */
val client: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .retryOnConnectionFailure(true)
    .build()

fun createPrimaryApi(): ApiService {
    // Only this builder registers the RxJava adapter, with calls subscribed on the io scheduler;
    // the other builders rely on the return types Retrofit handles without an adapter.
    return Retrofit.Builder()
        .baseUrl(BaseUrls.primaryBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ApiService::class.java)
}

fun createSecondaryApi(): ApiService {
    return Retrofit.Builder()
        .baseUrl(BaseUrls.secondaryBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

fun createTertiaryApi(): ApiService {
    return Retrofit.Builder()
        .baseUrl(BaseUrls.tertiaryBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

// The core library's requests (com.elvonex.core.api.ApiService) on the primary server
fun createCoreApi(): com.elvonex.core.api.ApiService {
    return Retrofit.Builder()
        .baseUrl(BaseUrls.primaryBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(com.elvonex.core.api.ApiService::class.java)
}

// AES/ECB, Base64 without line breaks, with '+' swapped for '_'
@Throws(Exception::class)
fun encryptAes(sSrc: String): String {
    val raw = "AES_KEY_16_BYTES".toByteArray(charset("utf-8"))
    val skeySpec = SecretKeySpec(raw, "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
    val encrypted = cipher.doFinal(sSrc.toByteArray(charset("utf-8")))
    // decryptAes undoes the '+' swap, while '/' and '=' stay as they are.
    return Base64.encodeToString(encrypted, Base64.NO_WRAP).replace("+", "_")
}

@Throws(Exception::class)
fun decryptAes(sSrc: String): String {
    // Standard Base64 has no '_', so turning each one back into '+' restores the exact encoded
    // text.
    val encrypted = Base64.decode(sSrc.replace("_", "+"), Base64.NO_WRAP)
    val raw = "AES_KEY_16_BYTES".toByteArray(charset("utf-8"))
    val skeySpec = SecretKeySpec(raw, "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, skeySpec)
    val original = cipher.doFinal(encrypted)
    return String(original, charset("utf-8"))
}

// Falls back to a random UUID when the Android id is missing
fun Context.getAndroidId(): String {
    var id = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
    // A generated UUID is new on each call, so the result is not stable in that case.
    if (id.isNullOrEmpty()) {
        id = UUID.randomUUID().toString()
    }
    return id
}

/**
 * Stays empty until fetchDeviceId runs, and signParams appends whatever it holds at that moment.
 */
var deviceId: String = ""

fun fetchDeviceId(): String {
    deviceId = DeviceInfo.id()
    return deviceId
}

// MD5 of all parts, followed by the device id and the signing key
fun signParams(vararg parts: String): String {
    var result = ""
    for (part in parts) {
        result += part
    }
    result += deviceId
    // For example, parts "a" and "b" with deviceId "d" hash "abd" followed by the sign key.
    return md5(result + AccountSettings.signKey())
}

fun md5(string: String): String {
    var md5 = ""
    try {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(string.toByteArray())
        val md5StrBuff = StringBuffer()
        for (i in bytes.indices) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff"; a byte of
            // 10 gives "a", which is padded to "0a", so each byte takes two characters.
            val tempStr = Integer.toHexString(0xFF and bytes[i].toInt())
            md5StrBuff.append(if (tempStr.length == 1) "0$tempStr" else tempStr)
        }
        md5 = md5StrBuff.toString()
    } catch (e: NoSuchAlgorithmException) {
        // On this failure the method returns the empty string set above.
        e.printStackTrace()
    }
    return md5
}
}
