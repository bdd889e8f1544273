/*
 * Checks ApiClient's AES round trip, its MD5 hex digest and the request signature. It then checks
 * that a signed user-info request reaches its success callback.
 */
package com.tellerel.core.api

import backend.Host
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.api2.ApiRequests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Request signing and crypto.
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Before
    fun start() {
        Host.start()
    }

    @Test
    fun aesRoundTripAndMd5() {
        val secret = ApiClient.encryptAes("身份证 110101199003074758")
        assertNotEquals("身份证 110101199003074758", secret)
        assertEquals("身份证 110101199003074758", ApiClient.decryptAes(secret))
        assertEquals("e10adc3949ba59abbe56e057f20f883e", ApiClient.md5("123456"))
        ApiClient.deviceId = "dev"
        // signParams hashes its arguments in order, followed by deviceId and the key, so deviceId
        // is set first. Here that is the md5 of "ab", "dev" and the key.
        assertEquals(ApiClient.md5("ab" + "dev" + "YOUR_SIGN_KEY"), ApiClient.signParams("a", "b"))
    }

    @Test
    fun signedRequestIsAccepted() {
        var got: Any? = null
        val listener = object : ResultListener {
            override fun success(bean: Any) {
                got = bean
            }
        }
        com.elvonex.core.api.AppSettings.token = "1001"
        ApiRequests.requestUserInfo("com.tellerel.core", listener)
        // got is set only in success, so this passes once the request was accepted.
        assertTrue(Host.await { got != null })
    }
}
