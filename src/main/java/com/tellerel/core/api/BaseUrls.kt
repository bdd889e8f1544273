package com.tellerel.core.api

/**
 * Base addresses of the backend. The setting "tellerel.baseUrl" (a system property of the host)
 * points them at a server; without it they point at port 8080 of this machine.
 */
object BaseUrls {
    fun primaryBaseUrl(): String = System.getProperty("tellerel.baseUrl", "http://127.0.0.1:8080/")

    fun secondaryBaseUrl(): String = primaryBaseUrl()

    fun tertiaryBaseUrl(): String = primaryBaseUrl()
}
