/*
 * An image carousel. setViewUrls copies the banners into the list the adapter reads. A main-thread
 * Handler then posts autoPlay every INTERVAL ms to move one page forward, wrapping back to the
 * first page. Auto-play runs only while the view is attached and holds at least two banners.
 * Attach, detach and each setViewUrls call first remove any pending post, so only one loop is
 * queued at a time. Each page is an ImageView loaded through Glide, and a tap on it opens the
 * detail screen with that banner's book id. Without an exact height, the view measures itself at
 * two-fifths of its width.
 */
package com.valnevo.sweethoneynovels.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnevo.sweethoneynovels.bean.BannerBean;
import com.valnevo.sweethoneynovels.common.util.AppUtil;
import com.valnevo.sweethoneynovels.viewController.bookcity.BC1110NovelDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：shows each banner's image in a ViewPager and moves to the next one every few seconds.
 * A tap opens the banner's book (BC1110NovelDetailActivity).
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay in ms between automatic page moves. It is also the wait before the first move.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<BannerBean> banners = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Uses the main looper so autoPlay runs on the UI thread, where the ViewPager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on attach and cleared on detach. startAutoPlay checks it so nothing is posted for a view
     * that is not in a window.
     */
    private boolean attached;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Checked again on each run because setViewUrls may have shrunk the list since the
            // post. With 0 or 1 banner the loop ends by not posting again.
            if (banners.size() > 1) {
                // The modulo wraps the last page back to page 0. With 3 banners, item 2 goes to
                // (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size(), true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置轮播数据（可重复调用，替换原来的数据）
     */
    public void setViewUrls(List<BannerBean> list) {
        // The adapter reads this same list, so it is cleared and refilled in place rather than
        // replaced. A null argument leaves the carousel empty.
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        // The adapter is notified before setCurrentItem so the pager already knows the new page
        // count.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public int getCount() {
        return banners.size();
    }

    private void startAutoPlay() {
        // Removing first stops a repeated setViewUrls or attach from queuing a second loop, which
        // would advance two pages per interval.
        handler.removeCallbacks(autoPlay);
        if (attached && banners.size() > 1) {
            handler.postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height (wrap_content, or inside a ScrollView) use 2/5 of the width
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1000 px gives an exact height of 400 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page after setViewUrls
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position is always below banners.size(), because getCount reports that size.
            final BannerBean banner = banners.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(banner.getImageUrl()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The book id is converted to a String before it is passed to the detail
                    // screen.
                    AppUtil.startActivity(getContext(), BC1110NovelDetailActivity.class,
                            String.valueOf(banner.getBookId()));
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView added in instantiateItem. This is the same object returned as
            // the page key, which isViewFromObject relies on.
            container.removeView((View) object);
        }
    }
}
