/*
 * Fills the "me" screen from one User and drives seven included menu bindings. Setters and
 * field-change callbacks only set bits in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits, updates only the views whose bits are
 * set, then runs each include's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the seven includes, so the group acts as one binding. The
 * constructor ends with invalidateAll so the first pass sets both the menu titles and the user
 * fields.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.utils.ImageLoaderUtils;
import com.tellerel.core.http.bean.User;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Data binding for the fragment_meacc layout with seven included frag_me_menu_detail bindings and one
 * User variable. Changes are recorded as bits in mDirtyFlags and applied together in executeBindings.
 */
public class FragMeBindingImpl extends FragMeBinding  {

    /**
     * Tells ViewDataBinding.mapBindings which binding slots are filled by included layouts instead
     * of plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 38 is the total number of binding slots, indexes 0 to 37, and must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The view in slot 7 holds seven includes of frag_me_menu_detail, placed in slots 8 to 14.
        // mapBindings stores the bindings of those includes in the slots, not their views.
        sIncludes.setIncludes(
            7,
            new String[] {"frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail", "frag_me_menu_detail"},
            new int[] {8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail,
                    R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail, R.layout.frag_me_menu_detail,
                    R.layout.frag_me_menu_detail});
        // Maps view ids to slots 15 to 37 for views found by id. Slots 0 to 7 are not listed, and
        // the constructor clears the tags of those views after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSetting, 15);
        sViewsWithIds.put(R.id.auth_ll, 16);
        sViewsWithIds.put(R.id.tvRecharge, 17);
        sViewsWithIds.put(R.id.sign_tv, 18);
        sViewsWithIds.put(R.id.duihuan, 19);
        sViewsWithIds.put(R.id.djq_info, 20);
        sViewsWithIds.put(R.id.dqj_ll, 21);
        sViewsWithIds.put(R.id.ivDaijinq, 22);
        sViewsWithIds.put(R.id.dqjlayout, 23);
        sViewsWithIds.put(R.id.gongn_kefu, 24);
        sViewsWithIds.put(R.id.gongn_bangzhu, 25);
        sViewsWithIds.put(R.id.gongn_yijian, 26);
        sViewsWithIds.put(R.id.gongn_anquan, 27);
        sViewsWithIds.put(R.id.rvMeFun, 28);
        sViewsWithIds.put(R.id.more_tv, 29);
        sViewsWithIds.put(R.id.id_activity_login_model_password, 30);
        sViewsWithIds.put(R.id.shiming, 31);
        sViewsWithIds.put(R.id.tvShiming, 32);
        sViewsWithIds.put(R.id.arrow_right42, 33);
        sViewsWithIds.put(R.id.bindPhone, 34);
        sViewsWithIds.put(R.id.bindPhoneTxt, 35);
        sViewsWithIds.put(R.id.arrow_right43, 36);
        sViewsWithIds.put(R.id.go_qq_webview, 37);
    }
    // dirty flags: bits 0x1-0x40 are the included menu items, 0x80 the user, 0x100 a full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows the user's points_z value exactly as given, with no label in front, unlike the admin,
     * auth and phone texts.
     */
    @NonNull
    private final TextView mboundView6;

