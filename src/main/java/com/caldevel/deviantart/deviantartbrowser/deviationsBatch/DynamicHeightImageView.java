/*
 * An ImageView whose second dimension is derived from the first through an aspect ratio of width
 * over height. By default the width comes from the layout and the height follows; with vertical
 * measure set, the height leads and the width follows. Callers set the ratio directly or from an
 * image's size.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView
{
    /**
     * The ratio used until one is set: a 300-pixel-wide view is measured 100 pixels tall.
     */
    private float aspectRatio = 3.0f;
    private boolean verticalMeasure = false;

    public DynamicHeightImageView(Context context)
    {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!this.verticalMeasure)
        {
            int width = getMeasuredWidth();
            // Width 300 with ratio 1.5 gives a height of 200; the cast drops any fraction.
            setMeasuredDimension(width, (int) (width / aspectRatio));
        }
        else
        {
            int height = getMeasuredHeight();
            // Height 200 with ratio 1.5 gives a width of 300.
            setMeasuredDimension((int) (height * aspectRatio),height);
        }
    }

    public void setAspectRatio(float ratio)
    {
        this.aspectRatio = ratio;
        // Requesting layout makes the new ratio apply at the next measure pass.
        requestLayout();
    }

    public void setImageDimensions(float width, float height)
    {
        setAspectRatio(width / height);
    }

    public void setVerticalMeasure(boolean val)
    {
        // No layout is requested here, so the change shows at the next measure pass.
        verticalMeasure = val;
    }
}
