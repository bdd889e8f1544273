/*
 * Shows a purchase page for one game: it reads the title, image, price and game id from the
 * launching intent, fills the header views, then loads a web page whose query carries the stored
 * token, game id and price. onCreate must call initUI before initView, because initView builds the
 * URL from the gameId and price that initUI sets. The web view's clients turn JavaScript alerts
 * into toasts or a jump to ZJLSActivity. They load http links in place with a Referer header, hand
 * other schemes to an outside app, and hide a page element after each load.
 */
package com.tellerel.core.activities

import android.net.http.SslError
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elvonex.core.api.AppSettings
import com.elvonex.core.config.http.HttpConfig
import com.tellerel.core.R
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.load
import com.tellerel.core.utils.toast

import java.util.HashMap

import kotlinx.android.synthetic.main.buy_game_aiwan.*
import kotlinx.android.synthetic.main.buy_game_aiwan.price as priceView

import org.jetbrains.anko.browse

class BuyGameYiYuanActivity : BaseActivity() {

    private var url: String? = null
    private var emptyString = ""
    private var title = ""
    private var imageUrl = ""
    private var price = ""
    private var gameId = ""

    private fun initView() {
        val user = AppSettings.token
        url =
            "https://www.gamebox.example/?ct=appfl&ac=user_h5p&user_id=${user}==&game_id=${gameId}&money=$price"

        //获得WebView设置管理类
        val webSettings: WebSettings = webview_test.settings
        //允许webview对文件的操作
        webSettings.allowFileAccess = true
        //启用js功能
        webSettings.javaScriptEnabled = true
        //支持缩放(适配到当前屏幕)
        webSettings.setSupportZoom(true)
        //开启内置缩放支持，用来配置是否开启WebView缩放功能，为true时，可以缩放，反之则不行。
        webSettings.builtInZoomControls = true
        //关闭webview中缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //启用数据库
        webSettings.databaseEnabled = true
        //允许H5页面中的音视频自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.domStorageEnabled = true
        webview_test.loadUrl(url ?: "")
        //设置各种监听集合
        webview_test.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // A progress of 100 means the load has finished, so the pull-to-refresh spinner on
                // root is stopped here.
                if (newProgress == 100) {
                    root.isRefreshing = false//停止刷新
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }

        //设置各种监听
        webview_test.webChromeClient = object : WebChromeClient() {
            // Alert text works as a command: an exact match of "中奖记录" opens ZJLSActivity, and any
            // other non-null text is toasted. Both branches cancel the pending JsResult so the
            // page is not left waiting, and returning true keeps the WebView from drawing its own
            // dialog.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                when (message) {
                    "中奖记录" -> {
                        result?.cancel()
                        IntentUtils.startActivity(this@BuyGameYiYuanActivity, ZJLSActivity::class.java)
                    }
                    else -> {
                        message?.toast()
                        result?.cancel()
                    }
                }
                return true
            }

        }
        webview_test.webViewClient = object : WebViewClient() {
            // Any URL that starts with "http", which includes https, is reloaded in this WebView
            // with HttpConfig.referer() as its Referer header. Returning true stops the default
            // load that would go out without that header. Other schemes go to Anko's browse(),
            // which starts a view intent for an outside app. If either path throws, returning
            // false lets the WebView handle the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    if (url.startsWith("http")) {
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Referer"] = HttpConfig.referer()
                        view.loadUrl(url, extraHeaders)
                        true
                    } else {
                        //在这个地方用browse()这个方法调用第三方应用，即可完成功能
                        browse(url)
                        true
                    }
                } catch (e: Exception) {
                    false
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            // This runs after every finished page, redirects included, and injects a script that
            // hides the element with id j_page_header.
            override fun onPageFinished(view: WebView, url: String) {
                view.loadUrl("javascript:(function() {document.getElementById(\"j_page_header\").style.display='none';})()")
                super.onPageFinished(view, url)

            }
        }
    }

    /**
     * Each extra is read with !!, so a launch missing titles, img, price or gameId throws
     * NullPointerException from onCreate. The price is shown with a ￥ prefix, so "1" displays as
     * "￥1".
     */
    fun initUI() {
        title = intent.getStringExtra("titles")!!
        imageUrl = intent.getStringExtra("img")!!
        price = intent.getStringExtra("price")!!
        gameId = intent.getStringExtra("gameId")!!
        tvTitles.text = title
        ivImage.load(imageUrl)
        priceView.text = "￥$price"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_game_aiwan)
        initUI()
        initView()
    }

}
