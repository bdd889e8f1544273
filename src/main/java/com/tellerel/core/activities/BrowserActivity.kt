package com.tellerel.core.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elvonex.core.api.WebLinks

/**
 * A web page in the app: the url and title extras named by WebLinks.
 */
class BrowserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        web.webViewClient = WebViewClient()
        setContentView(web)
        intent.getStringExtra(WebLinks.urlKey())?.let { web.loadUrl(it) }
    }
}
