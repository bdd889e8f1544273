/*
 * Binds one gift-pack row in the gift node list and lets a logged-in user claim its code. Tapping
 * the button sends a receive request. On success the returned string is shown in a dialog whose
 * copy action puts it on the clipboard and confirms with a toast; on error the error text is shown
 * as a toast.
 */
package com.tellerel.core.adapters.gift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.GiftList
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.requests.GiftRepository
import com.tellerel.core.R
import com.tellerel.core.uis.ConfirmDialogs
import com.tellerel.core.utils.AppUtils

class GiftCodeProvider : BaseNodeProvider() {
    /**
     * The node adapter picks this provider for items whose view type resolves to 1.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.gift_item_2

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // Smart cast; any other node type reaching this provider throws ClassCastException.
        item as GiftList.X
        helper.setText(R.id.tvType, item.cardname)
            .setText(R.id.tvDesc, "礼包简介: ${item.content}")
        helper.getView<Button>(R.id.btGet)
            .setOnClickListener {
                // When the user is not logged in, the tap does nothing.
                if (AppUtils.isLogin()) {
                    GiftRepository.receiveGift(item.id, object :
                        ResultCallback {
                        override fun onSuccess(bean: Any) {
                            // The success payload is cast to String and shown as the dialog body;
                            // the trailing empty lambda gives the second button no action.
                            ConfirmDialogs.show(context, "礼包码", bean as String, "复制", null, {
                                val cmb =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(ClipData.newPlainText("data", bean))
                                AppUtils.showToast("礼包码已复制,请进入游戏使用")
                            }) {}
                        }

                        override fun onError(error: String) {
                            AppUtils.showToast(error)
                        }
                    })

                }
            }
    }
}
