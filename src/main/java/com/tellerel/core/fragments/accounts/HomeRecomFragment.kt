/*
 * Builds the home recommendation screen: a swipe-to-refresh list whose rows are HomeBeans, each
 * tagged with a type that HomeRecomAdapter maps to a layout and binds with a nested grid adapter.
 * loadHomeBeans fetches the home data, rebuilds homeBeans in a fixed row order and notifies the
 * adapter. The fragment and the adapter share the same list object, so it is changed in place and
 * never replaced. The banner field ties the banner row's pager to the lifecycle callbacks, which
 * start and stop its looping, and Jzvd's static calls pause and resume the video row's player. A
 * search box saves history with LitePal and sends results to a game detail or a result list.
 */
package com.tellerel.core.fragments.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.Text
import com.elvonex.core.listeners.ResultListener
import com.elvonex.core.requests.SearchRequest
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.HomeContentActivity
import com.tellerel.core.activities.KfHsyActivity
import com.tellerel.core.activities.MainActivity
import com.tellerel.core.activities.OtherSortActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.SearchArrActivity
import com.tellerel.core.activities.ShareActivity
import com.tellerel.core.activities.VouchersActivity
import com.tellerel.core.adapters.HomeBannerAdapter
import com.tellerel.core.adapters.HomeBannerViewHolder
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.Fenlei
import com.tellerel.core.http.bean.Fuli
import com.tellerel.core.http.bean.GameSortBean
import com.tellerel.core.http.bean.GameSortBeanItem
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.http.bean.HuaZhiList
import com.tellerel.core.http.bean.KaiFuList
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.http.bean.TopList
import com.tellerel.core.http.bean.ZhongBangList
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.api.ApiClient
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.ImageLoaderUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.JzvdStdVolume
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import com.zhpan.bannerview.BannerViewPager

import kotlinx.android.synthetic.main.fragment_homerecom_new.*

import org.jetbrains.anko.support.v4.startActivity
import org.litepal.LitePal
import org.litepal.extension.deleteAll

import java.math.BigDecimal

/**
 * Views such as srlRoot, rvRecomNew, edittext and userzs come from the synthetic layout binding,
 * so they can only be used while the fragment's view exists.
 */
class HomeRecomFragment : BaseFragment() {


    /**
     * Null until the banner row is first bound after a load; the lifecycle methods use null-safe
     * calls to cover the time before that bind.
     */
    var banner: BannerViewPager<Slide, HomeBannerViewHolder>? = null
    /**
     * Backing list for adapter; both hold this same ArrayList, so loadHomeBeans clears and refills
     * it and then calls notifyDataSetChanged.
     */
    private val homeBeans = arrayListOf<HomeBeans>()
    private val adapter = HomeRecomAdapter(homeBeans)

