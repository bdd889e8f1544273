/*
 * Fixed page addresses for the registration agreement and the privacy policy.
 */
package com.elvonex.core.api

object AgreementLinks {
    fun registerAgreementUrl() = "https://m.app.example/zsz_zh_agreement"

    fun privacyUrl() = "https://m.app.example/zsz_zh_privacy"
}
