/*
 * Fragment that starts a PreviewLoader in onActivityCreated and, when the preview arrives, fills a
 * title and two horizontal rows in its layout. The deviation id and the mature flag live only in
 * the arguments set by newInstance, so they come back when the fragment is recreated. Each row
 * gets its own PreviewItemListener, which calls openDeviation with that row's ids.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.preview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.preview.Preview;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.horizontal.HorizontalDeviationsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the preview below a deviation: a row of more from its artist and a row of more like it,
 * both from one moreLikeThisPreview request. A tapped item opens DeviationActivity on the ids of
 * its row.
 */
public class PreviewFragment extends Fragment implements LoaderManager.LoaderCallbacks<Preview>
{
	public static final String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";
	public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

	/**
	 * Builds the fragment with its arguments; getDeviationId and showMature read these arguments
	 * back.
	 */
	public static PreviewFragment newInstance(@NonNull String deviationId, boolean showMature)
	{
		PreviewFragment fragment = new PreviewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_DEVIATION_ID, deviationId);
		args.putBoolean(ARG_SHOW_MATURE, showMature);
		fragment.setArguments(args);
		return fragment;
	}

	private void showRow(int recyclerViewId, List<Deviation> deviations)
	{
		RecyclerView row = (RecyclerView) getView().findViewById(recyclerViewId);
		// Each row gets a fresh horizontal layout manager and an adapter over its own list.
		row.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		// The listener keeps this row, so a tap reads ids from the row that was tapped and not
		// from the other one.
		row.setAdapter(new HorizontalDeviationsAdapter(getContext(), deviations, new PreviewItemListener(this, row)));
	}

	private void showPreview(@NonNull Preview preview)
	{
		TextView artistTitle = (TextView) getView().findViewById(R.id.previewMoreFromArtistTitle);
		// The title is a format string filled with the preview author's username.
		artistTitle.setText(getString(R.string.deviation_preview_more_from_artist, preview.getAuthor().getUsername()));

		showRow(R.id.previewMoreFromArtistRecyclerView, preview.getMoreFromArtist());
		showRow(R.id.previewMoreLikeThisRecyclerView, preview.getMoreLikeThis());
	}

	/**
	 * Opens the row's deviations at the tapped one.
	 */
	void openDeviation(List<String> deviationIds, int position)
	{
		Intent intent = new Intent(getActivity(), DeviationActivity.class);
		// Copied into an ArrayList because putStringArrayListExtra takes only that type.
		intent.putStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS, new ArrayList<>(deviationIds));
		// position indexes into the same id list, so DeviationActivity opens at the tapped item.
		intent.putExtra(DeviationActivity.ARG_INITIAL_SELECTED_DEVIATION_POSITION, position);
		startActivity(intent);
	}

	@NonNull
	public String getDeviationId()
	{
		return getArguments().getString(ARG_DEVIATION_ID);
	}

	public boolean showMature()
	{
		return getArguments().getBoolean(ARG_SHOW_MATURE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Loader id 0: initLoader reuses an existing loader with that id, for example after a
		// configuration change, instead of starting a new request.
		getLoaderManager().initLoader(0, null, this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.deviation_preview_fragment, container, false);
	}

	@Override
	public Loader<Preview> onCreateLoader(int id, Bundle args)
	{
		return new PreviewLoader(getContext(), getDeviationId(), showMature());
	}

	@Override
	public void onLoadFinished(Loader<Preview> loader, Preview data)
	{
		// A failed request gives null and leaves the rows empty.
		if(data != null)
			showPreview(data);
	}

	@Override
	public void onLoaderReset(Loader<Preview> loader)
	{
	}
}
