/*
 * Shows a customer-support screen whose click handlers copy contact text to the clipboard, open
 * WeChat or a QQ chat link, and save the displayed QR image to shared storage. onCreate inflates
 * the layout before initUI runs, because initUI reaches views through synthetic properties that
 * resolve only after setContentView. If a target app is missing, the error is caught and shown as
 * a toast.
 */
package com.tellerel.core.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap

import com.tellerel.core.R
import com.tellerel.core.utils.AppUtils
import kotlinx.android.synthetic.main.activity_about_aiwan.*

class KefuAiWanActivity : BaseActivity() {

    private var qqAccount = ""
    private var wechatAccount: String? = null
    private var phoneAccount = ""
    private var officialAccount = ""
    private var extraAccount = ""

    // Starts WeChat's launcher activity by explicit component. An absent package throws
    // ActivityNotFoundException, which becomes a toast. FLAG_ACTIVITY_NEW_TASK starts it in its
    // own task.
    private fun openWeChat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = comp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
        }
    }

    // Must run after setContentView so the synthetic view references are non-null.
    fun initUI() {
        copy_v.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever tvPhone currently shows, not a fixed string.
            cmb.setPrimaryClip(ClipData.newPlainText("data", tvPhone.text))
            AppUtils.showToast("复制成功!")
            AlertDialog.Builder(this)
                .setMessage("客服微信已复制，请前往微信添加朋友。资讯更多福利问题。")
                .setNegativeButton("稍后再去", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                .setPositiveButton("去关注", DialogInterface.OnClickListener { dialog, which ->
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Confirming replaces the clipboard with this fixed text before switching
                    // apps, overwriting the tvPhone copy made above.
                    cmb.text = "example_support"
                    openWeChat()
                    dialog.dismiss()
                }).create().show()
        }
        copy_q.setOnClickListener {
            try {
                // Opens a QQ chat through its custom URI scheme. Any failure, including no app
                // handling the scheme, lands in the catch below.
                val url =
                    "mqqwpa://im/chat?chat_type=wpa&uin=100000001"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "您还没有安装QQ，请先安装软件", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        goWx.setOnClickListener {
            openWeChat()
        }
        // Unlike copy_v, nothing is copied until the user confirms. The positive button then
        // writes the fixed text and opens WeChat.
        copy_g.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("微信公众号已复制，请前往微信搜索公众号并关注。领取更多礼包福利。")
                .setNegativeButton("稍后再去", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                .setPositiveButton("去关注", DialogInterface.OnClickListener { dialog, which ->
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = "example_official"
                    openWeChat()
                    dialog.dismiss()
                }).create().show()
        }
        ivWx.setOnClickListener {
            // Renders the ImageView's current drawable into a Bitmap.
            val bitmap = ivWx.drawable.toBitmap()
            // Add image to MediaStore
            val saveImageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                android.content.ContentValues()  // 这里需要传递一个空的 ContentValues
            )
            // insert returns null when the provider refuses the new row. Both that case and a
            // failed compress end in the same failure toast.
            if (saveImageUri != null) {
                // use closes the stream after compress, even if compress throws.
                contentResolver.openOutputStream(saveImageUri).use {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                        AppUtils.showToast("保存成功！")
                    } else {
                        AppUtils.showToast("保存失败！")
                    }
                }
            } else {
                AppUtils.showToast("保存失败！")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_aiwan)
        initUI()
    }
}
