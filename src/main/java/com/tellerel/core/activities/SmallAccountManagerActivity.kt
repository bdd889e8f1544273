/*
 * Sets a RecyclerView holding one SmallAdapter as the content, then asks
 * PlayerRepository.getSmallList for the sub-accounts. The list goes to setList, or the error is
 * toasted. SmallAdapter registers two node providers and picks one for each row by the class of
 * its node.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.elvonex.core.beans.Small
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.repository.PlayerRepository
import com.tellerel.core.adapters.gift.SmallChildProvider
import com.tellerel.core.adapters.gift.SmallGameProvider
import com.tellerel.core.utils.AppUtils

/**
 * The user's sub-accounts from the server: each row expands to the games played on it, and deletes
 * or sells the sub-account.
 */
class SmallAccountManagerActivity : BaseActivity() {
    /**
     * Made when the activity is constructed, so the view and the repository callback share this
     * one instance.
     */
    val adapter = SmallAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        PlayerRepository.getSmallList(object : ResultCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(bean: Any) = adapter.setList(bean as List<Small>)

            override fun onError(error: String) = AppUtils.showToast(error)
        })
    }

    /** Sub-accounts (view type 0) and their games (1). */
    class SmallAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(SmallChildProvider())
            addNodeProvider(SmallGameProvider())
        }

        /**
         * A Small gives type 0 and any other node gives 1, for example a game record under it.
         * SmallGameProvider's itemViewType is 1, so these numbers must stay in step with the
         * providers.
         */
        override fun getItemType(data: List<BaseNode>, position: Int) = if (data[position] is Small) 0 else 1
    }
}
