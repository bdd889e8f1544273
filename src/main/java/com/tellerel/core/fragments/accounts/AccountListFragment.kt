/*
 * Shows the signed-in user's game account list and a support contact panel inside a fragment. Each
 * time the view is created, resumed or shown again, a login check picks between the account list
 * and the login prompt, and a signed-in user triggers loadAccounts. loadAccounts makes two chained
 * requests: the first stores the account-mode flag and the second fills the RecyclerView. The
 * adapter later reads that flag in each row bind, so the order matters. A WebView loads one page
 * whose taps, real or synthesized from the drag view, are passed to an external browser activity.
 * AccountListAdapter binds account beans that carry up to three gift codes.
 */
package com.tellerel.core.fragments.accounts

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.activities.AllGiftActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.MyCouponActivity
import com.tellerel.core.activities.NewsShouYouAccountActivity
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.AccountListNewBeanItem
import com.tellerel.core.http.bean.DataList
import com.tellerel.core.uis.DragView
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils

/**
 * dataList, the login visibility toggle and the WebView are all tied to this fragment's current
 * view. Each network callback checks that the view still exists before touching it.
 */
class AccountListFragment: BaseFragment() {

    // 读取清单中的 meta-data
    private fun readMetaData(name: String): String {
        // Only NameNotFoundException is caught, and it gives an empty string. A key missing from
        // the meta-data gives the text "null", because toString is called on the nullable result
        // of getString.
        return try {
            val appInfo = this.requireActivity().packageManager.getApplicationInfo(this.requireActivity().packageName, PackageManager.GET_META_DATA)
            appInfo.metaData.getString(name).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    // 账号列表数据
    lateinit var dataList: ArrayList<DataList>

    // 获取客服 QQ 号码
    private fun loadQqNumber() {
        // The callback runs with the response as receiver, so this.qq is a field of the reply. It
        // only fills the qq_num label, which the go_qq_tv click handler later copies.
        ApiRequests.getQqService({
            // This runs when the request returns; a screen already left has no label to fill.
            val textView: TextView = view?.findViewById(R.id.qq_num) ?: return@getQqService
            textView.text = this.qq
        })
    }

    // 加载列表
    private fun loadAccounts() {
        // 判断是否开启账号模块
        val metaDataValue = readMetaData("UMENG_CHANNEL")
        // The list request is made inside this callback, so AccountSettings.accountMode is already
        // updated when the rows bind.
        ApiRequests.getUmengTest(metaDataValue,{
            // "0" turns the account module on and "1" turns it off. Any other value leaves the
            // previous account mode unchanged.
            if (this.result.data=="0") {
                AccountSettings.accountMode = true
            } else if(this.result.data == "1") {
                AccountSettings.accountMode = false
            }
            // 加载账号列表
            ApiRequests.getAccountList({
                // dataList is lateinit, so reading it before the first successful list response
                // throws UninitializedPropertyAccessException. Each response replaces the list,
                // and the adapter is rebuilt around it.
                dataList = this.data
                val root = view ?: return@getAccountList
                // 设置布局
                root.findViewById<RecyclerView>(R.id.accountRv).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // A new adapter and layout manager are set on every load, so a reload replaces the
                // previous rows rather than appending to them.
                val adapter = NewsShouYouAccountActivity.NewsAccountAdapter(R.layout.item_game_account_item, dataList)
                root.findViewById<RecyclerView>(R.id.accountRv).adapter = adapter
                // If dataList is empty, the adapter shows the empty layout in place of rows.
                adapter.removeEmptyView()
                // 空布局
                adapter.setEmptyView(R.layout.empty)
            })
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.act_news_sy, container, false)
    }

    /**
     * The hidden flag is not read, so the login check and a possible reload run on both hide and
     * show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!AppUtils.isLogin()) {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE
        } else {
            loadAccounts()
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
    }

    /**
     * On first display both onViewCreated and onResume run this login check, so a signed-in user
     * triggers loadAccounts from each. The qq_num label is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        loadQqNumber()
        if (!AppUtils.isLogin()) {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE
        } else {
            loadAccounts()
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This login check has the same three outcomes as in onResume and onHiddenChanged. Signed
        // out, the list is hidden and the tips text and login button are shown; signed in, the
        // reverse, after starting loadAccounts.
        if (!AppUtils.isLogin()) {
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.VISIBLE
        } else {
            loadAccounts()
            requireView().findViewById<RecyclerView>(R.id.accountRv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.loginBtn).visibility = View.GONE
        }
        // 登录
        requireView().findViewById<TextView>(R.id.loginBtn).setOnClickListener {
            context?.run { IntentUtils.startActivity(this, LoginActivity::class.java) }
        }
        // 联系客服go qq
        requireView().findViewById<TextView>(R.id.go_qq_tv).setOnClickListener {
            // Here view is the onViewCreated parameter, not the fragment getter. If the qq_num
            // request has not returned yet, the copied text is whatever the label held in the
            // layout.
            val text: TextView? = view?.findViewById(R.id.qq_num)
            AppUtils.copyText("${text?.text}")
            AppUtils.showToast("已复制")
        }
        // The safe call handles a layout that has no qq_drag_view, in which case no listener is
        // set.
        requireView().findViewById<DragView>(R.id.qq_drag_view)?.setOnClickListener {
            //模拟一次按下去的动作
            val downTime = SystemClock.uptimeMillis()
            // A down event at (1, 1), followed by an up one millisecond later, makes the WebView
            // receive a tap at its top-left corner. Whatever the loaded page has at that point
            // gets the click, and any navigation it starts goes to the WebViewClient below.
            var event: MotionEvent = MotionEvent.obtain(
                downTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1f, 1f, 0
            )
            requireView().findViewById<WebView>(R.id.go_qq_webview).dispatchTouchEvent(event)
            // MotionEvent.obtain takes from a shared pool, so each event is recycled once
            // dispatched and is not touched after that.
            event.recycle()
            //模拟一次抬起的动作
            event = MotionEvent.obtain(
                downTime + 1, downTime + 1,
                MotionEvent.ACTION_UP, 1f, 1f, 0
            )
            requireView().findViewById<WebView>(R.id.go_qq_webview).dispatchTouchEvent(event)
            event.recycle()
        }
        requireView().findViewById<WebView>(R.id.go_qq_webview).run {
            settings.run {
                this.allowFileAccess = true // 设置允许访问文件数据
                this.setSupportZoom(true)//支持缩放
                this.builtInZoomControls = true//启用内置缩放装置
                // With LOAD_NO_CACHE the page is fetched from the network on every load rather
                // than from the cache.
                this.cacheMode = WebSettings.LOAD_NO_CACHE//不加载缓存内容
                this.domStorageEnabled = true//开启DOM
                this.databaseEnabled = true//开启 database storage API 功能
                this.mediaPlaybackRequiresUserGesture = false//播放音频，多媒体需要用户手动？设置为false为可自动播放
                // JavaScript must be on for the page's own click handlers to react to the
                // synthesized tap.
                this.javaScriptEnabled = true//设置WebView可以调用JavaScript
            }
        }
        requireView().findViewById<WebView>(R.id.go_qq_webview).webViewClient = object : WebViewClient() {
            // Every navigation the page attempts is handed to an external ACTION_VIEW activity that
            // takes web links, if one is installed. Returning true keeps the WebView itself from
            // loading it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val intent =  Intent(Intent.ACTION_VIEW, Uri.parse("${request?.url}")).addCategory(Intent.CATEGORY_BROWSABLE)
                // If no activity can handle the link, the exception is swallowed and the WebView
                // stays on its current page.
                try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                return true
            }
        }
        requireView().findViewById<WebView>(R.id.go_qq_webview).run {
            // The page loads once per view creation, not on each resume.
            this.loadUrl("https://m.portal.example/qidian")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 适配器
    class AccountListAdapter(layoutResId: Int, beans: ArrayList<AccountListNewBeanItem>) : BaseQuickAdapter<AccountListNewBeanItem,
            BaseViewHolder>(layoutResId, beans) {

        /**
         * RecyclerView reuses holders, so every branch below sets the visibility of each row it
         * depends on. That keeps a holder that last showed three gifts from leaking rows into an
         * item with fewer.
         */
        override fun convert(holder: BaseViewHolder, item: AccountListNewBeanItem) {
            with(holder){
                Glide.with(context).load(item.icon).into(this.getView<ImageView>(R.id.gameIcon))
                this.setText(R.id.gameName,item.game)
                this.setText(R.id.gameBq,item.biaoqian)
                this.setText(R.id.accTime, item.time).setText(R.id.gameName, item.game)
                    .setText(R.id.gamename, "已领取" + item.coupon_num + "张").setText(R.id.msg,
                        "请点击下方【复制下载地址】到浏览器下载登录游戏体验").setText(R.id.title, item.title)
                // lb size picks the layout. With 0, the gift block and batch-claim button are
                // hidden. With 1, only the first row is shown. With 2, the first two rows are
                // shown. With 3 or more, all three rows and allGift are shown. A list of 5 gifts
                // shows only lb[0] to lb[2].
                if (item.lb.size != 0) {
                    holder.getView<LinearLayout>(R.id.giftLin)!!.visibility = View.VISIBLE
                    if (item.lb.size == 1) {
                        holder.setText(R.id.giftName1, item.lb[0].cardname + "：")
                            .setText(R.id.adminname, item.lb[0].card_no)
                        holder.getView<LinearLayout>(R.id.lin_2)!!.visibility = View.GONE
                        holder.getView<LinearLayout>(R.id.lin_3)!!.visibility = View.GONE
                        // 隐藏批量领取
                        holder.getView<TextView>(R.id.allGift)!!.visibility = View.GONE
                    } else if (item.lb.size == 2) {
                        holder.setText(R.id.giftName1, item.lb[0].cardname + "：")
                            .setText(R.id.giftName2, item.lb[1].cardname + "：")
                            .setText(R.id.adminname, item.lb[0].card_no)
                            .setText(R.id.gift1, item.lb[1].card_no)
                        holder.getView<LinearLayout>(R.id.lin_2)!!.visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.lin_3)!!.visibility = View.GONE
                        // 隐藏批量领取
                        holder.getView<TextView>(R.id.allGift)!!.visibility = View.GONE
                    } else {
                        // This branch is reached only when lb has at least three entries, so
                        // indexes 0 to 2 exist.
                        holder.setText(R.id.giftName1, item.lb[0].cardname + "：")
                            .setText(R.id.giftName2, item.lb[1].cardname + "：")
                            .setText(R.id.giftName3, item.lb[2].cardname + "：")
                            .setText(R.id.adminname, item.lb[0].card_no)
                            .setText(R.id.gift1, item.lb[1].card_no)
                            .setText(R.id.gift2, item.lb[2].card_no)
                        holder.getView<LinearLayout>(R.id.lin_1)!!.visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.lin_2)!!.visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.lin_3)!!.visibility = View.VISIBLE
                        // 显示批量领取
                        holder.getView<TextView>(R.id.allGift)!!.visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<LinearLayout>(R.id.giftLin)!!.visibility = View.GONE
                    // 隐藏批量领取
                    holder.getView<TextView>(R.id.allGift)!!.visibility = View.GONE
                }
            }
            // setGone hides the buy row when account mode is off. It is evaluated per bind, so a
            // config change applies on the next rebind.
            holder.setGone(R.id.buyll, !AccountSettings.accountMode)
            // Listeners are set again on each bind, so a recycled holder always acts on the
            // current item rather than the one it showed before.
            holder.getView<LinearLayout>(R.id.copyurl)
                .setOnClickListener {
                    val cm = context
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.primaryClip = ClipData.newPlainText("data", item.aurl)
                    AppUtils.showToast( "已复制请到浏览器下载游戏")
                }
            holder.getView<TextView>(R.id.go_game).setOnClickListener {
                AppUtils.openGame(context, item.game_id)
            }
            holder.getView<TextView>(R.id.fuzhi1).setOnClickListener {
                IntentUtils.startActivity(context, MyCouponActivity::class.java)
            }
            // fuzhi2, fuzhi3 and fuzhi4 copy lb[0], lb[1] and lb[2] respectively. These are the
            // same codes shown in the adminname, gift1 and gift2 fields.
            holder.getView<TextView>(R.id.fuzhi2).setOnClickListener {
                val cbm = context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cbm.setPrimaryClip(ClipData.newPlainText("data", item.lb[0].card_no))
                AppUtils.showToast( "已复制到粘贴板")
            }
            holder.getView<TextView>(R.id.fuzhi3).setOnClickListener {
                val cbm = context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // lb[1] exists only when the item has at least two gifts. The second gift row is
                // hidden otherwise.
                cbm.setPrimaryClip(ClipData.newPlainText("data", item.lb[1].card_no))
                AppUtils.showToast( "已复制到粘贴板")
            }
            holder.getView<TextView>(R.id.fuzhi4).setOnClickListener {
                val cbm = context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // lb[2] exists only when the item has at least three gifts, which is the case
                // where the third row is visible.
                cbm.setPrimaryClip(ClipData.newPlainText("data", item.lb[2].card_no))
                AppUtils.showToast( "已复制到粘贴板")
            }
            holder.getView<TextView>(R.id.allGift)
                .setOnClickListener {
                    // The game_id is passed under the key "gids" so AllGiftActivity can list every
                    // gift for that game.
                    IntentUtils.startActivity(context,
                        AllGiftActivity::class.java,
                        "gids" to item.game_id)
                }
        }
    }

}
