/*
 * Shows one game's detail screen and drives an action button that either downloads the game or
 * opens it once installed. Four independent API requests in initData fill the views and shared
 * fields: getGameDetailMiddle sets aurl, loadGameDetail sets size, gameName and icon, and
 * getHwGameContent sets gameId. Those fields, plus isInstalled, are then read by the 100 ms
 * timers, by onResume and by the click handlers. A channel check in initViews chooses between an
 * account mode that shows getBtn and a download mode that shows the download button. Button state
 * comes from a LitePal Game record keyed by aurl and from whether that record's package is
 * installed.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.elvonex.atools.util.WindowHelper
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.Safety
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.requests.GameRepository
import com.tellerel.core.R
import com.tellerel.core.dialogs.DialogUtils
import com.tellerel.core.download.AnimButtonState
import com.tellerel.core.fragments.WelfareFragment
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.LoginClickListener
import com.lzy.okgo.db.DownloadManager
import com.lzy.okserver.OkDownload
import kotlinx.android.synthetic.main.activity_game_detail_hsy.*
import org.litepal.LitePal

class GameDetailHsyActivity : BaseActivity(), ResultCallback {
    val context = this
    /**
     * Filled by the getHwGameContent callback and sent as the game parameter when getBtn asks for
     * accounts.
     */
    var gameId:String = ""

    override fun onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if(Jzvd.backPress()){
            return
        }
        super.onBackPressed()
    }
    var coverImage:String = ""
    var aurl:String = ""
    var size:String = ""
    /**
     * Written by every timer's onFinish; the download click reads it to choose between launching
     * the installed package and starting a download.
     */
    var isInstalled = false
    var gameName : String = ""
    var icon : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved download tasks are restored into OkDownload before the layout and the button state
        // are built.
        OkDownload.restore(DownloadManager.getInstance().all)

        setContentView(R.layout.activity_game_detail_hsy)
        initViews()
        initData()
    }

    private fun initViews() {
        download?.setTextSize(35f)
        bot_kf.setOnClickListener {
            IntentUtils.startActivity(this, KfHsyActivity::class.java)
        }
        btn_lqlib.setOnClickListener(object : LoginClickListener() {
            override fun onViewClick(v: View?) {
                // Passes AppSettings.gameId as "gids", not this activity's gameId field.
                IntentUtils.startActivity(this@GameDetailHsyActivity, AllGiftActivity::class.java,"gids" to AppSettings.gameId)
            }
        })
        bot_djq.setOnClickListener {
            if(AppUtils.checkLogin(this)){
                IntentUtils.startActivity(this, VoucherActivity::class.java)
            }
        }

        // The channel comes from the manifest meta-data. A response of "0" turns on account mode,
        // which shows getBtn and the two hint rows and hides download. Any other value does the
        // reverse. The choice is stored in AccountSettings.accountMode.
        val umengChannel = getApplicationMetaValue("UMENG_CHANNEL")
        ApiRequests.getUmengTest(umengChannel){
            if(result.data=="0"){
                AccountSettings.accountMode = true
                getBtn.visibility = View.VISIBLE
                download.visibility = View.GONE
                transhintll.visibility = View.VISIBLE
                wenxinll.visibility = View.VISIBLE
            }else{
                AccountSettings.accountMode = false
                getBtn.visibility = View.GONE
                download.visibility = View.VISIBLE
                transhintll.visibility = View.GONE
                wenxinll.visibility = View.GONE
            }
        }
        getBtn.setOnClickListener(object : LoginClickListener() {
            override fun onViewClick(v: View?) {
                if(!AppUtils.isLogin()){
                    IntentUtils.startActivity(this@GameDetailHsyActivity, LoginActivity::class.java)
                }else{
                    // Asks for accounts for this game and this app's package. Code 1 shows the
                    // account dialog with the returned uname and the current button and game-name
                    // texts. Code 2 opens verification and code 3 opens the news screen. Other
                    // codes except 4 show the message as a toast.
                    ApiRequests.getGameAccountsByPack(this@GameDetailHsyActivity, gameId, packageName) {
                        when(code){
                            1->{
                                DialogUtils.showAccountDialog(this@GameDetailHsyActivity,data.uname,getBtn.text.toString(),game_name.text.toString())
                            }
                            2->{
                                IntentUtils.startActivity(this@GameDetailHsyActivity, VerifiedActivity::class.java)
                            }
                            3->{
                                IntentUtils.startActivity(this@GameDetailHsyActivity, NewsShouYouActivity::class.java)
                            }
                            4->{
                                message
                            }
                            else->{
                                AppUtils.showToast(message)
                            }
                        }
                    }
                }
            }
        })
        WindowHelper.setFullScreen(this,true)
    }
    lateinit var beans: BtGameBean

    /**
     * Reads a string from this app's manifest meta-data, returning "" when the package lookup
     * throws NameNotFoundException.
     */
    private fun getApplicationMetaValue(key: String): String {
        var value = ""
        try {
            val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            value = info.metaData.getString(key).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return value
    }


    /**
     * The four requests are independent, and each callback writes its own views. ys_spxx is
     * written by both getGameDetailMiddle and getGameDetail, so the callback that finishes last
     * decides its text.
     */
    private fun initData() {
        ApiRequests.getGameDetailMiddle(this){
            ys_spxx.text = Html.fromHtml(fuli_info)
            this@GameDetailHsyActivity.aurl = aurl
            // A 100 ms timer with an empty onTick just runs onFinish once after a short delay.
            object : CountDownTimer(100, 100) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }
                override fun onFinish() {
                    // This is a var because the click handler below reloads it when it is empty.
                    var games: List<Game> = LitePal.where("aurl = ?", aurl).find(Game::class.java)
                    if(games.isNotEmpty()){
                        var installed = false
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed. The catch below treats that like the null case and
                            // lets AnimButtonState set the download state.
                            val packageInfo = packageManager.getPackageInfo(games[0].packageName,0)
                            if(packageInfo==null){
                                AnimButtonState().checkState(this@GameDetailHsyActivity,aurl,download!!,this@GameDetailHsyActivity.size)
                            }else{
                                // "打开" is the open label, shown when the package from the record
                                // is installed.
                                download?.setCurrentText("打开")
                                installed = true
                            }
                        } catch (e: Exception) {
                            AnimButtonState().checkState(this@GameDetailHsyActivity,aurl,download!!,this@GameDetailHsyActivity.size)
                        }
                        isInstalled = installed
                    }else{
                        AnimButtonState().checkState(this@GameDetailHsyActivity,aurl,download!!,this@GameDetailHsyActivity.size)
                        isInstalled = false
                    }

                    // The download click handler is attached only here, inside this timer, so it
                    // exists only after getGameDetailMiddle has answered.
                    download?.setOnClickListener {
                        if(AppUtils.checkLogin(this@GameDetailHsyActivity)){
                            GameRepository.checkSafety(object : ResultCallback {
                                override fun onSuccess(bean: Any) {
                                    if(bean is Safety){
                                        // Only the first nav entry is examined. If it is named
                                        // "实名认证" with status "已认证", the download or launch
                                        // proceeds. If it has that name with any other status,
                                        // VerifiedActivity opens. If it has a different name, the
                                        // click does nothing.
                                        if(bean.nav[0].name=="实名认证"){
                                            if(bean.nav[0].status=="已认证"){
                                                if(this@GameDetailHsyActivity.aurl.isEmpty()){
                                                    // An empty aurl means there is no package to fetch,
                                                    // so a toast is shown instead of a download.
                                                    Toast.makeText(this@GameDetailHsyActivity, "当前游戏不支持下载,请联系客服添加游戏包", Toast.LENGTH_SHORT).show()
                                                }else{
                                                    if (isInstalled) {
                                                        // games was captured when the timer finished; if no
                                                        // record existed then, it is queried again by the
                                                        // current aurl.
                                                        if (games.size == 0) {
                                                            games = LitePal.where(
                                                                "aurl = ?",
                                                                aurl
                                                            ).find(Game::class.java)
                                                        }
                                                        val pkg = games[0].packageName
                                                        // getLaunchIntentForPackage returns null for a
                                                        // package without a launcher activity, and in that
                                                        // case nothing starts.
                                                        val intent =
                                                            packageManager.getLaunchIntentForPackage(
                                                                pkg
                                                            )
                                                        if (intent != null) {
                                                            intent.flags =
                                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                            startActivity(intent)
                                                        }
                                                    } else {
                                                        // Downloads from aurl, labelled with the name and
                                                        // icon that loadGameDetail stored.
                                                        AnimButtonState().startDownload(this@GameDetailHsyActivity,aurl,this@GameDetailHsyActivity.gameName,this@GameDetailHsyActivity.icon,download)
                                                    }
                                                }

                                            }else{
                                                IntentUtils.startActivity(this@GameDetailHsyActivity, VerifiedActivity::class.java)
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
            }.start()


        }

        // Stores size, name and icon for the later click and onResume. It also sets the label
        // right away, so a size of "120" shows "下载(120 MB)".
        ApiRequests.loadGameDetail(this){
            this@GameDetailHsyActivity.size = size
            this@GameDetailHsyActivity.gameName = name
            this@GameDetailHsyActivity.icon = icon
            download?.setCurrentText("下载(${size} MB)")
            object : CountDownTimer(100, 100) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }
                override fun onFinish() {
                        val games: List<Game> =
                            LitePal.where("aurl = ?", this@GameDetailHsyActivity.aurl).find(Game::class.java)
                        if (games.isNotEmpty()) {
                            // Installation is checked by scanning the installed-package list for
                            // the record's packageName; a count of 0 means not installed.
                            val installedPackages = packageManager.getInstalledPackages(0)
                            var installed = 0
                            for (info in installedPackages) {
                                if (info.packageName == games[0].packageName) installed ++
                            }
                            if (installed == 0) {
                                download?.setCurrentText("下载(${this@GameDetailHsyActivity.size} MB)")
                                AnimButtonState().checkState(this@GameDetailHsyActivity,this@GameDetailHsyActivity.aurl,download!!,this@GameDetailHsyActivity.size)
                                isInstalled = false
                            } else {
                                download?.setCurrentText("打开")
                                isInstalled = true
                            }
                        } else {
                            AnimButtonState().checkState(this@GameDetailHsyActivity,this@GameDetailHsyActivity.aurl,download!!,this@GameDetailHsyActivity.size)
                            isInstalled = false
                        }
                    }

            }.start()
        }

        ApiRequests.getGameDetail {
            ys_spxx.text = Html.fromHtml(content)
            // Screenshots scroll horizontally through WelfareFragment.GameImageAdapter.
            gameimgRv.layoutManager = LinearLayoutManager(this@GameDetailHsyActivity.context,RecyclerView.HORIZONTAL,false)
            val imageAdapter = WelfareFragment.GameImageAdapter(R.layout.item_game_detail_sy_item,imgs)
            gameimgRv.adapter = imageAdapter
        }

        ApiRequests.getHwGameContent {
            this@GameDetailHsyActivity.coverImage = video.image
            this@GameDetailHsyActivity.gameId = id
            // Only viewtype "2" shows the player; performClick on its start button makes the video
            // play without a tap.
            if(video.viewtype=="2"){
                jzvideo.setUp(video.video,"",0)
                jzvideo.visibility = View.VISIBLE
                jzvideo.startButton.performClick()
            }else{
                jzvideo.visibility = View.GONE
            }
            val name = this.name
            // The name is cut at the first full-width "（" if there is one, otherwise at the first
            // "-". For example, "Foo（Beta）" and "Foo-Bar" both become "Foo". "A-B（C）" becomes
            // "A-B" because "（" is checked first.
            if(name.contains("（") || name.contains("-")){
                if(name.contains("（")){
                    game_name.text = name.substring(0, name.indexOf("（"))
                }else if(name.contains("-")){
                    game_name.text = name.substring(0, name.indexOf("-"))
                }
            }else{
                game_name.text = name
            }
            Glide.with(applicationContext).load(image).into(icon_img)
            var desc = ""
            // Tags are joined with "+", so ["RPG","Online"] gives "RPG+Online". With no tags bq1
            // is hidden, and with two tags bq3 is hidden. More than three tags leaves desc empty.
            when(biaoqian.size){
                0->{
                    bq1.visibility = View.GONE
                }
                1->{
                    desc = biaoqian[0]
                }
                2->{
                    desc = biaoqian[0] + "+" + biaoqian[1]
                    bq3.visibility = View.GONE
                }
                3->{
                    desc = biaoqian[0] + "+" + biaoqian[1] + "+" + biaoqian[2]
                }
            }
            this@GameDetailHsyActivity.desc.text = desc
        }
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
        // The display type is set to fill-parent on every resume, and onPause sets it again.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT


        // refresh the download button from the local download record and the installed packages
        object : CountDownTimer(100, 100) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }
            /**
             * This repeats the installed-package check from loadGameDetail's timer using the
             * current aurl and size. Installing or removing the game while the screen was away
             * therefore updates the label and isInstalled on return.
             */
            override fun onFinish() {
                val games: List<Game> =
                    LitePal.where("aurl = ?", aurl).find(Game::class.java)
                if (games.isNotEmpty()) {
                    val installedPackages = packageManager.getInstalledPackages(0)
                    var installed = 0
                    for (info in installedPackages) {
                        if (info.packageName == games[0].packageName) installed ++
                    }
                    if (installed == 0) {
                        download?.setCurrentText("下载(${size} MB)")
                        AnimButtonState().checkState(this@GameDetailHsyActivity,aurl,download!!,size)
                        isInstalled = false
                    } else {
                        download?.setCurrentText("打开")
                        isInstalled = true
                    }
                } else {
                    AnimButtonState().checkState(this@GameDetailHsyActivity,aurl,download!!,size)
                    isInstalled = false
                }
            }

        }.start()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
        // All players are released on pause, so video keeps no resources while the screen is in
        // the background.
        Jzvd.releaseAllVideos()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
    }
}
