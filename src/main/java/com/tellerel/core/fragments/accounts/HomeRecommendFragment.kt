/*
 * Builds a pull-to-refresh home list with three row kinds: a banner carousel, a customer-service
 * row with shortcut tiles and a hidden WebView, and a three-column grid of game sorts. It also
 * keeps the banner loop and the video players in step with the fragment lifecycle. onViewCreated
 * attaches the multi-type adapter and calls loadData, which adds the customer-service row at once
 * and the other two rows when their requests answer; a pull to refresh clears homeItems and runs
 * loadData again. homeItems and bannerPager are the shared state: the adapter binds from the list,
 * loadData resets the pager so the next banner bind builds a fresh one, and onResume, onStop and
 * onDestroy start or stop its loop.
 */
package com.tellerel.core.fragments.accounts

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailHsyActivity
import com.tellerel.core.activities.NewsShouYouAccountActivity
import com.tellerel.core.activities.NewsShouYouActivity
import com.tellerel.core.activities.OtherSortActivity
import com.tellerel.core.activities.VoucherActivity
import com.tellerel.core.adapters.HomeBannerAdapter
import com.tellerel.core.adapters.HomeBannerViewHolder
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.Fenlei
import com.tellerel.core.http.bean.GameSortListBean
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.http.bean.ZhongBangList
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.ImageLoaderUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import com.tellerel.core.utils.VideoUtils
import com.zhpan.bannerview.BannerViewPager
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

class HomeRecommendFragment : BaseFragment() {

    /**
     * Null until a banner row is bound after a banner response. loadData sets it back to null so
     * that the row's next bind rebuilds the pager with the new slides. The lifecycle methods reach
     * the loop through it with null-safe calls, so they skip it while no pager exists.
     */
    var bannerPager: BannerViewPager<Slide, HomeBannerViewHolder>? = null

    /**
     * Rows in display order, each tagged with a styleCode that picks its view type. loadData and
     * the refresh listener change this list in place and then call notifyDataSetChanged on
     * adapter.
     */
    private val homeItems = ArrayList<HomeBeans>()

    private val adapter = HomeRecomAdapter(homeItems)

