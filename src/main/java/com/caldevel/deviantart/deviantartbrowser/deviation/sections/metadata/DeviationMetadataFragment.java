/*
 * Loads the metadata of one deviation and shows its title, HTML description and license.
 * onActivityCreated either restores metadata held from before or starts a loader, whose
 * MetadataLoader asks for a one-element id list. onLoadFinished keeps the first result in the
 * metadata field and renders it. Every render notifies the registered DataLoadedListeners before
 * the views are filled. onSaveInstanceState parcels the field under STATE_METADATA so
 * restoreMetadata can read it back.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldevel.deviantart.deviantart.models.deviation.metadata.BatchMetadata;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.Metadata;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DataLoadedListener;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableMetaData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviationMetadataFragment extends Fragment implements LoaderManager.LoaderCallbacks<BatchMetadata>
{
	public final static String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";

	private Metadata metadata;

	/**
	 * Callers register and remove listeners. The list allows duplicates, so a listener added twice
	 * is notified twice, and remove drops only its first occurrence.
	 */
	private List<DataLoadedListener> dataListeners = new ArrayList<>();


	/**
	 * Wraps the description in a full document whose style sets margin and padding to zero on
	 * every element, so the text sits flush inside the WebView.
	 */
	private String wrapHtml(String html)
	{
		return
			"<html>" +
				"<head>" +
					"<style>" +
						"* {" +
							"margin:0;" +
							"padding:0;}" +
					"</style>" +
				"</head>" +
				"<body>"
						+ html +
				"</body>" +
			"</html>";
	}

	private void notifyDataListeners()
	{
		for(DataLoadedListener dataLoadedListener :dataListeners)
		{
			dataLoadedListener.onDataLoaded();
		}
	}

	private void restoreMetadata(@Nullable Bundle savedInstanceState)
	{

		// This assumes a non-null bundle; the only caller, onActivityCreated, checks for that
		// first.
		metadata = savedInstanceState.getParcelable("STATE_METADATA");
		showMetadata(metadata);
	}

	private void showMetadata(@NonNull Metadata metadata)
	{

		notifyDataListeners();
		//show title
		TextView titleView = (TextView) getView().findViewById(R.id.deviationMetadataTitle);
		titleView.setText(metadata.getTitle());
		titleView.setContentDescription(metadata.getTitle());

		//show description
		WebView descriptionView = (WebView) getView().findViewById(R.id.metadataDescription);
		// The description is fetched and rendered without the WebView cache.
		descriptionView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// A transparent background lets the fragment's own background show through the text.
		descriptionView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		// Links are handed to MetadataWebViewClient, which opens them with an ACTION_VIEW intent
		// instead of inside the WebView.
		descriptionView.setWebViewClient(new MetadataWebViewClient(this));
		// A null or empty description hides the WebView, because compareTo("") is nonzero only for
		// a non-empty string.
		if(metadata.getDescription() != null && metadata.getDescription().compareTo("") != 0)
		{
			// The base URL is null and the HTML is given as UTF-8 text.
			descriptionView.loadDataWithBaseURL(null, wrapHtml(metadata.getDescription()), "text/html", "UTF-8", null);
		}
		else
		{
			descriptionView.setVisibility(View.GONE);
		}

		//show license
		TextView licenseView = (TextView) getView().findViewById(R.id.metadataLicense);
		licenseView.setText(metadata.getLicense());
		licenseView.setContentDescription(metadata.getLicense());

	}

	public static DeviationMetadataFragment newInstance(@NonNull String deviationId)
	{
		DeviationMetadataFragment fragment = new DeviationMetadataFragment();
		Bundle args = new Bundle();
		args.putString(ARG_DEVIATION_ID, deviationId);
		fragment.setArguments(args);
		return fragment;
	}

	public void addDataListener(DataLoadedListener dataLoadedListener)
	{
		dataListeners.add(dataLoadedListener);
	}

	@NonNull
	public String getDeviationId()
	{
		return getArguments().getString(ARG_DEVIATION_ID);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Restores only when both a saved bundle and an already-held metadata object exist.
		// Otherwise it starts or reattaches the loader with this id and no arguments.
		if(savedInstanceState != null && metadata != null)
			restoreMetadata(savedInstanceState);
		else
			getLoaderManager().initLoader(27071987, null, this);
	}

	@Override
	public Loader<BatchMetadata> onCreateLoader(int id, Bundle args)
	{

		// Arrays.asList gives a fixed-size list containing just this deviation id.
		return new MetadataLoader(getContext(), Arrays.asList(getDeviationId()));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//returns the appropiate view
		return inflater.inflate(R.layout.deviation_metadata_fragment, container, false);
	}

	@Override
	public void onLoadFinished(Loader<BatchMetadata> loader, BatchMetadata data)
	{
		// A null or empty result leaves the views unchanged and notifies no listeners.
		if(data != null && data.getDeviationsMetaData().size() > 0)
		{
			// Only the first entry is used, which matches the single id that was requested.
			metadata = data.getDeviationsMetaData().get(0);
			showMetadata(metadata);
		}
	}

	@Override
	public void onLoaderReset(Loader<BatchMetadata> loader)
	{

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		if(metadata != null)
			outState.putParcelable("STATE_METADATA", new ParcelableMetaData(metadata));
		super.onSaveInstanceState(outState);
	}

	public void removeDataListener(DataLoadedListener dataLoadedListener)
	{
		dataListeners.remove(dataLoadedListener);
	}
}
