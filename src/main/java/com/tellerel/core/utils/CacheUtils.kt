package com.tellerel.core.utils

import java.io.File
import java.util.Locale

/**
 * The size of a cache folder and its clearing.
 */
object CacheUtils {
    // Every file below the folder, in MB with two decimals.
    fun getCacheSize(path: String): String {
        val bytes = File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return String.format(Locale.US, "%.2fMB", bytes / 1048576.0)
    }

    // Deletes everything below the folder; the folder itself stays.
    fun clearCache(path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
