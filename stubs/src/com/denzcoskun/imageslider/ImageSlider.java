// Stand-in for com.denzcoskun.imageslider.ImageSlider (an image slider from JitPack, not served by any
// registry): a ViewPager of slides (image plus title), the zoom-out page animation, sliding on to the
// next slide every period once startSliding is called, and single and double taps reported by position.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Runnable slideRunnable;
    private long lastClickTime;

    /**
     * The attrs go only to FrameLayout, so unlike the library this stub reads none of the slider's
     * XML attributes, such as auto cycling or period, and draws no page indicator.
     */
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new SlideAdapter());
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        slides.addAll(imageList);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setSlideAnimation(AnimationTypes animationType) {
        // Only ZOOM_OUT is honoured, and any other type keeps the pager's plain sliding, unlike
        // the library, which has a transformer for each animation type.
        if (animationType == AnimationTypes.ZOOM_OUT) {
            viewPager.setPageTransformer(false, (page, position) -> {
                float scale = Math.max(0.85f, 1 - Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(Math.max(0f, 1 - Math.abs(position) / 2));
            });
        }
    }

    public void startSliding(long changeablePeriod) {
        handler.removeCallbacks(slideRunnable);
        slideRunnable = () -> {
            if (!slides.isEmpty()) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % slides.size());
            }
            handler.postDelayed(slideRunnable, changeablePeriod);
        };
        handler.postDelayed(slideRunnable, changeablePeriod);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slideRunnable);
        super.onDetachedFromWindow();
    }

    private void onSlideClicked(int position) {
        if (itemClickListener == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
            itemClickListener.doubleClick(position);
        } else {
            itemClickListener.onItemSelected(position);
        }
        lastClickTime = now;
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SlideModel slide = slides.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            // Every scale type but FIT becomes CENTER_CROP here, whereas the library also honours
            // CENTER_INSIDE.
            image.setScaleType(slide.scaleType == ScaleTypes.FIT ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
            if (slide.imageUrl != null) {
                Glide.with(image).load(slide.imageUrl).into(image);
            } else {
                image.setImageResource(slide.imageRes);
            }
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (slide.title != null) {
                TextView title = new TextView(container.getContext());
                title.setText(slide.title);
                title.setTextColor(0xFFFFFFFF);
                title.setBackgroundColor(0x80000000);
                title.setPadding(16, 8, 16, 8);
                page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            page.setOnClickListener(v -> onSlideClicked(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
