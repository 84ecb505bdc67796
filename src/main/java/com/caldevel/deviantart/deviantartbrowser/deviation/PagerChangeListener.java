/*
 * When a page becomes selected, asks the activity for the next page of ids once the position is
 * near the end of the list. It then starts the extra section on the selected page if that page is
 * a deviation fragment.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final DeviationActivity activity;

    PagerChangeListener(DeviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // For example, with 20 ids and loaderId 5, loadNextPage runs for positions 16 and above.
        if (position > activity.deviationIds.size() - activity.loaderId) {
            activity.loadNextPage();
        }

        // instantiateItem returns the fragment the adapter already holds for this position, so
        // initExtra runs on the page being shown. Non-deviation pages are skipped.
        Fragment page = (Fragment) activity.adapter.instantiateItem(activity.viewPager, position);
        if (page instanceof DeviationFragment) {
            ((DeviationFragment) page).initExtra();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
