// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: an androidx ViewPager
// that shows one page per item through a BaseBannerAdapter, turns the pages on a timer and reports
// page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The page count is the item count, so turning jumps back from the last page to the
            // first and swiping stops at both ends, while the library loops without end by
            // default.
            if (items.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Turns the pages while the owner is resumed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            if (event == Lifecycle.Event.ON_PAUSE) stopLoop();
        });
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        pager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        pager.setPadding(revealWidth, 0, revealWidth, 0);
        return this;
    }

    /** Any style but 0 shows the neighbour pages scaled down. */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        pager.setPageTransformer(false, pageStyle == 0 ? null
                : (ViewPager.PageTransformer) (page, position) -> page.setScaleY(1 - 0.15f * Math.min(1, Math.abs(position))));
        return this;
    }

    /** Shows one page per item and starts turning them. */
    public void create(List<T> data) {
        items.clear();
        items.addAll(data);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
                return view == page;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), container, false);
                adapter.createViewHolder(page).bindData(items.get(position), position);
                page.setOnClickListener(v -> {
                    if (onPageClickListener != null) onPageClickListener.onPageClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
                container.removeView((View) page);
            }
        });
        startLoop();
    }

    public void startLoop() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    public void stopLoop() {
        handler.removeCallbacks(turn);
    }
}
