/*
 * Inflates the slider layout into itself and, on each layout pass, installs a scroll listener.
 * That listener moves the backdrop with parallax and keeps the title strip following the
 * backdrop's bottom edge, but not above the title height. It also pushes the content down by the
 * title strip's height. The view references are looked up once after inflation and shared with the
 * inner listener. The listener installed in onLayout has no alpha listener, so no fade value is
 * sent from this layout.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.caldevel.deviantart.deviantartbrowser.R;

public class SliderUpPanelLayout extends FrameLayout {

    /**
     * Bound once in bindViews; the scroll listener reads their sizes on every scroll.
     */
    private ScrollView scrollView;
    private FrameLayout backdropView;
    private FrameLayout titleView;
    private FrameLayout contentView;

    public SliderUpPanelLayout(Context context) {
        super(context);
        initLayout();
    }

    public SliderUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SliderUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // The children can only be found after this inflation, so bindViews must run afterwards.
        addView(inflate(getContext(), R.layout.slider_up_layout, null));
        bindViews();
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.sliderScrollView);
        backdropView = (FrameLayout) findViewById(R.id.sliderBackdrop);
        titleView =  (FrameLayout) findViewById(R.id.sliderTitle);
        contentView = (FrameLayout) findViewById(R.id.sliderContent);
    }

    public void initViews(View backdropContent, View titleContent, View mainContent){
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new listener replaces the old one on every layout pass. Its constructor applies the
        // layout at the current scroll right away.
        scrollView.setOnScrollChangeListener(new SliderScrollListener());
    }

    public interface AlphaListener{
        void onAlphaChangedListener(float alpha);
    }

    /**
     * Works like the fragment's ScrollAlphaListener, but takes the viewport height from the view
     * passed to onScrollChange.
     */
    private class SliderScrollListener implements ScrollView.OnScrollChangeListener {
        int titleHeight;
        int scrollHeight;
        int contentHeight;
        int backdropHeight;
        float parallaxRatio;
        AlphaListener listener;
        /**
         * True only when a non-null listener is given, so dispatchAlpha never runs with a null
         * listener.
         */
        boolean hasListener;


        public SliderScrollListener() {
            // Defaults to a title height of 0, a parallax ratio of 0.5 and no alpha listener.
            this(0, 0.5f);
        }

        public SliderScrollListener(int titleHeight, float parallaxRatio) {
            this(titleHeight, parallaxRatio, null);
        }

        public SliderScrollListener(int titleHeight, float parallaxRatio, AlphaListener listener) {
            this.titleHeight = titleHeight;
            this.parallaxRatio = parallaxRatio;
            this.listener = listener;
            this.hasListener = false;

            if(listener != null){
                hasListener = true;
            }

            // Positions are applied at construction from the current scroll offset, with old
            // offsets of 0.
            onScrollChange(scrollView, scrollView.getScrollX(), scrollView.getScrollY(), 0, 0);
        }

        private void moveContent() {
            // Content sits just below the title strip, whose height is read again on every scroll.
            contentView.setTranslationY(titleView.getHeight());
        }

        private void dispatchAlpha(int scrollY) {

            // Example: backdrop 600, title 100, content 1500 and scroll height 800 give distance
            // 500, and scroll 250 gives alpha 0.5. With content 1200, 1200 - 500 = 700 <= 800, so
            // the distance becomes 400.
            int distanceToEnd = backdropHeight - titleHeight;

            if(contentHeight - distanceToEnd <= scrollHeight){
                distanceToEnd = contentHeight - scrollHeight;
            }

            float alpha =  1 - ((float) Math.max(0, distanceToEnd - scrollY) / distanceToEnd);
            listener.onAlphaChangedListener(alpha);
        }

        private void moveBackdrop(int scrollY) {
            // Parallax applies only when the backdrop is shorter than the scroll view. The
            // backdrop moves down by the ratio times the scroll, for example 0.5 * 200 = 100 px.
            if(backdropHeight < scrollHeight){
                float parallaxTransform = parallaxRatio * scrollY;
                backdropView.setTranslationY(parallaxTransform);
            }
        }

        private void moveTitle(int scrollY) {
            // With the default title height of 0, the title follows the backdrop's bottom edge up
            // to the top. Example: backdrop 600 and scroll 250 give 350, and any scroll of 600 or
            // more gives 0.
            int yTransform = Math.max(backdropHeight - scrollY, titleHeight);
            titleView.setTranslationY(yTransform);
        }

        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            scrollHeight = v.getHeight();
            contentHeight = scrollView.getChildAt(0).getHeight();
            backdropHeight = backdropView.getHeight();

            moveBackdrop(scrollY);
            moveTitle(scrollY);
            moveContent();

            if(hasListener){
                dispatchAlpha(scrollY);
            }
        }

    }
}
