/*
 * Background loader that fetches the metadata of a fixed list of deviation ids through
 * DeviantArtApi. It starts only once content is marked changed.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.BatchMetadata;

import java.io.IOException;
import java.util.List;

/**
 * Loads the metadata of the given deviations in one request. A failed request gives null.
 */
public class MetadataLoader extends AsyncTaskLoader<BatchMetadata>
{
	/**
	 * Fixed at construction and sent as it is in one request.
	 */
	private List<String> deviationIds;

	public MetadataLoader(Context context, List<String> deviationIds)
	{
		super(context);
		this.deviationIds = deviationIds;

		// Marks content as changed so the first onStartLoading forces a load.
		onContentChanged();
	}

	@Override
	public BatchMetadata loadInBackground()
	{
		BatchMetadata metadata = null;
		DeviantArtApi api = new DeviantArtApi(getContext());
		try
		{
			// Authentication, cancellation and network failures are printed and leave metadata
			// null.
			metadata = api.deviationMetadata(deviationIds);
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
		return metadata;
	}

	@Override
	protected void onStartLoading()
	{
		// Reloads only after onContentChanged; the constructor's call makes the first start load.
		if(takeContentChanged())
			forceLoad();
	}

	@Override
	protected void onStopLoading()
	{
		// Stopping cancels a load that is still running.
		cancelLoad();
	}
}
