/*
 * Binds the me screen's header: setUser, setConfig and setGameIcon store their values and ask for
 * a rebind, then bind fills the name, avatar and game icon and shows or hides the month card. The
 * two info rows are included bindings whose own pending bindings run right after this one's bind,
 * inside the same executeBindings. The pager, grid and other public views are only exposed for
 * callers to fill.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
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
public class MeNewShouYouBinding extends LayoutBinding {
    public final View monthCard = getRoot().findViewById(R.id.monthCard);
    /**
     * include binds the row's root with this binding's component and registers it, so its pending
     * bindings count in hasPendingBindings and run in executeBindings.
     */
    public final InfoItemBinding info1 = include(R.id.info1);
    public final InfoItemBinding info2 = include(R.id.info2);
    public final ImageView userAvatar = getRoot().findViewById(R.id.userAvatar);
    public final View userInfo = getRoot().findViewById(R.id.userInfo);
    public final RecyclerView navList = getRoot().findViewById(R.id.navList);
    public final ViewPager2 myGames = getRoot().findViewById(R.id.myGames);
    private final TextView userName = getRoot().findViewById(R.id.user_name);
    private final ImageView gameIconView = getRoot().findViewById(R.id.my_game_icon);
    private User user;
    private UserCenterBean.Config config;
    private String gameIcon;

    public MeNewShouYouBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setUser(@Nullable User user) { this.user = user; changed(BR.user); }

    public void setConfig(@Nullable UserCenterBean.Config config) { this.config = config; changed(BR.config); }

    public void setGameIcon(@Nullable String gameIcon) { this.gameIcon = gameIcon; changed(BR.gameIcon); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong class fails its cast.
        if (variableId == BR.user) setUser((User) variable);
        else if (variableId == BR.config) setConfig((UserCenterBean.Config) variable);
        else if (variableId == BR.gameIcon) setGameIcon((String) variable);
        else return false;
        return true;
    }

    @Override
    protected void bind() {
        // With no user, the name and avatar both get null.
        TextViewBindingAdapter.setText(userName, user == null ? null : user.getUser_name());
        ImageLoaderUtils.INSTANCE.loadImage(userAvatar, user == null ? null : user.getFace());
        ImageLoaderUtils.INSTANCE.loadImage(gameIconView, gameIcon);
        // The card shows only for a non-empty huiyuan_url; a null config, a null url or an empty
        // url all hide it with GONE, so it takes no space.
        String card = config == null ? null : config.getHuiyuan_url();
        monthCard.setVisibility(card != null && !card.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
