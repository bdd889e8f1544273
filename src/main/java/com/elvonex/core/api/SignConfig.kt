package com.elvonex.core.api

/**
 * The key that signed requests append before hashing.
 */
class SignConfig private constructor() {
    fun getSignKey(): String = "YOUR_SIGN_KEY"

    companion object {
        val instance = SignConfig()
    }
}
