/*
 * Click listener for the settings screen's OK button that completes widget setup on the activity
 * it holds.
 */
package com.caldevel.deviantart.deviantartbrowser.widget;

import android.view.View;

class WidgetSettingsOkListener implements View.OnClickListener {

    final WidgetSettingsActivity activity;

    WidgetSettingsOkListener(WidgetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWidgetSetup();
    }
}
