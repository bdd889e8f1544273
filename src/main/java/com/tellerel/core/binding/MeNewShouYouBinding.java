package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.http.bean.User;
import com.tellerel.core.http.bean.UserCenterBean;
import com.tellerel.core.utils.ImageLoaderUtils;

/**
 * The binding of the me (v3) layout (frag_me_v3_2_shou_you): the user's name and avatar, the month
 * card (shown when the config names its page), the game icon, two info rows, the nav grid and the
 * my-games pager.
 */
public class MeNewShouYouBinding extends ViewDataBinding {
    public final View monthCard;
    public final InfoItemBinding info1;
    public final InfoItemBinding info2;
    public final ImageView userAvatar;
    public final View userInfo;
    public final RecyclerView navList;
    public final ViewPager2 myGames;
    private final TextView userName;
    private final ImageView gameIconView;
    private User mUser;
    private UserCenterBean.Config mConfig;
    private String mGameIcon;
    private boolean mDirty;

    public MeNewShouYouBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        monthCard = root.findViewById(R.id.monthCard);
        info1 = DataBindingUtil.bind(root.findViewById(R.id.info1), bindingComponent);
        info2 = DataBindingUtil.bind(root.findViewById(R.id.info2), bindingComponent);
        userAvatar = root.findViewById(R.id.userAvatar);
        userInfo = root.findViewById(R.id.userInfo);
        navList = root.findViewById(R.id.navList);
        myGames = root.findViewById(R.id.myGames);
        userName = root.findViewById(R.id.user_name);
        gameIconView = root.findViewById(R.id.my_game_icon);
        setContainedBinding(info1);
        setContainedBinding(info2);
        setRootTag(root);
        invalidateAll();
    }

    public void setUser(@Nullable User user) {
        mUser = user;
        notifyPropertyChanged(BR.user);
        invalidateAll();
    }

    public void setConfig(@Nullable UserCenterBean.Config config) {
        mConfig = config;
        notifyPropertyChanged(BR.config);
        invalidateAll();
    }

    public void setGameIcon(@Nullable String gameIcon) {
        mGameIcon = gameIcon;
        notifyPropertyChanged(BR.gameIcon);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.user) setUser((User) variable);
        else if (variableId == BR.config) setConfig((UserCenterBean.Config) variable);
        else if (variableId == BR.gameIcon) setGameIcon((String) variable);
        else return false;
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty || info1.hasPendingBindings() || info2.hasPendingBindings();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        TextViewBindingAdapter.setText(userName, mUser == null ? null : mUser.getUser_name());
        ImageLoaderUtils.INSTANCE.loadImage(userAvatar, mUser == null ? null : mUser.getFace());
        ImageLoaderUtils.INSTANCE.loadImage(gameIconView, mGameIcon);
        boolean hasCard = mConfig != null && mConfig.getHuiyuan_url() != null && !mConfig.getHuiyuan_url().isEmpty();
        monthCard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        executeBindingsOn(info1);
        executeBindingsOn(info2);
    }
}
