/*
 * Background loader for a deviation's preview, run once per content change with the seed and
 * mature flag fixed at construction.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.preview;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.preview.Preview;

import java.io.IOException;

/**
 * Loads the preview of a deviation, the seed. A failed request gives null.
 */
class PreviewLoader extends AsyncTaskLoader<Preview>
{
	private String seed;
	/**
	 * Passed through to moreLikeThisPreview unchanged.
	 */
	private boolean showMature;

	PreviewLoader(Context context, String seed, boolean showMature)
	{
		super(context);
		this.seed = seed;
		this.showMature = showMature;

		// Marks content as changed so the first onStartLoading forces a load.
		onContentChanged();
	}

	@Override
	public Preview loadInBackground()
	{
		Preview preview = null;
		DeviantArtApi api = new DeviantArtApi(getContext());
		try
		{
			// Each failure is printed and leaves preview null, which PreviewFragment skips.
			preview = api.moreLikeThisPreview(seed, showMature);
		}
		catch(AuthenticatorException e)
		{
			e.printStackTrace();
		}
		catch(OperationCanceledException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return preview;
	}

	@Override
	protected void onStartLoading()
	{
		// The constructor's onContentChanged makes the first start load; later starts reload only
		// after another change.
		if(takeContentChanged())
			forceLoad();
	}

	@Override
	protected void onStopLoading()
	{
		// Stopping cancels an unfinished load.
		cancelLoad();
	}
}
