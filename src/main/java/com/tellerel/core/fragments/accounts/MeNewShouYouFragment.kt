/*
 * Shows the account center screen. Each load asks ApiRequests.getUserCenter for data, then fills
 * the data-bound layout and builds fresh adapters for the nav list and the game pages. Loading
 * runs from onViewCreated, from onResume and on every visibility change, so the data refreshes
 * whenever the screen comes back. The fixed menu rows get their listeners once, in
 * bindClickListeners. Those rows open static pages, check login, run a two-step account
 * cancellation and offer the personalised-ads choice. The nested adapters send item taps to game
 * detail, to a browser page or to an activity chosen by a numeric type code.
 */
package com.tellerel.core.fragments.accounts

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.api.AppSettings
import com.elvonex.core.api.WebLinks
import com.elvonex.core.beans.UserCenter
import com.tellerel.core.R
import com.tellerel.core.activities.AboutActivity
import com.tellerel.core.activities.BillActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.CollectionActivity
import com.tellerel.core.activities.GiftActivity
import com.tellerel.core.activities.KefuAiWanActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.MyAssetsActivity
import com.tellerel.core.activities.MyCouponActivity
import com.tellerel.core.activities.MyDiscussActivity
import com.tellerel.core.activities.NewsShouYouAccountActivity
import com.tellerel.core.activities.NewsShouYouActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.RankActivity
import com.tellerel.core.activities.SafetyActivity
import com.tellerel.core.activities.ServerActivity
import com.tellerel.core.activities.ShareActivity
import com.tellerel.core.activities.SmallAccountManagerActivity
import com.tellerel.core.activities.TiedMoneyActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.activities.VouchersActivity
import com.tellerel.core.activities.deal.DealActivity
import com.tellerel.core.activities.kezi.ui.activity.PrivacyPolicyActivity
import com.tellerel.core.activities.kezi.ui.activity.TermsActivity
import com.tellerel.core.activities.v3.SignActivity
import com.tellerel.core.adapters.BiaoqianAdapter
import com.tellerel.core.binding.InfoItemBinding
import com.tellerel.core.binding.MeNewShouYouBinding
import com.tellerel.core.binding.YuYueItemBinding
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.Lists
import com.tellerel.core.http.bean.Nav
import com.tellerel.core.http.bean.YuYues
import com.tellerel.core.uis.ConfirmDialogs
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.support.v4.startActivity

class MeNewShouYouFragment : BaseFragment() {

    /**
     * Set in onCreateView before any load starts, so the callbacks in loadUserCenter can read it.
     */
    private lateinit var binding: MeNewShouYouBinding



