/*
 * Shows a game detail screen with a video or image header, a name, an icon, tags and a two-tab
 * pager of fragments. onCreate inflates the layout and runs initView before initData, so every
 * view and listener exists before the content response fills them in. initData stores the game id
 * that the claim button later sends to ApiRequests.getGameAccountsByPack, so until that response
 * arrives the request carries an empty id. The pager's selected page sets the claim button's
 * label, and that label is passed on to the account dialog. The Jzvd player is paused and released
 * in onPause and resumed in onResume.
 */
package com.tellerel.core.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elvonex.atools.util.WindowHelper
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.R
import com.tellerel.core.activities.kezi.ui.utils.RadiuImageView
import com.tellerel.core.adapters.ContentPagerAdapter
import com.tellerel.core.dialogs.DialogUtils
import com.tellerel.core.dialogs.HtmlDialogUtils
import com.tellerel.core.fragments.GiftFragment
import com.tellerel.core.fragments.WelfareFragment
import com.tellerel.core.http.bean.BtGame
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.http.bean.BtImg
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.ImageLoaderUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.JzvdStdVolume
import com.tellerel.core.utils.LoginClickListener

/**
 * Also implements ResultCallback; the two nested adapters bind image and game list rows.
 */
class GameDetailNewShouYouTwoActivity : BaseActivity(), ResultCallback {
    /**
     * Gives the anonymous listeners and lambdas below a plain reference to the activity instead of
     * a qualified this.
     */
    val self = this
    /**
     * Empty until initData's response assigns it, so the claim request sends whatever value is
     * held at click time.
     */
    var id = ""
    var imageUrl = ""
    /**
     * Reading any of these lateinit properties before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beans: BtGameBean
    lateinit var btImg:ArrayList<BtImg>
    lateinit var btGame:ArrayList<BtGame>

    private fun initView() {
        // Sets the first tab's label here because setCurrentItem(0) later does not fire
        // onPageSelected when the pager already starts on page 0.
        findViewById<Button>(R.id.getBtn).setText("领取福利号")
        findViewById<Button>(R.id.getBtn).setOnClickListener(object :LoginClickListener(){
            override fun onViewClick(v: View?) {
                // A logged-out user is sent to the login screen and no request is made.
                if (!AppUtils.isLogin()){
                    IntentUtils.startActivity(self, LoginActivity::class.java)
                }else{
                    // The callback runs with the response as receiver, so code, data and message
                    // are that response's fields.
                    ApiRequests.getGameAccountsByPack(self, id, packageName){
                        when(code){
                            1->{
                                // Code 1 shows the account name together with the button's current
                                // label and the displayed game name, so the dialog follows the
                                // selected tab.
                                DialogUtils.showAccountDialog(self,data.uname, findViewById<Button>(R.id.getBtn).text.toString(),findViewById<TextView>(R.id.game_name).text.toString())
                            }
                            2->{
                                IntentUtils.startActivity(self, VerifiedActivity::class.java)
                            }
                            3->{
                                IntentUtils.startActivity(self, NewsShouYouActivity::class.java)
                            }
                            4->{
                                message
                            }
                            else ->{
                                // Any code not handled above only shows the server's message as a
                                // toast.
                                AppUtils.showToast(message)
                            }
                        }
                    }
                }
            }
        })

        findViewById<LinearLayout>(R.id.closeBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Fragments and titles pair by index: position 0 is the welfare fragment and position 1 is
        // the gift fragment, matching the label switch below.
        var fragments = arrayListOf(WelfareFragment(),GiftFragment())
        var titles = arrayListOf("福利号","礼包")
        findViewById<ViewPager>(R.id.ContentViewpager).adapter = ContentPagerAdapter(supportFragmentManager,fragments,titles)
        // The safe call skips tab linking when the layout has no tab view with this id.
        findViewById<TabLayout>(R.id.ContentTabs)?.setupWithViewPager(findViewById<ViewPager>(R.id.ContentViewpager))
        // Relabels the claim button whenever the user switches tabs, so the text always follows
        // the visible page.
        findViewById<ViewPager>(R.id.ContentViewpager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                if (position==0){
                    findViewById<Button>(R.id.getBtn).setText("领取福利号")
                }
                if (position==1){
                    findViewById<Button>(R.id.getBtn).setText("查看礼包")
                }
                if (position==2){
                    HtmlDialogUtils.show(self,"有效期: 2023-05-10~2023-05-13 <br>使用条件: 满328可用<br>使用方法:<br>1、使用该账号登录进入游戏，福利已存入游戏悬浮窗;<br>2.在游戏内购买道具;<br>3.在支付页面选择可用优惠券,完成支付.<br>4.如遇代金券无法使用请咨询客服（游戏中点击悬浮窗，尝试再次领取代金券即可）；<br>使用说明:<br>1.无门槛代金券为一次性消耗代金券,未使用部分不支持补差价","使用方法")
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        findViewById<ViewPager>(R.id.ContentViewpager).setCurrentItem(0)

        WindowHelper.setTransparentStatusBar(self, true)
        // Pads the toolbar's top by the status bar height, so its contents sit below the
        // transparent status bar and not under it.
        WindowHelper.setToolbarPadding(
            findViewById<Toolbar>(R.id.gameToolbar),
            0,
            WindowHelper.getStatusBarHeight(self),
            0,
            0
        )

        // Every expand state keeps the status bar transparent, so collapsing the app bar never
        // changes it.
        findViewById<AppBarLayout>(R.id.gameAppBar).addOnOffsetChangedListener(object: GameDetailActivity.AppBarState() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: GameDetailActivity.AppBarState.ExpandState) {
                when (state) {
                    GameDetailActivity.AppBarState.ExpandState.EXPANDED -> {
                        WindowHelper.setTransparentStatusBar(self, true)
                    }

                    GameDetailActivity.AppBarState.ExpandState.COLLAPSED -> {
                        WindowHelper.setTransparentStatusBar(self, true)
                    }

                    GameDetailActivity.AppBarState.ExpandState.INTERMEDIATE -> {
                        WindowHelper.setTransparentStatusBar(self, true)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Looks up a string from the application's manifest meta-data. A missing key gives the text
     * "null" through toString, and a NameNotFoundException gives an empty string.
     */
    private fun getApplicationMetaValue(key: String?): String {
        try {
            val applicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            return applicationInfo.metaData.getString(key).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()

        }
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail_shouyou_two)
        // initView must come first, because initData's callback writes into views and reads the
        // listeners' targets.
        initView()

