package com.elvonex.core.beans

/**
 * The answer to an SMS code request: the session the code belongs to, and reg 0 for a phone that
 * has no account yet.
 */
data class SmsResult(
    var sessionid: String = "",
    var reg: Int = 0
)
