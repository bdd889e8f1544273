/*
 * Shows one game's detail screen with a promo video, trimmed title, tag line, perks text, a
 * favorite toggle, a purchase button and a download button that either downloads, resumes or opens
 * the installed app. onCreate restores saved download tasks, wires click handlers in initViews,
 * then initData starts three independent requests whose callbacks fill the fields gameId, apkUrl,
 * size, name, icon, favorite and favoriteId. Three 100 ms CountDownTimers (after the detail load,
 * in MiddleTimer and in onResume) decide whether the game is installed by matching a LitePal Game
 * record's packageName against installed packages, and they set the shared installed flag. The
 * download button's click handler is attached only in MiddleTimer.onFinish and reads that flag
 * together with apkUrl.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.jzvd.Jzvd
import com.elvonex.atools.util.WindowHelper
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.Safety
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.requests.GameRepository
import com.elvonex.core.requests.GiftRepository
import com.tellerel.core.R
import com.tellerel.core.download.AnimButtonState
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.http.bean.GameDetailMiddle
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.uis.AnimDownloadProgressButton
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.JzvdStdVolume
import com.tellerel.core.utils.LoginClickListener
import com.lzy.okgo.db.DownloadManager
import com.lzy.okserver.OkDownload
import kotlinx.android.synthetic.main.activity_game_detail_zsz.*
import org.litepal.LitePal

class GameDetailZszActivity: BaseActivity(), ResultCallback {
    /**
     * Alias for the activity, used inside anonymous listener objects where `this` would refer to
     * the listener itself.
     */
    val self: GameDetailZszActivity = this
    /**
     * Filled by the getHwGameContent callback; the purchase button sends it as the account lookup
     * key and the "gameId" extra.
     */
    var gameId = ""
    var image = ""
    var apkUrl = ""
    var size = ""
    var name = ""
    var icon = ""
    /**
     * Holds "1" when the game is a favorite. It starts as the empty string, so a tap before
     * initData's response arrives takes the add-favorite branch.
     */
    var favorite = ""
    var favoriteId = ""
    lateinit var beans: BtGameBean
    /**
     * Written by whichever install check ran last; when true, the download click launches the app
     * instead of downloading it.
     */
    var installed = false
    private fun initViews() {
        // The null-safe call leaves nothing set when the layout has no download button.
        findViewById<AnimDownloadProgressButton>(R.id.download)?.setTextSize(35f)
        findViewById<LinearLayout>(R.id.bot_kf).setOnClickListener {
            IntentUtils.startActivity(this,
                KfHsyActivity::class.java)
        }
        // The gift list is opened with AppSettings.gameId, not the gameId field, and only when the
        // network is available.
        findViewById<LinearLayout>(R.id.libaotv).setOnClickListener(object : LoginClickListener(){
            override fun onViewClick(v: View?) {
                if (AppUtils.isNetworkAvailable(self)){
                    IntentUtils.startActivity(self, AllGiftActivity::class.java, "gids" to AppSettings.gameId)
                }
            }
        })


        val drawable = resources.getDrawable(R.drawable.game_xq_collect_false)
        val collectedDrawable = resources.getDrawable(R.drawable.game_xq_collect_true)
        // setCompoundDrawables draws nothing unless bounds are set, so both icons are given a 20
        // dp square here.
        drawable.setBounds(0, 0, IntentUtils.dpToPx(self, 20f), IntentUtils.dpToPx(self, 20f))
        collectedDrawable.setBounds(0, 0, IntentUtils.dpToPx(self, 20f), IntentUtils.dpToPx(self, 20f))
        findViewById<TextView>(R.id.tvAddDiscuss).setCompoundDrawables(null, drawable, null, null)
        findViewById<TextView>(R.id.tvAddDiscuss)?.setOnClickListener {
            if (AppUtils.isNetworkAvailable(this)) {
                // "1" means favorited. Removal uses the server-side favoriteId, while adding uses
                // AppSettings.gameId.
                if (favorite == "1") {
                    GameRepository.removeFavorite(favoriteId, 0, object :
                        ResultCallback {
                        override fun onError(error: String) {
                            Toast.makeText(self, error, Toast.LENGTH_SHORT).show()
                        }
                        override fun onEmpty() {
                            // On success the icon, favorite and favoriteId are all reset, so the
                            // next tap takes the add branch.
                            findViewById<TextView>(R.id.tvAddDiscuss)?.setCompoundDrawables(null, drawable, null, null)
                            favorite = "0"
                            favoriteId = ""
                        }
                    })
                } else {
                    GameRepository.addFavorite(AppSettings.gameId, 0, object :
                        ResultCallback {
                        override fun onError(error: String) {
                            Toast.makeText(self, error, Toast.LENGTH_SHORT).show()
                        }

                        override fun onEmpty() {
                            findViewById<TextView>(R.id.tvAddDiscuss)?.setCompoundDrawables(null, collectedDrawable, null, null)

                            // The add call does not hand back a favorite id, so the game is
                            // fetched again to read shoucang and shoucang_id for a later removal.
                            GiftRepository.fetchGame(object : ResultCallback {
                                override fun onSuccess(bean: Any) {
                                    bean as Game
                                    favorite = bean.shoucang
                                    favoriteId = bean.shoucang_id
                                }
                            })
                        }
                    })
                }
            }
        }
        val umengChannel = getApplicationMetaValue("UMENG_CHANNEL")
        findViewById<TextView>(R.id.getBtn).setOnClickListener(object : LoginClickListener(){
            override fun onViewClick(v: View?) {
                // Not logged in opens the login screen; otherwise the server's code picks the next
                // screen.
                if (!AppUtils.isLogin()){
                    IntentUtils.startActivity(this@GameDetailZszActivity, LoginActivity::class.java)
                }else{
                    ApiRequests.getGameAccountsByPack(this@GameDetailZszActivity, gameId, packageName) {
                        // 1 opens the purchase screen with a fixed price of "1", 2 opens identity
                        // verification, 3 opens NewsShouYouActivity, and any other code shows the
                        // server message as a toast.
                        when (code) {
                            1 -> {
                                IntentUtils.startActivity(self, BuyGameYiYuanActivity::class.java,
                                    "titles" to game_name.text,
                                    "img" to image,
                                    "price" to "1",
                                    "gameId" to gameId
                                )}
                            2 -> IntentUtils.startActivity(self, VerifiedActivity::class.java)
                            3 -> IntentUtils.startActivity(self, NewsShouYouActivity::class.java)
                            else -> AppUtils.showToast(message)
                        }
                    }
                }
            }
        })
        WindowHelper.setStatusBarLight(self, true)
    }

    /**
     * Reads a string from the application's manifest meta-data. If the key is absent, the string
     * template turns the null result into the text "null". Only NameNotFoundException is caught,
     * and it leaves the empty string.
     */
    private fun getApplicationMetaValue(name: String?): String {
        var value = ""
        try {
            val info = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            value = "${info.metaData.getString(name)}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return value
    }

    private fun initData() {
        // The lambda runs with the GameDetailMiddle response as receiver, so aurl, shoucang and
        // fuli_info are its properties. Setting apkUrl here is what later lets the download click
        // proceed instead of showing the no-package toast.
        ApiRequests.getGameDetailMiddle(self) {
            fulicontent.text = Html.fromHtml(fuli_info)
            apkUrl = aurl
            favorite = "${shoucang}"
            favoriteId = shoucang_id
            val drawable = resources.getDrawable(R.drawable.game_xq_collect_false)
            val collectedDrawable = resources.getDrawable(R.drawable.game_xq_collect_true)
            drawable.setBounds(0, 0, IntentUtils.dpToPx(self, 20f), IntentUtils.dpToPx(self, 20f))
            collectedDrawable.setBounds(0, 0, IntentUtils.dpToPx(self, 20f), IntentUtils.dpToPx(self, 20f))
            if (favorite == "1") {
                findViewById<TextView>(R.id.tvAddDiscuss)?.setCompoundDrawables(null, collectedDrawable, null, null)
            } else {
                findViewById<TextView>(R.id.tvAddDiscuss)?.setCompoundDrawables(null, drawable, null, null)
            }
            // Passes the response itself to MiddleTimer, which fires once after about 100 ms to
            // run the install check and attach the download click handler.
            MiddleTimer(this, 100, 100).start()
        }
        ApiRequests.loadGameDetail(self) {
            // Qualified this is needed because the response receiver has its own size, name and
            // icon, which would shadow the activity fields.
            this@GameDetailZszActivity.size = size
            this@GameDetailZszActivity.name = name
            this@GameDetailZszActivity.icon = icon
            // For a size of "120" the label reads "下载(120 MB)" until the install check below
            // replaces it.
            findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText("下载(${size} MB)")
            object : CountDownTimer(100, 100) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Reads apkUrl as it stands when the timer fires; that value comes from the
                    // getGameDetailMiddle callback. The local list shadows the beans field.
                    val beans = LitePal.where("aurl = ?", apkUrl).find(Game::class.java)
                    if (beans.isNotEmpty()) {
                        // Counts installed packages whose name equals the record's packageName. A
                        // count of 0 means not installed, so the download state is refreshed; any
                        // match sets the label to "打开".
                        val packageInfoList = packageManager.getInstalledPackages(0)//获取所有已安装程序的包信息
                        var num = 0//判断第N款软件是否已经安装的标志位。
                        for (i in packageInfoList.indices) {//从数组中依次读取元素。
                            if (packageInfoList[i].packageName == beans[0].packageName) {
                                num++
                            }
                        }
                        if (num == 0) {
                            findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText("下载(${this@GameDetailZszActivity.size} MB)")
                            AnimButtonState().checkState(self, apkUrl, findViewById(R.id.download), this@GameDetailZszActivity.size)
                            installed = false
                        } else {
                            findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText(
                                "打开")
                            installed = true
                        }
                    }else{

                        AnimButtonState().checkState(self, apkUrl, findViewById(R.id.download), this@GameDetailZszActivity.size)
                        installed = false
                    }
                }
            }.start()

        }
        ApiRequests.getHwGameContent {
            this@GameDetailZszActivity.image = video.image
            this@GameDetailZszActivity.gameId = id
            if (video.viewtype == "2"){
                // Only viewtype "2" sets up and auto-starts the video by clicking its start
                // button; every other value hides the player.
                findViewById<JzvdStdVolume>(R.id.jzvideo).setUp(video.video, "", Jzvd.SCREEN_NORMAL)
                findViewById<JzvdStdVolume>(R.id.jzvideo).visibility = View.VISIBLE
                findViewById<JzvdStdVolume>(R.id.jzvideo).startButton.performClick()
            }else{
                findViewById<JzvdStdVolume>(R.id.jzvideo).visibility = View.GONE
            }
            // Cuts the title at the first full-width "（", or failing that at the first "-". For
            // example, "Hero（Test）" becomes "Hero", "Hero-S1" becomes "Hero", and "A-B（C）" becomes
            // "A-B" because the parenthesis is checked first.
            if (name.indexOf("（") == -1 && name.indexOf("-") == -1){
                game_name.text = name
            }else if (name.indexOf("（") != -1){
                game_name.text = name.substring(0, name.indexOf("（"))
            }else if (name.indexOf("-") != -1){
                game_name.text = name.substring(0, name.indexOf("-"))
            }
            var biaoqian = ""
            // Joins one to three tags with "+", for example ["RPG","Card"] gives "RPG+Card". Zero
            // tags or more than three leave desc empty.
            when (this.biaoqian.size) {
                1 -> {
                    biaoqian = this.biaoqian[0]
                }
                2 -> {
                    biaoqian = this.biaoqian[0]+"+"+this.biaoqian[1]
                }
                3 -> {
                    biaoqian = this.biaoqian[0]+"+"+this.biaoqian[1]+"+"+this.biaoqian[2]
                }
            }
            desc.text = biaoqian
        }
    }
    override fun onBackPressed() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
    /**
     * One-shot timer that runs the install check for a GameDetailMiddle response and then attaches
     * the download button's click handler; the tick callback is empty and only onFinish matters.
     */
    inner class MiddleTimer(
        private val detail: GameDetailMiddle,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            var beans = LitePal.where("aurl = ?", detail.aurl).find(Game::class.java)
            if (beans.isNotEmpty()) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so the catch below is the usual not-installed path, not just an
                    // error case.
                    val info: PackageInfo? = packageManager.getPackageInfo(beans[0].packageName, 0)
                    if (info == null) {
                        AnimButtonState().checkState(self, detail.aurl, findViewById(R.id.download), size)
                        installed = false
                    } else {
                        findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText("打开")
                        installed = true
                    }
                } catch (e: Exception) {
                    AnimButtonState().checkState(self, detail.aurl, findViewById(R.id.download), size)
                    installed = false
                }
            } else {
                AnimButtonState().checkState(self, detail.aurl, findViewById(R.id.download), size)
                installed = false
            }
            findViewById<AnimDownloadProgressButton>(R.id.download)?.setOnClickListener {
                if (AppUtils.isNetworkAvailable(self)) {
                    // Every download tap first fetches the safety status. Only the first nav entry
                    // is read, and if its name is not "实名认证" the tap does nothing.
                    GameRepository.checkSafety(object : ResultCallback {
                        override fun onSuccess(bean: Any) {
                            if (bean is Safety) {
                                if (bean.nav[0].name == "实名认证") {
                                    // A verified user gets one of three outcomes: a toast when
                                    // apkUrl is empty, a launch when installed, or a new download.
                                    // An unverified user is sent to VerifiedActivity.
                                    if (bean.nav[0].status == "已认证") {
                                    if (apkUrl.isEmpty()) {
                                        Toast.makeText(self, "当前游戏不支持下载,请联系客服添加游戏包", Toast.LENGTH_SHORT).show()
                                    } else if (installed) {
                                        // beans is a var captured by this closure, so it is
                                        // reloaded here when empty before reading its first
                                        // element.
                                        if (beans.size == 0) {
                                            beans = LitePal.where("aurl = ?", detail.aurl).find(Game::class.java)
                                        }
                                        val packageIntent: Intent? =
                                            packageManager.getLaunchIntentForPackage(beans[0].packageName);
                                        if (packageIntent != null) {
                                            // Assigning the flags replaces any flags the launch
                                            // intent already carried with FLAG_ACTIVITY_NEW_TASK
                                            // alone.
                                            packageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            startActivity(packageIntent)
                                        }
                                    } else {
                                        // Downloads detail.aurl, which is the same URL initData
                                        // copied into apkUrl, under the game name and icon held in
                                        // the activity fields.
                                        AnimButtonState().startDownload(self, detail.aurl, name, icon, findViewById(R.id.download))
                                    }
                                    } else {
                                            IntentUtils.startActivity(self, VerifiedActivity::class.java)
                                    }
                                }
                            }
                        }
                        override fun onError(error: String) {
                            AppUtils.showToast(error)
                        }
                    })
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Download tasks are restored before any views exist so that the later checkState calls
        // can find existing tasks for apkUrl.
        OkDownload.restore(DownloadManager.getInstance().all)
        setContentView(R.layout.activity_game_detail_zsz)
        // Click handlers are wired before data arrives; the network callbacks in initData fill the
        // fields those handlers read.
        initViews()
        initData()
    }
    override fun onPause() {
        super.onPause()
        // Pauses playback and then releases every player, so nothing keeps playing while the
        // screen is hidden.
        Jzvd.goOnPlayOnPause()
        Jzvd.releaseAllVideos();
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT

        // Repeats the detail-load install check, so the button shows "打开" or the download state
        // for installs or removals that happened while paused. On the first resume, apkUrl may
        // still be empty, and that takes the no-record branch.
        object : CountDownTimer(100, 100) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                val beans = LitePal.where("aurl = ?", apkUrl).find(Game::class.java)
                if (beans.isNotEmpty()) {
                    val packageInfoList = packageManager.getInstalledPackages(0)//获取所有已安装程序的包信息
                    var num = 0//判断第N款软件是否已经安装的标志位。
                    for (i in packageInfoList.indices) {//从数组中依次读取元素。
                        if (packageInfoList[i].packageName == beans[0].packageName) {
                            num++
                        }
                    }
                    if (num == 0) {
                        findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText("下载(${size} MB)")
                        AnimButtonState().checkState(self, apkUrl, findViewById(R.id.download), size)
                        installed = false
                    } else {
                        findViewById<AnimDownloadProgressButton>(R.id.download)?.setCurrentText("打开")
                        installed = true
                    }
                }else{
                    AnimButtonState().checkState(self, apkUrl, findViewById(R.id.download), size)
                    installed = false
                }
            }
        }.start()

    }


}
