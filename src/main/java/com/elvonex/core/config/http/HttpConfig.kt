package com.elvonex.core.config.http

import com.tellerel.core.api.BaseUrls

/**
 * Values the app's web pages send with their requests.
 */
object HttpConfig {
    // The site the pages are opened from: the app's server.
    fun referer(): String = BaseUrls.primaryBaseUrl()
}