    /**
     * Collects all 38 slots from the layout in a single pass, then hands the array to the private
     * constructor.
     */
    public FragMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass expects. A layout whose view at a slot has a
     * different type fails here with ClassCastException.
     */
    private FragMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields, one for each included menu binding,
        // matching the cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (FragMeMenuDetailBinding) bindings[11]
            , (TextView) bindings[3]
            , (FragMeMenuDetailBinding) bindings[9]
            , (ImageView) bindings[33]
            , (ImageView) bindings[36]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[34]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[19]
            , (WebView) bindings[37]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[26]
            , (FragMeMenuDetailBinding) bindings[13]
            , (Switch) bindings[30]
            , (ImageView) bindings[22]
            , (RoundedImageView) bindings[1]
            , (FragMeMenuDetailBinding) bindings[10]
            , (FragMeMenuDetailBinding) bindings[14]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[29]
            , (TextView) bindings[4]
            , (FragMeMenuDetailBinding) bindings[8]
            , (RecyclerView) bindings[28]
            , (RelativeLayout) bindings[31]
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[32]
            , (FragMeMenuDetailBinding) bindings[12]
            );
        // setContainedBinding makes each include a child of this binding, so the include's rebind
        // requests are handled through this binding's pass.
        setContainedBinding(this.about);
        // Clears the tag that marked this view for mapBindings, now that the view is held in a
        // field.
        this.admin.setTag(null);
        setContainedBinding(this.agreement);
        this.auth.setTag(null);
        setContainedBinding(this.feedback);
        this.ivHead.setTag(null);
        setContainedBinding(this.logOff);
        setContainedBinding(this.moreSet);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.llMenu.setTag(null);
        this.phone.setTag(null);
        setContainedBinding(this.privacy);
        this.tvName.setTag(null);
        setContainedBinding(this.upPwd);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full pass. Without it, no title or user value is shown until some
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x100 alone already selects every section of
            // executeBindings, because the user sections test the 0x180 mask, so other pending
            // bits would add nothing.
            this.mDirtyFlags = 0x100L;
        }
        // Each include is invalidated too. Their titles are set here, but their own views only
        // update during their own pass.
        this.privacy.invalidateAll();
        this.agreement.invalidateAll();
        this.logOff.invalidateAll();
        this.about.invalidateAll();
        this.upPwd.invalidateAll();
        this.feedback.invalidateAll();
        this.moreSet.invalidateAll();
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first. Only when none are pending
            // are the includes asked, in the order privacy, agreement, logOff, about, upPwd,
            // feedback, moreSet, stopping at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.privacy.hasPendingBindings()) {
            return true;
        }
        if (this.agreement.hasPendingBindings()) {
            return true;
        }
        if (this.logOff.hasPendingBindings()) {
            return true;
        }
        if (this.about.hasPendingBindings()) {
            return true;
        }
        if (this.upPwd.hasPendingBindings()) {
            return true;
        }
        if (this.feedback.hasPendingBindings()) {
            return true;
        }
        if (this.moreSet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.user is accepted. Any other id returns false and changes nothing, while a
        // non-User value passed with BR.user throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        // The reference is stored before bit 0x80 is set, so the pass that sees the bit reads this
        // user.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Listeners of this binding learn that the user property changed, and the rebind request
        // then schedules the pass that applies it.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which include changed, from 0 to 6. Any other id returns false, so
        // that change causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItem0((FragMeMenuDetailBinding) object, fieldId);
            case 1 :
                return onChangeMenuItem1((FragMeMenuDetailBinding) object, fieldId);
            case 2 :
                return onChangeMenuItem2((FragMeMenuDetailBinding) object, fieldId);
            case 3 :
                return onChangeMenuItem3((FragMeMenuDetailBinding) object, fieldId);
            case 4 :
                return onChangeMenuItem4((FragMeMenuDetailBinding) object, fieldId);
            case 5 :
                return onChangeMenuItem5((FragMeMenuDetailBinding) object, fieldId);
            case 6 :
                return onChangeMenuItem6((FragMeMenuDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuItem0(FragMeMenuDetailBinding MenuItem, int fieldId) {
        // Only a whole-object change (BR._all) counts. A change to a single property returns false
        // and sets nothing. For example, case 3 with BR._all ends in onChangeMenuItem3 and sets
        // 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as item 0 but uses bit 0x2. Items 2 to 6 use 0x4, 0x8, 0x10, 0x20 and
     * 0x40 in turn.
     */
    private boolean onChangeMenuItem1(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItem2(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItem3(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItem4(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItem5(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItem6(FragMeMenuDetailBinding MenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A bit set while this pass runs
        // therefore marks a new rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIdcard = null;
        java.lang.String userPointsZ = null;
        java.lang.String userFace = null;
        java.lang.String userPhone = null;
        java.lang.String userUserAdmin = null;
        java.lang.String userUserName = null;
        boolean userIdcardIsNull = false;
        boolean userPhoneIsNull = false;
        boolean userUserAdminIsNull = false;
        java.lang.String phoneText = null;
        java.lang.String adminText = null;
        java.lang.String authText = null;
        // mUser is read once, so the whole pass uses one user even if setUser runs meanwhile.
        com.tellerel.core.http.bean.User user = mUser;

        // 0x180 is 0x100 plus 0x80, so user values are read on a full rebind as well as after
        // setUser. With a null user every getter is skipped, all values stay null and all three
        // IsNull flags become true.
        if ((dirtyFlags & 0x180L) != 0) {

                if (user != null) {
                    userIdcard = user.getIdcard();
                    userPointsZ = user.getPoints_z();
                    userFace = user.getFace();
                    userPhone = user.getPhone();
                    userUserAdmin = user.getUser_admin();
                    userUserName = user.getUser_name();
                }
                userIdcardIsNull = userIdcard == null;
                userPhoneIsNull = userPhone == null;
                userUserAdminIsNull = userUserAdmin == null;
                if ((dirtyFlags & 0x180L) != 0) {
                    dirtyFlags |= userIdcardIsNull ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    dirtyFlags |= userPhoneIsNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    dirtyFlags |= userUserAdminIsNull ? 0x1000L : 0x800L;
                }
        }
        // For example, if the user's phone is "123", phoneText is the myinfo_phone string followed
        // by "123". Each label is taken from the resources of the view that will show it.
        if ((dirtyFlags & 0x180L) != 0) {
                // missing values are shown as an empty suffix after the label
                phoneText = phone.getResources().getString(R.string.myinfo_phone) + (userPhoneIsNull ? "" : userPhone);
                adminText = admin.getResources().getString(R.string.myinfo_admin) + (userUserAdminIsNull ? "" : userUserAdmin);
                authText = auth.getResources().getString(R.string.myinfo_auth) + (userIdcardIsNull ? "" : userIdcard);
        }
        // Titles depend only on resources, not on the user, so they are set only on a full rebind
        // (0x100). A setUser on its own (0x80) leaves them as they are.
        if ((dirtyFlags & 0x100L) != 0) {

                    about.setTitle(getRoot().getResources().getString(R.string.me_about));

                    agreement.setTitle(getRoot().getResources().getString(R.string.me_user_agreement));

                    feedback.setTitle(getRoot().getResources().getString(R.string.me_feedback));
                    logOff.setTitle(getRoot().getResources().getString(R.string.me_log_off));

                    moreSet.setTitle(getRoot().getResources().getString(R.string.me_moreset));
                    // Only moreSet gets showMore set to true here. The other includes keep
                    // whatever showMore value they already have.
                    moreSet.setShowMore(true);

                    privacy.setTitle(getRoot().getResources().getString(R.string.me_privacy_agreement));

                    upPwd.setTitle(getRoot().getResources().getString(R.string.me_uppwd));

        }

        if ((dirtyFlags & 0x180L) != 0) {

                // Name, points_z and face are passed through without a label. With a null user,
                // those three therefore receive null instead of a label.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.admin, adminText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auth, authText);
                ImageLoaderUtils.INSTANCE.loadImage(this.ivHead, userFace);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userPointsZ);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, phoneText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userUserName);
        }
        // The includes run after their titles were set above, so new titles reach their views
        // within this same pass.
        ViewDataBinding.executeBindingsOn(this.privacy);
        ViewDataBinding.executeBindingsOn(this.agreement);
        ViewDataBinding.executeBindingsOn(this.logOff);
        ViewDataBinding.executeBindingsOn(this.about);
        ViewDataBinding.executeBindingsOn(this.upPwd);
        ViewDataBinding.executeBindingsOn(this.feedback);
        ViewDataBinding.executeBindingsOn(this.moreSet);
    }

            @Override
            public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
                // Passes the same owner to every include so that each one observes under the same
                // lifecycle as this binding.
                super.setLifecycleOwner(lifecycleOwner);
                this.privacy.setLifecycleOwner(lifecycleOwner);
                this.agreement.setLifecycleOwner(lifecycleOwner);
                this.logOff.setLifecycleOwner(lifecycleOwner);
                this.about.setLifecycleOwner(lifecycleOwner);
                this.upPwd.setLifecycleOwner(lifecycleOwner);
                this.feedback.setLifecycleOwner(lifecycleOwner);
                this.moreSet.setLifecycleOwner(lifecycleOwner);
            }
}
