/*
 * Unlike the library's slider, which also draws a row of indicator dots marking the current slide,
 * this stub shows only the pager, with each slide's image and its title band.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemChangeListener;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image slider library's ImageSlider, written for this project from its callers
 * (SliderItemsDespachoActivity): a ViewPager of slides, each an image loaded by Glide with its title
 * across its foot. startSliding(period) moves to the next slide every period milliseconds, the first move
 * one period after the call, wrapping from the last slide to the first, until stopSliding().
 */
public class ImageSlider extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<SlideModel> imageList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private ItemChangeListener itemChangeListener;
    private long period;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            int count = imageList.size();
            if (count > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, period);
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (itemChangeListener != null) itemChangeListener.onItemChanged(position);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList = imageList;
        viewPager.setAdapter(new SlideAdapter());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public void startSliding(long period) {
        stopSliding();
        this.period = period;
        handler.postDelayed(slide, period);
    }

    public void stopSliding() {
        handler.removeCallbacks(slide);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSliding();
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SlideModel model = imageList.get(position);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(model.getScaleType().getScaleType());
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Glide is given no placeholder or error image here, so a slide stays blank while
            // loading or when loading fails, unlike the library, whose slides can show placeholder
            // and error drawables.
            Glide.with(context).load(model.getImage()).into(imageView);

            TextView title = new TextView(context);
            title.setText(model.getTitle());
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(0x99000000);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemSelected(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