    /**
     * Each branch of convert reads only the HomeBeans field that loadData fills for that row kind:
     * bannerList for type 0, nothing for type 1 and gameSort for type 2.
     */
    inner class HomeRecomAdapter(beans: ArrayList<HomeBeans>) :
        BaseMultiItemQuickAdapter<HomeBeans, BaseViewHolder>(beans) {
        init {
            // View types 0 to 2 match the styleCode values given to HomeBeans in loadData.
            addItemType(0, R.layout.item_home_recom_banner)
            addItemType(1, R.layout.item_home_recom_kefu)
            addItemType(2, R.layout.item_home_recom_kapai_item)
        }


        @SuppressLint("SetJavaScriptEnabled")
        override fun convert(holder: BaseViewHolder, item: HomeBeans) {
            when (holder.itemViewType) {
                0 -> {
                    // The pager is built on the first bind of a banner row after new slides
                    // arrive. Later binds keep that pager and its slides.
                    if (bannerPager == null) {
                        val imgList = arrayListOf<Slide>()
                        item.bannerList.data.forEach {
                            // Slides keep the order of bannerList.data, so the click position
                            // below indexes the same entry whose image was shown; the id is turned
                            // into a string for Slide.
                            imgList.add(Slide(it.image, it.id.toString()))
                        }
                        bannerPager = holder.getView(R.id.banner)
                        // The interval is in milliseconds, so pages turn every five seconds, and
                        // the margin and reveal width are 10 dp turned into pixels. The fragment
                        // lifecycle is handed to the pager in addition to the explicit startLoop
                        // and stopLoop calls further down.
                        bannerPager!!
                            .setLifecycleRegistry(this@HomeRecommendFragment.lifecycle)
                            .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                                override fun onPageClick(position: Int) {
                                    AppUtils.startGameDetail(
                                        context,
                                        item.bannerList.data[position].id.toString()
                                    )
                                }
                            })
                            .setAdapter(HomeBannerAdapter())
                            .setInterval(5000)
                            .setPageMargin(IntentUtils.dpToPx(this@HomeRecommendFragment, 10))
                            .setRevealWidth(IntentUtils.dpToPx(this@HomeRecommendFragment, 10))
                            .setPageStyle(8)
                            .create(imgList)
                    }
                }

                1 -> {
                    // The WebView is configured again on every bind of this row, but it only loads
                    // a page when ll2 is tapped. Any navigation that page then starts goes through
                    // the client below.
                    val qqWebview: WebView = holder.getView(R.id.go_qq_webview)
                    val webSettings = qqWebview.settings
                    webSettings.allowFileAccess = true// 设置允许访问文件数据
                    webSettings.setSupportZoom(true)// 支持缩放
                    webSettings.builtInZoomControls = true// 设置内置的缩放控件。
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

                    // 设置启用或禁用文档存储API
                    webSettings.domStorageEnabled = true
                    // 设置启用数据库存储API
                    webSettings.databaseEnabled = true
                    //设置使页面支持播放视频
                    webSettings.mediaPlaybackRequiresUserGesture = false
                    webSettings.javaScriptEnabled = true
                    qqWebview.webViewClient = object : WebViewClient() {
                        // Returning true stops the WebView from loading any navigation itself.
                        // Every link it is asked to follow is handed to an external app that
                        // takes web links through ACTION_VIEW, if one is installed.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // 链接交给外部应用打开
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString())).addCategory(Intent.CATEGORY_BROWSABLE)
                            // With no matching app the exception is swallowed, so the tap has no
                            // visible effect and the app keeps running.
                            try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                            return true
                        }
                    }
                    // Tiles ll1, ll3 and ll4 open other screens, while ll2 loads the contact page
                    // into the WebView instead of opening a screen.
                    holder.getView<LinearLayout>(R.id.ll1).setOnClickListener {
                        requireActivity().startActivity<NewsShouYouAccountActivity>()
                    }
                    holder.getView<LinearLayout>(R.id.ll2).setOnClickListener {
                        qqWebview.loadUrl("https://wpa1.qq.com/YOUR_WPA_KEY?_type=wpa&qidian=true")
                    }
                    holder.getView<LinearLayout>(R.id.ll3).setOnClickListener {
                        requireActivity().startActivity<NewsShouYouActivity>()
                    }
                    holder.getView<LinearLayout>(R.id.ll4).setOnClickListener {
                        requireActivity().startActivity<VoucherActivity>()
                    }
                }

                2 -> {
                    val kapaiRv =
                        holder.getView<RecyclerView>(R.id.kapai_recycler)
                    kapaiRv.layoutManager = GridLayoutManager(context, 3)
                    // Takes at most the first three games of each sort, in sort order, so in a
                    // three-column grid each sort with three or more games fills exactly one row.
                    // A shorter sort leaves its row partly empty for the next sort to fill: with
                    // sorts of 2 and 4 games, the first row holds both games of the first sort
                    // plus one game of the second.
                    val beans = ArrayList<GameSortListBean>()
                    for (i in item.gameSort) {
                        val list = i.list
                        for (j in list.indices) {
                            if (j < 3) {
                                beans.add(list[j])
                            }
                        }
                    }
                    // A new layout manager and a new GameSortAdapter are created on every bind, so
                    // the grid always reflects the current item.gameSort.
                    kapaiRv.adapter = GameSortAdapter(R.layout.frag_sort_item_class, beans)
                }
            }
        }

    }


    /**
     * Both operands go through toString(), so the decimal form is used rather than the exact
     * binary value of the double. For example, divide(10.0, 3.0, 2) gives 3.33 and divide(2.5,
     * 1.0, 0) gives 3.0 with HALF_UP. A zero divisor throws ArithmeticException.
     */
    fun divide(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale fails here with IllegalArgumentException before any BigDecimal is
        // built.
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    /**
     * Binds a ranked game: its icon, its name, a description built from point and type, up to
     * three tag labels and a size. Tapping the row opens the game detail by id.
     */
    private inner class GameTagAdapter(layoutResId: Int, beans: ArrayList<ZhongBangList>) :
        BaseQuickAdapter<ZhongBangList, BaseViewHolder>(layoutResId, beans) {
        override fun convert(
            holder: BaseViewHolder,
            item: ZhongBangList
        ) {
            ImageLoaderUtils.loadImage(holder.getView<ImageView>(R.id.icon_img),item.icon)
            holder.setText(R.id.game_name, item.name)
            holder.setText(R.id.desc, item.point + "分    " + item.type)
            // Only lists of one, two or three tags set any labels. An empty list, or one with more
            // than three entries, sets none of bq1 to bq3.
            when (item.biaoqian.size) {
                1 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                }
                2 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                    holder.setText(R.id.bq2, item.biaoqian[1])
                }
                3 -> {
                    holder.setText(R.id.bq1, item.biaoqian[0])
                    holder.setText(R.id.bq2, item.biaoqian[1])
                    holder.setText(R.id.bq3, item.biaoqian[2])
                }
            }
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                AppUtils.openGameDetail(context, item.id)
            }
            // size is shown as given with an MB suffix appended; no unit conversion is done.
            holder.setText(R.id.gameSize, item.size + "MB")
        }
    }

    /**
     * Loads the background from img and the icon from icon through Glide, shows the type and name,
     * and opens the detail screen by id when the row is tapped.
     */
    private inner class RankListAdapter(layoutResId: Int, beans: ArrayList<ZhongBangList>) :
        BaseQuickAdapter<ZhongBangList, BaseViewHolder>(layoutResId, beans) {
        override fun convert(
            holder: BaseViewHolder,
            item: ZhongBangList
        ) {
            Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.gameBg))
            Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.gameIcon))
            holder.setText(R.id.gameType, item.type)
            holder.setText(R.id.gameName, item.name)
            holder.itemView.setOnClickListener {
                AppUtils.openGameDetail(context, item.id)
            }
        }
    }

    /**
     * Tapping a category opens OtherSortActivity with its id under the key type and its name under
     * the key name.
     */
    private inner class CategoryAdapter(layoutResId: Int, beans: ArrayList<Fenlei>) :
        BaseQuickAdapter<Fenlei, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: Fenlei) {
            holder.setText(R.id.tv1, item.name)
            holder.itemView.setOnClickListener {
                requireActivity().startActivity<OtherSortActivity>(
                    "type" to item.id,
                    "name" to item.name
                )
            }
        }
    }

    private inner class GameSortAdapter(layoutResId: Int, beans: ArrayList<GameSortListBean>) :
        BaseQuickAdapter<GameSortListBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(
            holder: BaseViewHolder,
            item: GameSortListBean
        ) {
            ImageLoaderUtils.loadImage(holder.getView<ImageView>(R.id.image),item.icon)
            holder.setText(R.id.name, item.name)
            // The game id is stored in AppSettings before the detail screen starts. A toast tells
            // when item.id is null.
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener { view ->
                item.id?.let { id ->
                    AppSettings.gameId = id
                    // The only extra passed is rMoney set to 1. The game id travels only through
                    // AppSettings.gameId, which is set just above.
                    IntentUtils.startActivity(
                        context,
                        GameDetailHsyActivity::class.java,
                        "rMoney" to 1
                    )
                    // accountMode is cleared only on the non-null path, after the start request
                    // has been made.
                    AccountSettings.accountMode = false
                }
                if (item.id == null) {
                    Toast.makeText(
                        context,
                        "打开失败,游戏不存在",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }


    }

    private fun loadData() {
        // The customer-service row (with its webview) stands between the banner and the sorts.
        homeItems.add(HomeBeans(styleCode = 1))
        ApiRequests.getGameSortList {
            for (j in this) {
                for (i in j.list) {
                    // Each game gets an rMoney from 1 to 5: Math.random() lies in [0, 1), times 5
                    // gives [0, 5), toInt gives 0 to 4, and adding 1 gives 1 to 5. The values are
                    // drawn again on every load.
                    i.rMoney = (Math.random() * 5).toInt() + 1
                }
            }
            homeItems.add(
                HomeBeans(
                    gameSort = this,
                    styleCode = 2
                )
            )
            adapter.notifyDataSetChanged()
        }
        // The banner row goes to index 0 and the sort row to the end of the list. So whichever
        // callback runs first, the final order is banner, customer service, sorts.
        ApiRequests.getHomeBanners {
            // Dropping the old pager makes the banner branch of convert build a new one from this
            // response on its next bind.
            bannerPager = null
            homeItems.add(
                0,
                HomeBeans(
                    bannerList = this,
                    styleCode = 0
                )
            )
            adapter.notifyDataSetChanged()
        }
        // This runs right after both requests are issued, and neither callback changes the
        // spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homerecom_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull clears every row and shows the empty list first. loadData then adds the
        // customer-service row again and starts both requests; bannerPager itself is reset only
        // when the banner response arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
            .setOnRefreshListener {
                homeItems.clear()
                adapter.notifyDataSetChanged()
                loadData()
            }
        // The spinner is shown for the first load, and loadData turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot).isRefreshing = true
        requireView().findViewById<RecyclerView>(R.id.rvRecomNew).adapter = adapter
        loadData()
        initRecyclerView()

    }

    /**
     * Sets the vertical layout manager after the adapter is attached and adds a scroll listener.
     * Each new view gets a fresh videoPlayed flag, so autoplay can happen at most once per created
     * view.
     */
    private fun initRecyclerView() {
        // 视频只自动播放一次
        var videoPlayed = false
        val linearLayoutManager = XLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvRecomNew).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The check runs only when scrolling stops. For example, first 4 and last
                        // 6 passes, first 3 fails, and first 5 with last 7 fails. The current
                        // visible range is then passed on to VideoUtils together with the player
                        // view id.
                        if (linearLayoutManager.findFirstVisibleItemPosition() >= 4 && linearLayoutManager.findLastVisibleItemPosition() <= 6) {
                            if (!videoPlayed) {
                                // videoPlayed is set before playing, so a later idle event cannot
                                // start playback again.
                                videoPlayed = !videoPlayed
                                VideoUtils.autoPlayVideo(
                                    recyclerView,
                                    R.id.jzvideo_home,
                                    linearLayoutManager.findFirstVisibleItemPosition(),
                                    linearLayoutManager.findLastVisibleItemPosition()
                                )
                            }
                        }
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * stopLoop runs in both onStop and onDestroy. The null-safe call skips it when no banner has
     * been bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerPager?.stopLoop()

    }

    override fun onPause() {
        super.onPause()
        // VIDEO_IMAGE_DISPLAY_TYPE is a static field of Jzvd, so setting it here affects every
        // Jzvd player in the process, not only the ones in this list.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnResume()
        // The banner loop restarts on every resume, which pairs with the stopLoop calls in onStop
        // and onDestroy.
        bannerPager?.startLoop()
    }

    override fun onStop() {
        super.onStop()
        bannerPager?.stopLoop()
    }


}
