/*
 * Creates a stack factory for each bound intent, passing the application context and the intent
 * carrying the widget id.
 */
package com.caldevel.deviantart.deviantartbrowser.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DeviantArtStackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DeviantArtStackRemoteViewsFactory(getApplicationContext(), intent);
    }
}
