/*
 * Shows a horizontal row of category tabs from ApiRequests.getGameSortList and, below it, a
 * two-column grid of games for the selected tab, fetched page by page through GameListApi.
 * onViewCreated wires search, pull-to-refresh and the grid layout, then calls loadSortNav, which
 * builds the tabs, selects the first one and calls loadGames. Tapping a tab or calling selectNav
 * clears every tab's flag, marks one tab and reloads the grid. Callbacks share selectedId, page,
 * pageCount and the games list, which each new BotGamesAdapter wraps. The search box stores each
 * query locally with LitePal, then opens either a detail screen or a results screen.
 */
package com.tellerel.core.fragments.accounts

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.Text
import com.elvonex.core.callback.GameCallback
import com.elvonex.core.requests.GameListApi
import com.elvonex.core.search.SearchApi
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailHsyActivity
import com.tellerel.core.activities.KfHsyActivity
import com.tellerel.core.activities.SearchArrActivity
import com.tellerel.core.adapters.v3.BotGamesAdapter
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.GameSortBean
import com.tellerel.core.http.bean.GameSortListBean
import com.tellerel.core.http.bean.GoodNav
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import org.litepal.LitePal

class GameNewFragment : BaseFragment() {

    /**
     * Read from the ARG_GID argument as text; newInstance stores an Int, so 7 becomes "7".
     */
    private var gameId: String? = null

    /**
     * Assigned only inside the getGameSortList callback, so selectNav must not run before the
     * category list has arrived.
     */
    lateinit var leftAdapter :GoodNavAdapter

    /**
     * Its data is replaced by refreshSortItems with the list of the category whose id matches.
     */
    private val sortAdapter = GameSortAdapter(R.layout.item_category_game, ArrayList())
    /**
     * page and pageCount are overwritten by every GameListApi response and compared by the
     * load-more listener.
     */
    private var page = 1
    private var pageCount = 2
    private val games: ArrayList<Game> = ArrayList<Game>()
    /**
     * Replaced on every loadGames call, but every instance wraps this same games list.
     */
    private var gameAdapter = BotGamesAdapter(R.layout.item_home_botgames, games)//商品列表适配器

    /**
     * Category id sent to GameListApi; replaced by the first category's id once the sort list
     * arrives.
     */
    private var selectedId = "1"
    private var sortBean: GameSortBean = GameSortBean()
    /**
     * One GoodNav per category, in response order; its selected flags drive the tab colours.
     */
    private var navList: ArrayList<GoodNav> = ArrayList()


