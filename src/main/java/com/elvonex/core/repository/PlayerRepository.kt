package com.elvonex.core.repository

import com.tellerel.core.MyApplication
import com.tellerel.core.api2.ApiRequests

/**
 * Requests about the player's account.
 */
object PlayerRepository {
    // Logs in with the SMS code; a new phone (isNewUser, from the code's answer) is registered with
    // the password, whose rule the server applies.
    @Suppress("UNUSED_PARAMETER")
    fun register(phone: String, isNewUser: Boolean, password: String, sessionId: String, code: String, invite: String, callback: () -> Unit) =
        ApiRequests.registerWithPhone(phone, password, sessionId, code, invite, MyApplication.getInstance().packageName, callback)
}
