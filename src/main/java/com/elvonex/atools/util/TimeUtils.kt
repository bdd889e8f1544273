package com.elvonex.atools.util

object TimeUtils {
    // Seconds since the epoch, as the signed requests send them.
    fun getTimestamp(): Long = System.currentTimeMillis() / 1000
}