    /**
     * Each row shows item.name and item.icon; tapping it opens game detail for item.id.
     */
    private inner class QuanziAdapter(layoutResId: Int, beans: ArrayList<UserCenter.QuanziList>) :
        BaseQuickAdapter<UserCenter.QuanziList, BaseViewHolder>(layoutResId, beans) {

        override fun convert(helper: BaseViewHolder, item: UserCenter.QuanziList) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.ivIcon))
            helper.itemView.setOnClickListener {
                AppUtils.startGameDetail(context, item.id)
            }
        }

    }

    /**
     * This is an inner class because convert calls the fragment's requireContext(). Each page item
     * holds its own list of YuYues, built from item.list.
     */
    private inner class MyGamePagerAdapter(layoutResId: Int, lists: ArrayList<Lists>) :
        BaseQuickAdapter<Lists, BaseViewHolder>(layoutResId, lists) {

        override fun convert(holder: BaseViewHolder, item: Lists) {
            val srl = holder.getView<SmartRefreshLayout>(R.id.root)
            // Refresh and load-more are both switched off, so the layout only acts as a container
            // inside the page.
            srl.setEnableRefresh(false)
            srl.setEnableLoadMore(false)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // Horizontal scrolling is turned off for this list, so it never scrolls sideways.
            val layoutManager = object : XLinearLayoutManager(requireContext()) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            recyclerView.layoutManager = layoutManager
            // A new YuYueAdapter is created on every bind, so a recycled page always shows the
            // rows of its current item.
            recyclerView.adapter = YuYueAdapter(R.layout.item_game_soild_new, item.list)
        }
    }

    class YuYueAdapter(layoutResId: Int, beans: ArrayList<YuYues>) :
        BaseQuickAdapter<YuYues, BaseViewHolder>(layoutResId, beans) {

        /**
         * Attaching the data binding when the holder is created lets getBinding in convert find
         * it. Without this, the ?.apply block below would be skipped and the rows would stay
         * empty.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            DataBindingUtil.bind<YuYueItemBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: YuYues) {
            holder.getBinding<YuYueItemBinding>()?.apply {
                this.setData(item)
                // The item's biaoqian list is shown through BiaoqianAdapter in a horizontal list
                // nested inside the row.
                bq.layoutManager = XLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                bq.adapter = BiaoqianAdapter(R.layout.bq_item, item.biaoqian)
                holder.itemView.setOnClickListener {
                    // This opens game detail by item.gid, not by an id field.
                    AppUtils.startGameDetail(context, item.gid)
                }
            }
        }
    }

    /**
     * Nested rather than inner, so it uses the adapter's own context instead of the fragment's.
     */
    class NavAdapter(private val layoutResId: Int, beans: MutableList<Nav>) :
        BaseQuickAdapter<Nav, BaseViewHolder>(layoutResId, beans) {

        fun getLayoutResId(): Int = layoutResId

        override fun convert(helper: BaseViewHolder, item: Nav) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.ivIcon))
            helper.itemView.setOnClickListener {
                // Entries with login == 1 open only if AppUtils.checkLogin passes; any other value
                // opens at once, logged in or not.
                if(item.login == 1){
                    if(AppUtils.checkLogin(context))  {
                        handleNavItem(item)
                    }
                }else {
                    handleNavItem(item)
                }

            }
        }

        private fun handleNavItem(item: Nav) {
            // A non-empty url takes priority over type: a Nav with a url and type 302 opens the
            // browser, not BillActivity.
            if (item.url.length > 0) {
                IntentUtils.startActivity(
                    context, BrowserActivity::class.java,
                    WebLinks.titleKey() to item.name,
                    WebLinks.urlKey() to item.url
                )
            }else {
                // Codes not listed here, such as 307 or 320, match no branch, and the tap does
                // nothing. 301 and 311 both open GiftActivity, and 315 and 316 both open
                // MyAssetsActivity.
                when(item.type) {
                    301 -> IntentUtils.startActivity(context, GiftActivity::class.java)
                    302 -> IntentUtils.startActivity(context, BillActivity::class.java)
                    303 -> IntentUtils.startActivity(context, SmallAccountManagerActivity::class.java)
                    304 -> IntentUtils.startActivity(context, CollectionActivity::class.java)
                    305 -> IntentUtils.startActivity(context, TiedMoneyActivity::class.java)
                    306 -> IntentUtils.startActivity(context, UserDataActivity::class.java)
                    308 -> IntentUtils.startActivity(context, SafetyActivity::class.java)
                    310 -> IntentUtils.startActivity(context, RankActivity::class.java)
                    311 -> IntentUtils.startActivity(context, GiftActivity::class.java)
                    312 -> IntentUtils.startActivity(context, ServerActivity::class.java)
                    313 -> IntentUtils.startActivity(context, ShareActivity::class.java)
                    314 -> IntentUtils.startActivity(context, VouchersActivity::class.java)
                    315 -> IntentUtils.startActivity(context, MyAssetsActivity::class.java)
                    316 -> IntentUtils.startActivity(context, MyAssetsActivity::class.java)
                    317 -> IntentUtils.startActivity(context, MyDiscussActivity::class.java)
                    318 -> IntentUtils.startActivity(context, AboutActivity::class.java)
                    321 -> IntentUtils.startActivity(context, SignActivity::class.java)
                    322 -> IntentUtils.startActivity(context, DealActivity::class.java)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_me_v3_2_shou_you, container, false)
        return binding.root
    }

    /**
     * This reloads whether hidden is true or false, so showing the tab again refreshes the data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        loadUserCenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, for example on returning from any of the activities
        // it opens, so the user center is fetched again.
        loadUserCenter()
    }

    private fun setInfoItemText(infoItem: InfoItemBinding, title: String, info: String) {
        infoItem.setTitle(title)
        infoItem.setInfo(info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request starts before the listeners are bound. Both use requireView, which is valid
        // here because the view has just been created.
        loadUserCenter()
        bindClickListeners()
    }

    /**
     * Fetches the user center and, in the callback, rebuilds everything that depends on it:
     * binding variables, both adapters, and the month card, info row and avatar listeners.
     * setOnClickListener replaces the old listener, so repeated calls do not stack handlers.
     */
    private fun loadUserCenter() {
        // Falls back to an empty string when the fragment has no activity.
        val packageName = activity?.packageName ?: ""
        ApiRequests.getUserCenter(packageName) {
            // A screen already left has nothing to show it on.
            if (view == null) return@getUserCenter
            binding.setUser(user)
            binding.setConfig(config)
            // The game icon comes from mygame, the same object whose lists feed the game pages
            // below.
            binding.setGameIcon(mygame.icon)
            binding.navList.adapter = NavAdapter(R.layout.item_me_nav, nav)
            binding.myGames.adapter = MyGamePagerAdapter(R.layout.item_my_game_page, mygame.lists)
            binding.monthCard.setOnClickListener {
                // Opens the browser with config.huiyuan_url from this response; the next load sets
                // a new listener holding the newer config.
                startActivity<BrowserActivity>(
                    WebLinks.titleKey() to "福利月卡",
                    WebLinks.urlKey() to config.huiyuan_url
                )
            }

            // info1 shows user.coupon and opens the coupon list; info2 does the same for
            // user.point and the points mall.
            setInfoItemText(binding.info1, "代金券", user.coupon)
            binding.info1.root.setOnClickListener {
                startActivity<MyCouponActivity>()
            }

            setInfoItemText(binding.info2, "积分", user.point)
            binding.info2.root.setOnClickListener {
                startActivity<PointsMallActivity>()
            }

            // The avatar and the info block both open UserDataActivity.
            binding.userAvatar.setOnClickListener {
                startActivity<UserDataActivity>()
            }

            binding.userInfo.setOnClickListener {
                startActivity<UserDataActivity>()
            }

            // These three labels are set by hand, not by data binding. Each one is a fixed prefix
            // followed by the matching user field.
            requireView().findViewById<TextView>(R.id.admin_name).text =
                "账号：${user.user_admin}"

            requireView().findViewById<TextView>(R.id.user_phone).text =
                "手机：${user.phone}"

            requireView().findViewById<TextView>(R.id.user_verify).text =
                "实名认证：${user.idcard}"
        }
    }

    /**
     * Called once, from onViewCreated. None of these listeners depends on the response, so they
     * are not set again on reload.
     */
    private fun bindClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.feedback).setOnClickListener {
            // context?.let skips the launch if the fragment is detached when the tap is handled.
            context?.let { IntentUtils.startActivity(it, PrivacyPolicyActivity::class.java) }
        }

        requireView().findViewById<LinearLayout>(R.id.xieyi).setOnClickListener {
            context?.let { IntentUtils.startActivity(it, TermsActivity::class.java) }
        }

        requireView().findViewById<LinearLayout>(R.id.aboutus).setOnClickListener {
            context?.let { IntentUtils.startActivity(it, KefuAiWanActivity::class.java) }
        }

        requireView().findViewById<LinearLayout>(R.id.myGift).setOnClickListener {
            context?.let { IntentUtils.startActivity(it, NewsShouYouActivity::class.java) }
        }

        requireView().findViewById<LinearLayout>(R.id.myQuan).setOnClickListener {
            context?.let { IntentUtils.startActivity(it, NewsShouYouAccountActivity::class.java) }
        }

        requireView().findViewById<LinearLayout>(R.id.addmore).setOnClickListener {
            // Logged-in users go to SafetyActivity; everyone else goes to login first.
            if (AppUtils.isLogin()) {
                startActivity<SafetyActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }

        // Account cancellation asks for confirmation twice before calling the server
        requireView().findViewById<LinearLayout>(R.id.zhuxiao).setOnClickListener {
            // Logged-out users are sent to login instead of seeing the dialogs.
            if (!AppUtils.isLogin()) {
                startActivity<LoginActivity>()
            } else {
                val dialog1 = AlertDialog.Builder(context)
                    .setTitle("账号注销")
                    .setMessage("账号注销操作是不可恢复的操作。同时，账号注销后，您将无法再登录相应账号使用相关服务，除按照相关法律规定应该保留的相关信息、权益或其他数据外，在您注销账号项下存储、使用等的全部信息、数据等将会被永久删除，请您谨慎进行账号注销操作。此外，账号注销并不代表您在该账号注销前的所有账号行为和相关责任得到豁免或减损。")
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        // The second dialog is built only inside the first dialog's confirm
                        // button, so cancelling either dialog ends the flow without a request.
                        val dialog2 = AlertDialog.Builder(context)
                            .setTitle("账号注销")
                            .setMessage("请再次确认是否注销账号")
                            .setNegativeButton("取消") { d, _ -> d.dismiss() }
                            .setPositiveButton("确定") { d, _ ->
                                ApiRequests.cancelAccount("", "") {
                                    // In the callback, a short toast shows first, then the saved
                                    // token is overwritten and the login screen opens, in that
                                    // order.
                                    Toast.makeText(requireActivity(), "注销成功", Toast.LENGTH_SHORT).show()
                                    AppSettings.token = ""
                                    startActivity<LoginActivity>()
                                }
                                // The dialog closes right after the request is issued, without
                                // waiting for its callback.
                                d.dismiss()
                            }
                            .create()
                        dialog2.show()
                    }.create()
                dialog1.show()
            }
        }

        // The open label is passed alongside EnablePersonalAdsAction and the close label alongside
        // DisablePersonalAdsAction, in matching order. Each action saves the choice in AdPrefs and
        // shows a toast.
        requireView().findViewById<LinearLayout>(R.id.tuisong).setOnClickListener {
            ConfirmDialogs.showConfirmDialog(
                this@MeNewShouYouFragment,
                "个性化功能",
                "如果您关闭个性化广告，推荐类信息将无法使用您相关信息，您收到的推荐将与您的兴趣相关度降低",
                "打开",
                "关闭",
                EnablePersonalAdsAction,
                DisablePersonalAdsAction
            )
        }
    }

}
