/*
 * Shows the signed-in user's account page: it inflates a data-bound layout, wires its rows and
 * buttons to open other screens, and sets up an embedded WebView whose links are sent to outside
 * apps. User details come from ApiRequests.getUserCenter each time the view is created, resumed or
 * its hidden state changes. An image Uri returned to onActivityResult under request 94 or 1011
 * goes through uploadImage, whose upload callback posts the result as "face" to
 * ApiRequests.verifyIdCard with this fragment as the ResultListener. A String arriving in success
 * is toasted, and user info is reloaded one second later.
 */
package com.tellerel.core.fragments.accounts

import android.app.Activity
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.listeners.ResultListener
import com.elvonex.core.upload.ImageUploader
import com.tellerel.core.R
import com.tellerel.core.activities.ComCollectionActivity
import com.tellerel.core.activities.H5FeedBackActivity
import com.tellerel.core.activities.HomeContentActivity
import com.tellerel.core.activities.KefuAiWanActivity
import com.tellerel.core.activities.KfHsyActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.MoreSetActivity
import com.tellerel.core.activities.NewsShouYouAccountActivity
import com.tellerel.core.activities.NewsShouYouActivity
import com.tellerel.core.activities.RechargeActivity
import com.tellerel.core.activities.SafetyActivity
import com.tellerel.core.activities.VoucherActivity
import com.tellerel.core.activities.kezi.ui.activity.PrivacyPolicyActivity
import com.tellerel.core.activities.kezi.ui.activity.TermsActivity
import com.tellerel.core.activities.settings.SettingsV3Activity
import com.tellerel.core.activities.v3.SignActivity
import com.tellerel.core.binding.FragMeBinding
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.GoodNav
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.checkLogin
import com.tellerel.core.utils.isLogin
import com.tellerel.core.utils.launchActivity
import com.tellerel.core.utils.toast
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserCenterFragment : BaseFragment(), ResultListener {

    /**
     * Read only by onActivityResult for request 94; no code in this class writes it, so whoever
     * starts the crop screen assigns it.
     */
    var avatarUri: Uri? = null

    /**
     * Set in onCreateView and read by bindClickListeners and the loadUserInfo callback; touching
     * it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragMeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meacc, container, false)
       return binding.root
    }

    /**
     * super is not called here, and the reload runs both when the fragment is hidden and when it
     * is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // 当Fragment被隐藏或显示时
        loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // 当Fragment获得焦点时
        loadUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView, because every lookup inside goes through requireView(),
        // which throws IllegalStateException when there is no view.
        bindClickListeners()
        loadUserInfo()
    }

    /**
     * Most entries are gated by checkLogin(this), and the target screen opens only when that
     * returns true. Lookups written with ?. are skipped if the id is absent from the layout, while
     * the later ones without ?. throw on a missing id.
     */
    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.sign_tv)?.setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), SignActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.gongn_bangzhu)?.setOnClickListener {
            launchActivity(requireActivity(), HomeContentActivity::class.java)
        }

        requireView().findViewById<RoundedImageView>(R.id.ivIcon)?.setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), SafetyActivity::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.tvRecharge)?.setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), RechargeActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.auth_ll)?.setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), SafetyActivity::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.tvSetting)?.setOnClickListener {
            launchActivity(requireActivity(), SettingsV3Activity::class.java)
        }

        // Rows from included layouts are reached through binding instead of findViewById. None of
        // these five checks login, except feedback, which picks its screen by isLogin().
        binding.about.root.setOnClickListener {
            launchActivity(requireActivity(), KefuAiWanActivity::class.java)
        }
        binding.privacy.root.setOnClickListener {
            launchActivity(requireActivity(), PrivacyPolicyActivity::class.java)
        }
        binding.agreement.root.setOnClickListener {
            launchActivity(requireActivity(), TermsActivity::class.java)
        }
        binding.moreSet.root.setOnClickListener {
            launchActivity(requireActivity(), MoreSetActivity::class.java)
        }
        binding.feedback.root.setOnClickListener {
            if (isLogin()) {
                launchActivity(requireActivity(), H5FeedBackActivity::class.java)
            } else {
                launchActivity(requireActivity(), LoginActivity::class.java)
            }
        }

        // Both dqj_ll and duihuan open the same account screen.
        requireView().findViewById<LinearLayout>(R.id.dqj_ll).setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), NewsShouYouAccountActivity::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.duihuan).setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), NewsShouYouAccountActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.gongn_kefu).setOnClickListener {
            launchActivity(requireActivity(), KfHsyActivity::class.java)
        }

        requireView().findViewById<LinearLayout>(R.id.gongn_yijian).setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), H5FeedBackActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.gongn_anquan).setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), SafetyActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.dqjlayout).setOnClickListener {
            if (checkLogin(this)) {
                launchActivity(requireActivity(), ComCollectionActivity::class.java)
            }
        }

        // The log-off and change-password rows are always hidden on this page.
        binding.logOff.root.visibility = View.GONE
        binding.upPwd.root.visibility = View.GONE
        val webView = requireView().findViewById<WebView>(R.id.go_qq_webview)
        val webSettings = webView.settings
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // LOAD_NO_CACHE makes the page fetch every resource from the network instead of using the
        // HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // Lets page media start playing without a tap first.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptEnabled = true
        // Every link in the page opens outside the app
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from loading any navigation itself. Every URL,
                // including a null request, is handed to ACTION_VIEW, if an app that takes web
                // links is installed.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString())).addCategory(Intent.CATEGORY_BROWSABLE)
                // With no app able to handle the link, the exception is dropped, so the tap does
                // nothing and the WebView still stays on its page because true is returned.
                try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                return true
            }
        }
    }

    private fun loadUserInfo() {
        // When the fragment is not attached to an activity, an empty string is passed in place of
        // the package name.
        ApiRequests.getUserCenter(activity?.packageName ?: "") {
            // A screen already left, or left within the delayed reload, has nothing to show it on.
            if (view == null) return@getUserCenter
            // Pushes the fetched user into the layout's data binding, then overwrites two text
            // views and toggles two rows directly.
            binding.setUser(user)

            requireView().findViewById<TextView>(R.id.tvShiming).text = user.idcard
            requireView().findViewById<TextView>(R.id.bindPhoneTxt).text = user.phone

            // Each row accepts taps only while the text from the server equals that exact literal
            // label, so any other value, including a changed wording, makes it unclickable.
            requireView().findViewById<RelativeLayout>(R.id.shiming).isClickable =
                user.idcard == "未认证"
            requireView().findViewById<RelativeLayout>(R.id.bindPhone).isClickable =
                user.phone == "未绑定"
        }
    }

    /**
     * Called only from onActivityResult. The toast is shown inside the upload callback, not before
     * the upload starts.
     */
    private fun uploadImage(uri: Uri) {
        ImageUploader.upload(requireActivity(), uri) {
            toast("正在上传图片,请稍等")
            // Since postParam takes a String, this is the lambda's String receiver supplied by
            // ImageUploader, not the fragment.
            postParam("face", this)
        }
    }

    /**
     * Binds each GoodNav to the item layout and routes taps by exact title match. A title not in
     * the when list does nothing on tap, and the after-sales entry is passed to kfCallback instead
     * of opening a screen.
     */
    class GoodNavAdapter(
        val layoutRes: Int,
        beans: MutableList<GoodNav>,
        val kfCallback: KfCallback
    ) : BaseQuickAdapter<GoodNav, BaseViewHolder>(layoutRes, beans) {
        override fun convert(helper: BaseViewHolder, item: GoodNav) {
            helper.setText(R.id.tvTitle, item.game_Name)
            // Glide loads whatever bgcolor holds as the image model into ivIcon.
            Glide.with(context).load(item.bgcolor).into(helper.getView<ImageView>(R.id.ivIcon))
            helper.itemView.setOnClickListener {
                when (item.game_Name) {
                    "我的代金券" -> launchActivity(context, VoucherActivity::class.java)
                    "我的福利号" -> launchActivity(context, NewsShouYouAccountActivity::class.java)
                    "售后客服" -> kfCallback.onServiceClick()
                    "我的礼包" -> launchActivity(context, NewsShouYouActivity::class.java)
                    else -> {}
                }
            }
        }
    }
    /**
     * Lets the adapter's owner handle the customer-service tap, since the adapter itself has no
     * screen to open for it.
     */
    interface KfCallback {
        fun onServiceClick()
    }

    /**
     * Wraps one pair in a map and serializes it with fastjson. For example, ("face", "abc")
     * becomes {"face":"abc"}. The result comes back through this fragment's success.
     */
    private fun postParam(key: String, value: String) {
        val params = HashMap<String, String>()
        params[key] = value
        ApiRequests.verifyIdCard(requireActivity(), JSONObject.toJSONString(params), this)
    }

    override fun success(bean: Any) {
        // Only String results show a toast and trigger a reload, while the screen is open. Any other
        // result type is ignored.
        if (bean is String) {
            // activity ?: return leaves success before the toast when the fragment is detached, so
            // no reload is scheduled either.
            Toast.makeText(
                activity ?: return,
                bean,
                Toast.LENGTH_SHORT
            ).show()
            // GlobalScope.launch with no dispatcher runs on Dispatchers.Default and is not tied to
            // the fragment's lifecycle, so loadUserInfo is entered from a background thread one
            // second after the toast (1000 ms).
            GlobalScope.launch {
                delay(1000)
                loadUserInfo()
                // Cancels the coroutine's own job after the reload call; nothing runs after it.
                cancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent ends handling for every request code but 94, whose crop screen
        // writes to avatarUri and may return no data.
        if (data == null && requestCode != 94)
            return
        when (requestCode) {
            94 -> {
                // For request 94 the cropped image comes from avatarUri, not from the result
                // Intent, so avatarUri must be set before the crop screen is started.
                if (resultCode == Activity.RESULT_OK) {
                    avatarUri?.let { uploadImage(it) }
                    if (avatarUri == null)
                        // error() here is ResultListener's, which does nothing, so a crop with
                        // no avatarUri is dropped quietly.
                        error("图片裁剪失败")
                }
            }
            // Request 1011 takes the image Uri from the result Intent's data. A cancelled result
            // or a null Uri is ignored without a message.
            1011 ->{
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri = data?.data
                    if(imageUri!=null) {
                        uploadImage(imageUri)
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class. binding is not cleared, so it refers to the last inflated
     * layout until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
