package com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends links tapped in the description to an external viewer instead of opening them inside the
 * WebView.
 */
class MetadataWebViewClient extends WebViewClient
{
	final DeviationMetadataFragment fragment;

	MetadataWebViewClient(DeviationMetadataFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		super.shouldOverrideUrlLoading(view, url);
		boolean overrideUrl = false;
		// For a non-null URL an ACTION_VIEW intent is started and true is returned, so the WebView
		// does not load the URL itself, also when no installed app handles it. A null URL
		// returns false.
		if(url != null)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try
			{
				view.getContext().startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				// Nothing can open the link, so it stays unopened.
			}

			overrideUrl = true;
		}
		return overrideUrl;
	}
}
