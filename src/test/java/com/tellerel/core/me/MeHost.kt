package com.tellerel.core.me

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AccountRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.api.ApiClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Helpers of the me-screen tests: a signed-in copy of the seeded user, a fragment host, the screen
// started last, a list row bound and clicked through its adapter, a link a page follows, and leaving
// a screen with its answers still on their way.
object MeHost {
    fun signIn(uid: String) {
        if (AccountRoutes.user(uid) == null) AccountRoutes.users().add(AccountRoutes.user("1001")!!.deepCopy().apply { addProperty("id", uid) })
        AppSettings.token = uid
    }

    fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    fun started(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    fun toasted(text: String) = Host.await { ShadowToast.getTextOfLatestToast() == text }

    fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    // The page's WebView hands the link to its client, as when the page navigates.
    fun follow(web: WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    fun leave(fragment: Fragment) = fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()

    // Runs until no request is on its way and every answer has been handed on.
    fun settle() = Host.await { ApiClient.client.dispatcher().run { runningCallsCount() + queuedCallsCount() } == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}
