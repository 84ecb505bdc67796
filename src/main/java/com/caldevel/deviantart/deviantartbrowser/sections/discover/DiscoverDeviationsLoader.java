package com.caldevel.deviantart.deviantartbrowser.sections.discover;

import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantartbrowser.sections.deviations.DeviationsBatchLoader;

/**
 * Adds nothing to DeviationsBatchLoader, so every Discover tab loader shares its paging and bundle
 * handling.
 */
public abstract class DiscoverDeviationsLoader extends DeviationsBatchLoader {
	//Esta clase simplemente será un wrapper de la DeviationsBatchLoader
	
	public DiscoverDeviationsLoader(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public DiscoverDeviationsLoader(final Context context, final String categoryPath, final int page, final int limit, final boolean showMature) {
		super(context, categoryPath, page, limit, showMature);
	}
	/**
	 * Shortcut for the first page: the page is always 0.
	 */
	public DiscoverDeviationsLoader(final Context context, final String categoryPath, final int limit, final boolean showMature) {
		this(context, categoryPath, 0, limit, showMature);
	}
}