        initData()
    }

    private fun initData() {
        // Inside this lambda the response is the receiver, so video, id, name, image, types and
        // biaoqian refer to its fields.
        ApiRequests.getHwGameContent {
            imageUrl = video.image
            // The explicit qualifier is needed because a bare id here means the response's field;
            // this copies it into the activity for the claim button.
            this@GameDetailNewShouYouTwoActivity.id = id
            // A viewtype of "2" plays the video and hides the still image, and performClick on the
            // start button starts playback at once. Any other value shows the image and hides the
            // player.
            if (video.viewtype=="2"){
                findViewById<JzvdStdVolume>(R.id.jzvideo)
                    .setUp(video.video, "", Jzvd.SCREEN_NORMAL)
                findViewById<ImageView>(R.id.gameImg).setVisibility(View.GONE)
                findViewById<JzvdStdVolume>(R.id.jzvideo)
                    .setVisibility(View.VISIBLE)
                findViewById<JzvdStdVolume>(R.id.jzvideo).startButton.performClick()
            }else{
                findViewById<ImageView>(R.id.gameImg).setVisibility(View.VISIBLE)
                ImageLoaderUtils.loadImage(findViewById<ImageView>(R.id.gameImg),video.image)
                findViewById<JzvdStdVolume>(R.id.jzvideo)
                    .setVisibility(View.GONE)
            }


            // Show the name without the part from a full-width bracket or a dash on
            if (name.indexOf("（")!=-1 || name.indexOf("-")!=-1){
                // The full-width bracket is checked first. For example, "A-B（C）" shows "A-B",
                // while "A-B" with no bracket shows "A".
                if (name.indexOf("（")!=-1){
                    findViewById<TextView>(R.id.game_name).setText(name.substring(0,name.indexOf("（")))
                }else if (name.indexOf("-")!=-1){
                    findViewById<TextView>(R.id.game_name).setText(name.substring(0,name.indexOf("-")))
                }
            }else{
                findViewById<TextView>(R.id.game_name).setText(name)
            }

            Glide.with(self).load(image).into(findViewById<RadiuImageView>(R.id.icon_img))
            // The types text fills the description line.
            findViewById<TextView>(R.id.desc).setText(types)

            // For up to two tags the unused trailing labels are hidden. Lists longer than three
            // match no branch, so the three label views are left as the layout set them.
            when(biaoqian.size){
                0->{
                    findViewById<TextView>(R.id.bq1).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.bq2).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.bq3).setVisibility(View.GONE)
                }
                1->{
                    findViewById<TextView>(R.id.bq1).setText(biaoqian[0])
                    findViewById<TextView>(R.id.bq2).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.bq3).setVisibility(View.GONE)
                }
                2->{
                    findViewById<TextView>(R.id.bq1).setText(biaoqian[0])
                    findViewById<TextView>(R.id.bq2).setText(biaoqian[1])
                    findViewById<TextView>(R.id.bq3).setVisibility(View.GONE)
                }
                3->{
                    findViewById<TextView>(R.id.bq1).setText(biaoqian[0])
                    findViewById<TextView>(R.id.bq2).setText(biaoqian[1])
                    findViewById<TextView>(R.id.bq3).setText(biaoqian[2])
                }
            }

        }
    }


    /**
     * Binds a list of images, and tapping one opens a preview of that single image.
     */
    class ImageAdapter(layoutResId: Int, beans: ArrayList<BtImg>) :
        BaseQuickAdapter<BtImg, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: BtImg) {
            Glide.with(context).load(item.imageurl)
                .into(holder.getView<ImageView>(R.id.image))

            // The list holds only this row's URL, so the preview starts at index 0 and shows just
            // this one image.
            var images = arrayListOf<String>()
            images.add(item.imageurl)
            // The view with this id must be a RadiuImageView, or this cast throws at bind time.
            holder.getView<RadiuImageView>(R.id.image).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    AppUtils.previewImages(context, images,0)
                }
            })
        }

    }

    /**
     * Binds each game row's title, tag text, type and icon from its BtGame item.
     */
    class GameAdapter(layoutResId: Int, beans: ArrayList<BtGame>) :
        BaseQuickAdapter<BtGame, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: BtGame) {
            holder.setText(R.id.title, item.name)
                .setText(R.id.content, item.biaoqian)
                .setText(R.id.type,item.type)
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gameimg))
        }

    }

    override fun onBackPressed() {
        // When the player consumes the back press, such as by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
        // Releases every player when the screen is paused, so no video keeps playing in the
        // background.
        Jzvd.releaseAllVideos()
        // Sets the global display type again, because the Jzvd field is static and another screen
        // may have changed it.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
    }

    override fun onResume() {
        super.onResume()
        // Resumes whatever playback goOnPlayOnPause paused, and sets the display type again for
        // the same reason as in onPause.
        Jzvd.goOnPlayOnResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
    }
}
