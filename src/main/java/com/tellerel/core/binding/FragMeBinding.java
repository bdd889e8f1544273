/*
 * Abstract data binding of a user-centre layout. The constructor receives every view of the layout
 * but stores only thirteen as public fields: seven FragMeMenuDetailBinding rows and six plain
 * views. The bound User is kept in mUser, and a subclass implements setUser to supply it.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.http.bean.User;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binding of the user centre layout (fragment_meacc): the user's texts and avatar, and the
 * seven included menu rows. FragMeBindingImpl binds them.
 */
public abstract class FragMeBinding extends ViewDataBinding {
    /**
     * Included rows are exposed as their own bindings, so a caller sets a row's title or arrow
     * through FragMeMenuDetailBinding's setters.
     */
    public final FragMeMenuDetailBinding about;
    public final TextView admin;
    public final FragMeMenuDetailBinding agreement;
    public final TextView auth;
    public final FragMeMenuDetailBinding feedback;
    public final RoundedImageView ivHead;
    public final FragMeMenuDetailBinding logOff;
    public final FragMeMenuDetailBinding moreSet;
    public final LinearLayout llMenu;
    public final TextView phone;
    public final FragMeMenuDetailBinding privacy;
    public final TextView tvName;
    public final FragMeMenuDetailBinding upPwd;

    /**
     * Protected so the implementing subclass can store and read the user; it stays null until a
     * user is set.
     */
    @Nullable
    protected User mUser;

    /**
     * Arguments are positional and many share a type, so two swapped arguments of the same type
     * would still compile and bind the wrong views.
     */
    protected FragMeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FragMeMenuDetailBinding about, TextView admin, FragMeMenuDetailBinding agreement,
            ImageView arrowRight42, ImageView arrowRight43, TextView auth, LinearLayout authLl,
            RelativeLayout bindPhone, TextView bindPhoneTxt, LinearLayout djqInfo, LinearLayout dqjLl,
            LinearLayout dqjlayout, TextView duihuan, WebView goQqWebview, LinearLayout gongnAnquan,
            LinearLayout gongnBangzhu, LinearLayout gongnKefu, LinearLayout gongnYijian,
            FragMeMenuDetailBinding feedback, Switch idActivityLoginModelPassword, ImageView ivDaijinq,
            RoundedImageView ivHead, FragMeMenuDetailBinding logOff, FragMeMenuDetailBinding moreSet,
            LinearLayout llMenu, TextView moreTv, TextView phone, FragMeMenuDetailBinding privacy,
            RecyclerView rvMeFun, RelativeLayout shiming, TextView signTv, TextView tvName,
            TextView tvRecharge, TextView tvSetting, TextView tvShiming, FragMeMenuDetailBinding upPwd) {
        // ViewDataBinding takes localFieldCount as the number of observable fields this binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.about = about;
        this.admin = admin;
        this.agreement = agreement;
        this.auth = auth;
        this.feedback = feedback;
        this.ivHead = ivHead;
        this.logOff = logOff;
        this.moreSet = moreSet;
        this.llMenu = llMenu;
        this.phone = phone;
        this.privacy = privacy;
        this.tvName = tvName;
        this.upPwd = upPwd;
    }

    public abstract void setUser(@Nullable User user);
}
