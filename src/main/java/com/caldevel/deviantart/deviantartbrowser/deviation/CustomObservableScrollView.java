/*
 * A ScrollView that forwards each scroll and size change to every registered Callbacks listener,
 * reporting scroll movement as deltas rather than positions.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class CustomObservableScrollView extends ScrollView {
    /**
     * Listeners in registration order; addCallbacks stores each instance at most once, so a second
     * add of the same listener is ignored.
     */
    private ArrayList<Callbacks> callbacksList = new ArrayList<>();

    public interface Callbacks {
        void onScrollChanged(int deltaX, int deltaY);
        void onSizeChanged();
    }

    public void addCallbacks(Callbacks listener) {
        if (!callbacksList.contains(listener)) {
            callbacksList.add(listener);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Each delta is the new position minus the old one: scrolling from y=120 to y=200 reports (0,
     * 80), and scrolling back up gives negative values.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (Callbacks callbacks: callbacksList) {
            callbacks.onScrollChanged(l - oldl, t - oldt);
        }
    }

    /**
     * Listeners learn only that the size changed; the new and old dimensions are not passed on.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Callbacks callbacks: callbacksList) {
            callbacks.onSizeChanged();
        }
    }

    public CustomObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
