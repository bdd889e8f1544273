/*
 * Helpers used across the app: toasts and the clipboard on the application context, login checks
 * based on the stored token, keyboard and network queries, and openers for the game detail
 * screens. The openers pass the game through AppSettings.gameId rather than an intent extra, so
 * the id is written before the screen starts. They launch through IntentUtils.startActivity, which
 * does nothing for a null context.
 */
package com.tellerel.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elvonex.core.api.AppSettings
import com.tellerel.core.MyApplication
import com.tellerel.core.activities.GameDetailHsyActivity
import com.tellerel.core.activities.GameDetailNewShouYouTwoActivity
import com.tellerel.core.activities.GameDetailZszActivity
import com.tellerel.core.activities.LoginActivity

object AppUtils {
    fun showToast(msg: String?) {
        // The application context lets a toast appear without an activity. A null message shows as
        // empty text.
        Toast.makeText(MyApplication.getInstance(), msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun toast(msg: String?) = showToast(msg)

    // Logged in while a session is stored.
    fun isLogin(): Boolean = AppSettings.token.isNotEmpty()

    // Logged out, it opens the login screen.
    fun checkLogin(context: Context?): Boolean {
        // When logged out, this starts the login screen and then returns false, because the token
        // is read again after the start call.
        if (!isLogin()) IntentUtils.startActivity(context, LoginActivity::class.java)
        return isLogin()
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as unavailable.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Matches the whole string: a 1 and then exactly ten digits, 11 digits in all. Example:
     * "13912345678" passes and "1391234" fails.
     */
    fun isPhoneNumber(phone: String): Boolean = Regex("1\\d{10}").matches(phone)

    fun copyText(text: String) {
        // Uses the application context, so copying works from any screen.
        val cm = MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("data", text))
    }

    fun showKeyboard(view: View) {
        // The view must hold focus for showSoftInput to attach the keyboard to it.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    // The detail screens show the current game: each opener sets it first.
    fun openGameDetail(context: Context?, id: String) {
        AppSettings.gameId = id
        IntentUtils.startActivity(context, GameDetailZszActivity::class.java)
    }

    /**
     * The fragment's context may be null when it is detached, and then nothing opens.
     */
    fun openGameDetail(fragment: Fragment, id: String) = openGameDetail(fragment.context, id)

    // The detail with the welfare-account and gift tabs.
    fun openGame(context: Context?, id: String) {
        AppSettings.gameId = id
        IntentUtils.startActivity(context, GameDetailNewShouYouTwoActivity::class.java)
    }

    fun startGameDetail(context: Context?, id: String) {
        AppSettings.gameId = id
        IntentUtils.startActivity(context, GameDetailHsyActivity::class.java)
    }

    // Shows the image at the position in an app that views it.
    fun previewImages(context: Context, images: List<String>, position: Int) {
        // Only the image at position opens. An index outside images throws, and startActivity
        // throws ActivityNotFoundException when no app handles the URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(images[position])))
    }

    fun enableView(view: View) {
        view.isEnabled = true
    }

    fun disableView(view: View) {
        view.isEnabled = false
    }
}

fun String.toast() = AppUtils.toast(this)