    private var gameSortBean: GameSortBean = GameSortBean()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homerecom_new, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner's automatic page turning; onStop does the same, and onResume restarts
        // it.
        banner?.stopLoop()
    }

    override fun onPause() {
        super.onPause()
        // Sets Jzvd's static display type, which every Jzvd player shares, before pausing the
        // current video.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the points text on every resume; userzs is null-safe because the view may be
        // gone when the response arrives.
        ApiRequests.getUserCenter(activity?.packageName.orEmpty()) {
            userzs?.text = user.points_z
        }
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT
        Jzvd.goOnPlayOnResume()
        // Restarts banner looping; this does nothing until the banner row has been bound.
        banner?.startLoop()
    }

    override fun onStop() {
        super.onStop()
        banner?.stopLoop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads all rows; the spinner is shown at once for the first load below.
        srlRoot.setOnRefreshListener { loadHomeBeans() }
        srlRoot.isRefreshing = true
        rvRecomNew.adapter = adapter
        // Lets RecyclerView keep up to 500 detached rows before recycling them, so home rows,
        // including the banner and the video player, are usually reused as bound rather than
        // rebound when scrolled back into view.
        rvRecomNew.setItemViewCacheSize(500)

        searchImg?.setOnClickListener {
            startActivity<KfHsyActivity>()
        }


        // Handles only the keyboard's search action; the listener returns true for every action,
        // so all other editor actions are consumed and do nothing.
        edittext.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }

                // Trimmed, so whitespace-only input counts as empty and is neither saved nor
                // searched.
                val text = edittext.text.toString().trim()

                if (text.isNotEmpty()) {
                    // Deleting any saved Text with the same name before saving keeps one history
                    // row per query; searching the same name twice leaves one entry, now the
                    // newest saved.
                    LitePal.deleteAll<Text>("name = ?", text)
                    Text(text).save()


                    SearchRequest().search(text, object : ResultListener {
                        override fun success(beans: Any) {
                            beans as ArrayList<Game>

                            // Exactly one match opens that game's detail directly; zero or several
                            // matches open SearchArrActivity with the query text.
                            if (beans.size == 1) {
                                AppUtils.openGameDetail(this@HomeRecomFragment, beans[0].gid)
                            } else {
                                startActivity<SearchArrActivity>("text" to text)
                            }

                        }

                        override fun error(message: String) {

                            AppUtils.showToast(message)
                        }

                    })
                    // Clears the box right after the request starts; the query is already held in
                    // text, so the callback still uses it.
                    edittext.text.clear()

                }
            }

            true
        }

        // The first load starts before the layout manager is attached; rows appear once the
        // request calls back.
        loadHomeBeans()
        setupRecyclerView()
    }


    // region Private Methods

    private fun loadHomeBeans() {
        // Rebuilds every row on each response. Clearing first stops repeated refreshes from
        // stacking duplicate rows, and the order of the adds fixes the order on screen.
        // huazhi_list feeds two rows: type 11 shows its first ten entries and type 21 shows the
        // rest.
        ApiRequests.getHomeRecommend {
            homeBeans.clear()
            // The banner row sets up its pager anew with these slides.
            banner = null
            homeBeans.add(HomeBeans(slide = slide, type = 0))
            homeBeans.add(HomeBeans(fuli = fuli, type = 1))

            homeBeans.add(
                HomeBeans(
                    huazhi_list = huazhi_list,
                    type = 11
                )
            )
            homeBeans.add(HomeBeans(gameSort = gameSort, type = 4))
            // The video list is row 4: HomeScrollListener plays it when rows 4 to 6 show.
            homeBeans.add(HomeBeans(zhongbang_list = zhongbang_list, type = 5))
            homeBeans.add(HomeBeans(kaifu_list = kaifu_list, type = 9))
            homeBeans.add(HomeBeans(top_list = top_list, type = 10))
            homeBeans.add(HomeBeans(fenlei = fenlei, type = 8))

            homeBeans.add(
                HomeBeans(
                    huazhi_list = huazhi_list,
                    type = 21
                )
            )

            // A single full notify after all nine rows are added, so every row is bound against
            // the new data.
            adapter.notifyDataSetChanged()
        }
        srlRoot.isRefreshing = false
    }

    private fun setupRecyclerView() {
        // The same XLinearLayoutManager goes to HomeScrollListener, so the listener reads visible
        // positions from the manager that lays out this list.
        val linearLayoutManager = XLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvRecomNew.layoutManager = linearLayoutManager
        rvRecomNew.addOnScrollListener(HomeScrollListener(linearLayoutManager))
    }

    /**
     * Maps each HomeBeans type to a row layout. Types registered here without a branch in convert,
     * such as 2, 3, 6, 7 and 12 to 17, would be inflated but left unbound. Types 8 and 12 share
     * one layout, as do 11 and 21.
     */
    private inner class HomeRecomAdapter(beans: ArrayList<HomeBeans>) :
        BaseMultiItemQuickAdapter<HomeBeans, BaseViewHolder>(
            beans
        ) {

        init {
            addItemType(0, R.layout.item_home_recom_banner)
            addItemType(1, R.layout.item_home_recom_function_new)
            addItemType(2, R.layout.item_home_recom_recom)
            addItemType(3, R.layout.item_home_recom_game_new)
            addItemType(4, R.layout.item_home_recom_sort)
            addItemType(5, R.layout.item_home_recom_vlist)
            addItemType(6, R.layout.item_home_two_banner)
            addItemType(7, R.layout.item_home_recom_tuijian_item)
            addItemType(8, R.layout.item_home_recom_kapai_item)
            addItemType(9, R.layout.item_home_recom_kaifu_item)
            addItemType(10, R.layout.item_home_recom_banner_top_item)
            addItemType(11, R.layout.rv_home_top_games)
            addItemType(21, R.layout.rv_home_top_games)
            addItemType(12, R.layout.item_home_recom_kapai_item)
            addItemType(13, R.layout.item_home_recom_vlist)
            addItemType(14, R.layout.item_home_recom_vlist)
            addItemType(15, R.layout.item_home_recom_banner_top_item)
            addItemType(16, R.layout.item_home_recom_vlist)
            addItemType(17, R.layout.item_home_recom_vlist)
        }

        // A row's list: a grid of span columns over the adapter.
        private fun showList(holder: BaseViewHolder, span: Int, list: RecyclerView.Adapter<*>, id: Int = R.id.rvList) {
            // Each bind creates a new GridLayoutManager and inner adapter, replacing whatever the
            // recycled row held; a span of 1 gives a single-column list.
            holder.getView<RecyclerView>(id).apply {
                layoutManager = GridLayoutManager(this@HomeRecomAdapter.context, span)
                adapter = list
            }
        }

        override fun convert(holder: BaseViewHolder, item: HomeBeans) {

            // Dispatches on the row's view type, which comes from the HomeBeans type registered in
            // init.
            when (holder.itemViewType) {
                1 -> showList(holder, 3, FuliAdapter(R.layout.item_home_fuli, item.fuli))
                4 -> showList(holder, 4, GameSortAdapter(R.layout.item_home_sort, item.gameSort))
                5 -> showList(holder, 1, ZhongBangVideoAdapter(R.layout.item_home_video, item.zhongbang_list.list))
                8 -> showList(holder, 4, FenleiAdapter(R.layout.item_home_fenlei, item.fenlei), R.id.kapai_recycler)
                9 -> showList(holder, 1, KaiFuAdapter(R.layout.item_home_kaifu, item.kaifu_list.list))
                10 -> showList(holder, 1, TopListAdapter(R.layout.item_home_top_list, item.top_list.list))
                0 -> {
                    // Only the first bind after a load sets up the pager; later binds of the same
                    // row, for example after scrolling back, leave the running banner as it is.
                    if (banner == null) {
                        banner = holder.getView(R.id.banner)
                        banner?.let {
                            // The pager is registered with the fragment's lifecycle, turns pages
                            // every 5000 ms and uses a 10 dp margin and reveal width converted to
                            // pixels. A page click opens the game of item.slide at the clicked
                            // index i, so the slides must stay in the order they were created
                            // with.
                            it.setLifecycleRegistry(lifecycle).setOnPageClickListener { i ->

                                AppUtils.startGameDetail(context, item.slide[i].gid)
                            }.setAdapter(HomeBannerAdapter())
                                .setInterval(5000).setPageMargin(
                                    IntentUtils.dpToPx(this@HomeRecomFragment, 10)
                                )
                                .setRevealWidth(IntentUtils.dpToPx(this@HomeRecomFragment, 10)).setPageStyle(8)
                                .create(
                                    item.slide
                                )
                        }
                    }
                }


                // Top grid of at most ten entries in five columns, so two full rows; a list of 14
                // shows entries 0 to 9 here and 10 to 13 in the type 21 row.
                11 -> {
                    holder.getView<RecyclerView>(R.id.rvList).apply {
                        layoutManager = GridLayoutManager(this@HomeRecomAdapter.context, 5)
                        // take(10) returns the whole list when it has fewer than ten entries, and
                        // ArrayList copies it into the type the adapter takes.
                        adapter = HuaZhiImageAdapter(
                            R.layout.item_home_top_games,
                            ArrayList(item.huazhi_list.list.take(10))
                        )
                    }
                }

                21 -> {
                    holder.getView<RecyclerView>(R.id.rvList).apply {
                        // Two columns; when the list has ten or fewer entries the filter yields
                        // nothing and this row shows no items.
                        layoutManager = GridLayoutManager(this@HomeRecomAdapter.context, 2)
                        // everything after the first ten entries shown in the top grid
                        adapter = HuaZhiGameAdapter(
                            R.layout.item_home_botgames,
                            item.huazhi_list.list.filterIndexedTo(ArrayList<HuaZhiList>()) { index, _ -> index > 9 }
                        )
                    }
                }
            }
        }


    }
    /**
     * Routes a Fuli tile by its type code: codes 1 to 6 each open one screen, and any other code
     * does nothing.
     */
    private fun openFuliTarget(item: Fuli) {
        when (item.type) {
            // Opens vouchers with an empty gid.
            1 -> startActivity<VouchersActivity>("gid" to "")
            2 -> startActivity<HomeContentActivity>(
                "type" to "8",
                "title" to "GM特权"
            )

            3 -> startActivity<HomeContentActivity>(
                "type" to "9",
                "title" to "送真充卡"
            )

            4 -> startActivity<PointsMallActivity>()

            5 -> {
                // Builds a signed page URL. The sign is the MD5 of the token, the timestamp and a
                // fixed salt joined in that order, so the same t must be sent alongside it.
                val time = com.elvonex.atools.util.TimeUtils.getTimestamp()
                val token = com.elvonex.core.api.AppSettings.token
                val key = ApiClient.md5(token + time + "YOUR_SIGN_SALT")
                val url = "https://www.appserver.example/api/app/v3/?ct=app&ac=huiyuan&app=1&token=" +
                    token + "&t=" + time + "&sign=" + key
                startActivity<BrowserActivity>(
                    com.elvonex.core.api.WebLinks.titleKey() to "超级积分卡",
                    com.elvonex.core.api.WebLinks.urlKey() to url
                )
            }

            6 -> startActivity<ShareActivity>()
        }
    }

    /**
     * Divides with decimal rounding. The values pass through toString, so BigDecimal gets their
     * printed digits rather than the exact binary double: divide(2.0, 3.0, 2) gives 0.67 with
     * HALF_UP. A zero v2 throws ArithmeticException, and a negative scale fails the require with
     * IllegalArgumentException.
     */
    fun divide(v1: Double, v2: Double, scale: Int): Double {
        require(scale >= 0) {
            "The scale must be a positive integer or zero"
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Binds a game row with its icon, name, type text, up to three tags and size; clicking the row
     * opens the game detail by id.
     */
    private inner class ZhongBangAdapter(layoutResId: Int, beans: ArrayList<ZhongBangList>) :
        BaseQuickAdapter<ZhongBangList, BaseViewHolder>(
            layoutResId,
            beans
        ) {
        override fun convert(holder: BaseViewHolder, item: ZhongBangList) {
            ImageLoaderUtils.loadImage(holder.getView(R.id.icon_img), item.icon)

            holder.setText(R.id.game_name, item.name)

            holder.setText(R.id.desc, item.type)

            // Tags fill bq1 to bq3 in order when there are one to three of them; any other count
            // sets none of them.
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
                AppUtils.startGameDetail(context, item.id)
            }

            // The size string gets MB appended as text, so "56" becomes "56MB".
            holder.setText(R.id.gameSize, item.size + "MB")

        }
    }

    /**
     * Same binding as ZhongBangAdapter plus a video player; convert uses this adapter for the type
     * 5 row.
     */
    private inner class ZhongBangVideoAdapter(layoutResId: Int, beans: ArrayList<ZhongBangList>) :
        BaseQuickAdapter<ZhongBangList, BaseViewHolder>(
            layoutResId,
            beans
        ) {
        override fun convert(holder: BaseViewHolder, item: ZhongBangList) {
            ImageLoaderUtils.loadImage(holder.getView(R.id.icon_img), item.icon)

            holder.setText(R.id.game_name, item.name)

            holder.setText(R.id.desc, item.type)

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
                AppUtils.startGameDetail(context, item.id)
            }

            holder.setText(R.id.gameSize, item.size + "MB")
            val jzVideoPlayerStandard = holder.getView<JzvdStdVolume>(R.id.jzvideo_home)
            // Only the first item in the list gets a playable video; every other row hides its
            // player with GONE, so the player takes no space there.
            if (getItemPosition(item) == 0) {
                jzVideoPlayerStandard.visibility = View.VISIBLE
                // The video URL is passed through the application's proxy with getProxyUrl before
                // setup; the poster shows item.thumb and the player is sized at a 16:9 ratio.
                jzVideoPlayerStandard.setUp(
                    MyApplication.getProxy(context).getProxyUrl(item.video), "", Jzvd.SCREEN_NORMAL
                )
                ImageLoaderUtils.loadImage(jzVideoPlayerStandard.posterImageView, item.thumb)
                jzVideoPlayerStandard.widthRatio = 16
                jzVideoPlayerStandard.heightRatio = 9

            } else {
                jzVideoPlayerStandard.visibility = View.GONE
            }


        }
    }

    /**
     * Top-grid cell: Glide loads the icon resized to 300 by 300 pixels, and a click opens the game
     * detail.
     */
    private inner class HuaZhiImageAdapter(layoutResId: Int, beans: ArrayList<HuaZhiList>) :
        BaseQuickAdapter<HuaZhiList, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: HuaZhiList) {
            Glide.with(context)
                .load(item.icon)
                .override(300, 300)
                .into(holder.getView<ImageView>(R.id.image))

            holder.setText(R.id.name, item.name)

            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                AppUtils.startGameDetail(context, item.id)
            }
        }
    }

    /**
     * Bottom-grid card showing both the icon and a larger image, with tags filled as in
     * ZhongBangAdapter.
     */
    inner class HuaZhiGameAdapter(layoutResId: Int, beans: ArrayList<HuaZhiList>) :
        BaseQuickAdapter<HuaZhiList, BaseViewHolder>(
            layoutResId,
            beans
        ) {
        override fun convert(holder: BaseViewHolder, item: HuaZhiList) {
            ImageLoaderUtils.loadImage(holder.getView(R.id.icon_img), item.icon)
            ImageLoaderUtils.loadImage(holder.getView(R.id.game_img), item.image)

            holder.setText(R.id.game_name, item.name)

            holder.setText(R.id.desc, item.type)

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
                AppUtils.startGameDetail(context, item.id)
            }

        }
    }

    private inner class GameSortAdapter(layoutResId: Int, beans: MutableList<GameSortBeanItem>) :
        BaseQuickAdapter<GameSortBeanItem, BaseViewHolder>(
            layoutResId,
            beans
        ) {
        override fun convert(holder: BaseViewHolder, item: GameSortBeanItem) {
            holder.setText(R.id.tvtype, item.type)
            // A click passes the item id to setSortId on the host activity, so this fragment must
            // live in MainActivity or the cast throws ClassCastException.
            holder.itemView.setOnClickListener {
                (requireActivity() as MainActivity).setSortId(item.id)
            }
        }
    }

    private inner class TopListAdapter(layoutResId: Int, beans: ArrayList<TopList>) :
        BaseQuickAdapter<TopList, BaseViewHolder>(layoutResId, beans) {
        /**
         * Registers linear_game as a child-click view, so a child-click listener set on this
         * adapter receives its clicks.
         */
        init {
            addChildClickViewIds(R.id.linear_game)
        }

        override fun convert(holder: BaseViewHolder, item: TopList) {
            ImageLoaderUtils.loadImage(holder.getView(R.id.image), item.icon)
            holder.setText(R.id.name, item.name)
                .setText(R.id.type_info, item.biaoqian)
                .setText(R.id.info_top, item.type)
        }
    }

    private inner class KaiFuAdapter(layoutResId: Int, beans: ArrayList<KaiFuList>) :
        BaseQuickAdapter<KaiFuList, BaseViewHolder>(layoutResId, beans) {
        /**
         * Same child-click registration as TopListAdapter; each row shows the server name and its
         * time.
         */
        init {
            addChildClickViewIds(R.id.linear_game)
        }

        override fun convert(holder: BaseViewHolder, item: KaiFuList) {
            ImageLoaderUtils.loadImage(holder.getView(R.id.image), item.icon)
            holder.setText(R.id.name, item.name)
                .setText(R.id.fu_name, item.server_name)
                .setText(R.id.fu_time, item.time)
        }
    }

    private inner class FuliAdapter(layoutResId: Int, beans: ArrayList<Fuli>) :
        BaseQuickAdapter<Fuli, BaseViewHolder>(layoutResId, beans) {


        override fun convert(holder: BaseViewHolder, item: Fuli) {
            holder.setText(R.id.top_name, item.name)
            ImageLoaderUtils.loadImage(holder.getView(R.id.top_icon), item.icon)

            // Tiles with login == 1 open only when AppUtils.checkLogin returns true; tiles with
            // any other value open directly.
            holder.itemView.setOnClickListener {
                if (item.login == 1) {
                    if (AppUtils.checkLogin(context)) {
                        openFuliTarget(item)
                    }
                } else {
                    openFuliTarget(item)
                }
            }
        }
    }

    private inner class FenleiAdapter(layoutResId: Int, beans: ArrayList<Fenlei>) :
        BaseQuickAdapter<Fenlei, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: Fenlei) {
            holder.setText(R.id.tv1, item.name)
            holder.itemView.setOnClickListener {
                // Passes the category's id and name to OtherSortActivity as the extras type and
                // name.
                startActivity<OtherSortActivity>(
                    "type" to item.id,
                    "name" to item.name
                )
            }
        }

    }
}