    private fun loadSortNav() {
        // Screen width in pixels, used to centre a tapped tab; if activity is null, the metrics
        // stay unfilled and width keeps its default.
        var width = 0
        val dm = DisplayMetrics()
        val wm = activity?.windowManager
        wm?.defaultDisplay?.getMetrics(dm)
        width = dm.widthPixels

        ApiRequests.getGameSortList {
            // The response can arrive after the view is destroyed; requireView below would throw,
            // so the callback stops here.
            if (view == null) return@getGameSortList
            sortBean = this
            navList.clear()
            this.forEachIndexed { index, item ->
                val select = index == 0
                navList.add(GoodNav(select, item.id, item.type))

                for (i in item.list){
                    // Gives each item a whole price from 1 to 5: for example, 0.73 * 5 = 3.65,
                    // toInt gives 3, and adding 1 gives 4. GameSortAdapter later shows this value
                    // as the price.
                    i.rMoney = (Math.random() * 5).toInt() + 1

                }

            }


            // The adapter holds navList itself, so flag changes show after notifyDataSetChanged.
            leftAdapter = GoodNavAdapter(R.layout.item_sort_type, navList)
            requireView().findViewById<RecyclerView>(R.id.sort_recyclerview)
                .layoutManager = XLinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.sort_recyclerview)
                .adapter = leftAdapter


            // Needs at least one category; an empty response throws on this index.
            selectedId = this[0].id
            loadGames()
            // Scroll example: screen width 1080, tab left 600, tab width 200 gives 600 - 540 + 100
            // = 160 px, which moves the tab centre from 700 to 540.
            leftAdapter.setOnItemClickListener { adapter, view, position ->
                // keep the tapped tab centred horizontally
                requireView().findViewById<RecyclerView>(R.id.sort_recyclerview)
                    .scrollBy(view.left - width / 2 + view.width / 2, 0)
                // Clearing every flag first leaves only the tapped tab selected.
                clearSelections(navList)

                navList[position].selected = true

                leftAdapter.notifyDataSetChanged()

                selectedId = navList[position].game_id
                loadGames()
            }
        }
    }

    private fun clearSelections(list: List<GoodNav>) {
        list.forEach {
            it.selected = false
        }
    }

    /**
     * Selects the tab whose game_id equals tid and reloads the grid; single throws unless exactly
     * one tab matches.
     */
    fun selectNav(tid: String) {
        val nav = navList.single { it.game_id == tid }//只取符合条件的一条记录

        clearSelections(navList)
        nav.selected = true

        leftAdapter.notifyDataSetChanged()

        selectedId = nav.game_id
        loadGames()
    }

    /**
     * Always requests page 1, then re-creates the adapter and its load-more setup on the shared
     * games list.
     */
    fun loadGames(){
        GameListApi.getGames(selectedId,1){p, pc, list ->
            if (view == null) return@getGames
            page = p
            pageCount = pc
            gameAdapter = BotGamesAdapter(R.layout.item_home_botgames, games)//商品列表适配器
            requireView().findViewById<RecyclerView>(R.id.vouch_recycler).adapter = gameAdapter
            gameAdapter.loadMoreModule.isEnableLoadMore = true
            // Load-more is not triggered automatically by scrolling.
            gameAdapter.loadMoreModule.isAutoLoadMore = false
            gameAdapter.loadMoreModule.setOnLoadMoreListener {
                // Ends when the response's page passes pageCount: page 3 with pageCount 2 ends,
                // while page 2 with pageCount 2 loads again.
                if (pageCount < page) {
                    gameAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    loadMoreGames()
                    // Marked complete right after the request starts, not when its response
                    // arrives.
                    gameAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Clearing first makes this a replacement rather than an append.
            games.clear()
            games.addAll(list)
            gameAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Requests the current page value and appends the results to the grid; page and pageCount are
     * then taken from the response.
     */
    fun loadMoreGames() {
        GameListApi.getGames(selectedId, page) { p, pc, list ->
            page = p
            pageCount = pc
            games.addAll(list)
            gameAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each category whose id equals gid replaces the adapter's data, so with duplicate ids the
     * last one wins.
     */
    private fun refreshSortItems(gid: String){
        for(data in sortBean){
            if(data.id == gid){
                sortAdapter.setNewInstance(data.list)
                sortAdapter.notifyDataSetChanged()
            }
        }

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_game_new, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the points text on every resume; an empty package name is sent when the
        // fragment is detached, and the safe calls skip the update when the view is gone.
        ApiRequests.getUserCenter(activity?.packageName ?: "") {

            view?.findViewById<TextView>(R.id.userzs)?.text = user.points_z

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gameId = arguments?.get(ARG_GID)?.toString()
        // Tapping this image opens KfHsyActivity.
        requireView().findViewById<ImageView>(R.id.searchImg)
            ?.setOnClickListener {
                IntentUtils.startActivity(
                    requireActivity(),
                    KfHsyActivity::class.java
                )
            }

        //搜索框功能
        requireView().findViewById<EditText>(R.id.edittext)
            .setOnEditorActionListener OnEditorActionListener@{ vv, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the soft keyboard before handling the query.
                    val imm: InputMethodManager =
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(vv.applicationWindowToken, 0)
                    }

                    //text就是我们要搜索的字段
                    val edittext = requireView().findViewById<EditText>(R.id.edittext)
                    val text = edittext.text.toString().trim()
                    if (text.isNotEmpty()) {
                        // Deleting any row with the same name before saving keeps each query
                        // stored once; searching "abc" twice leaves one row.
                        LitePal.deleteAll(Text::class.java, "name = ?", text)
                        Text(text).save()
                        SearchApi().search(text, object : GameCallback {
                            override fun onSuccess(bean: Any) {
                                val beans = bean as ArrayList<Game>
                                // Exactly one result opens its detail directly; zero or several
                                // results open SearchArrActivity with the query text.
                                if (beans.size == 1) {
                                    AppUtils.openGameDetail(this@GameNewFragment, beans[0].gid)
                                } else {
                                    IntentUtils.startActivity(
                                        requireActivity(),
                                        SearchArrActivity::class.java,
                                        "text" to text
                                    )
                                }
                            }

                            override fun onFailure(msg: String) {
                                AppUtils.showToast(msg)
                            }
                        })
                        //搜索之后清空框
                        edittext.text.clear()
                    }
                }
                // Returning true consumes every editor action, not only search.
                return@OnEditorActionListener true
            }

        // Two-column grid for the game list.
        requireView().findViewById<RecyclerView>(R.id.vouch_recycler)?.layoutManager=GridLayoutManager(context, 2)

        requireView().findViewById<SwipeRefreshLayout>(R.id.root)
            .setOnRefreshListener {
                // The spinner is turned off right away, without waiting for loadGames' response.
                loadGames()
                requireView().findViewById<SwipeRefreshLayout>(R.id.root)
                    .isRefreshing = false
            }

        // Runs last, so the listeners above exist before any data arrives.
        loadSortNav()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Selected tabs are red at 16sp; the others use font_44 at 14sp.
     */
    class GoodNavAdapter(layoutResId: Int, data: MutableList<GoodNav>) :
        BaseQuickAdapter<GoodNav, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GoodNav) {

            val textId = R.id.text
            helper
                .setTextColor(
                    textId,
                    if (item.selected) context.resources.getColor(R.color.red) else context.resources.getColor(
                        R.color.font_44
                    )
                )
                .setText(
                    textId,
                    item.game_Name
                )
            if (item.selected) {
                helper.getView<TextView>(textId).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                helper.getView<TextView>(textId).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
    }


    /**
     * Shows icon, name and the randomly assigned rMoney price for each item.
     */
    class GameSortAdapter(layoutResId: Int, data: ArrayList<GameSortListBean>) :
        BaseQuickAdapter<GameSortListBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: GameSortListBean) {

            Glide.with(context).load(item.icon)
                .into(holder.getView<ImageView>(R.id.gameIcon)) //游戏图标

            holder
                .setText(R.id.gameName, item.name) //游戏名字
                .setText(R.id.acc_money, "￥" + item.rMoney) //游戏价格

            // With an id, this sets AppSettings.gameId before starting GameDetailHsyActivity,
            // passes rMoney as an extra, then clears accountMode; a null id shows a toast instead.
            holder.getView<LinearLayout>(R.id.game_one).setOnClickListener{
                item.id?.let { id ->
                    AppSettings.gameId = id

                    IntentUtils.startActivity(
                        context,
                        GameDetailHsyActivity::class.java,
                        "rMoney" to item.rMoney
                    )
                    AccountSettings.accountMode = false
                }
                if(item.id == null){
                    Toast.makeText(context, "打开失败,游戏不存在", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    companion object {
        const val ARG_GID = "gid"
        /**
         * Stores gid as an Int under ARG_GID; onViewCreated reads it back untyped and converts it
         * to a string.
         */
        fun newInstance(gid: Int): GameNewFragment {
            val fragment =
                GameNewFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_GID, gid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
