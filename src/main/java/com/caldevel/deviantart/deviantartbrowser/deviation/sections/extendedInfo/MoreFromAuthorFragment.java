/*
 * Shows a user's gallery as a staggered grid that scrolls sideways. newInstance writes the
 * username, page size, mature flag and row count into the arguments bundle, and the getters read
 * them back. Those getters serve as the GalleryParams values and are also passed to the
 * GalleryLoader built in onCreateLoader. createAdapter and onCreateLoader override hooks of
 * DeviationsBaseBatchFragment. onActivityCreated runs the base setup first and then replaces the
 * recycler's layout manager with a horizontal one sized by the row count.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.extendedInfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.horizontal.HorizontalDeviationsAdapter;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryParams;

public class MoreFromAuthorFragment extends DeviationsBaseBatchFragment implements GalleryParams
{
	public static final String ARG_USERNAME = "ARG_USERNAME";
	public static final String ARG_LIMIT = "ARG_LIMIT";
	public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";
	public static final String ARG_NUM_ROWS = "ARG_NUM_ROWS";


	public static MoreFromAuthorFragment newInstance(
		@NonNull String username,
		int limit,
		boolean showMature,
		int numRows)
	{
		MoreFromAuthorFragment fragment = new MoreFromAuthorFragment();
		Bundle args = new Bundle();
		args.putString(ARG_USERNAME, username);
		args.putInt(ARG_LIMIT, limit);
		args.putBoolean(ARG_SHOW_MATURE, showMature);
		args.putInt(ARG_NUM_ROWS, numRows);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Short form with the defaults: 20 deviations laid out in 2 rows.
	 */
	public static MoreFromAuthorFragment newInstance(
		@NonNull String username,
		boolean showMature)
	{
		return newInstance(username, 20, showMature, 2);
	}

	@Override
	protected DeviationsBatchAdapter createAdapter()
	{
		// The horizontal adapter matches the horizontal layout manager set in onActivityCreated,
		// and this fragment is passed in as its source of parameters.
		return new HorizontalDeviationsAdapter(getContext(), this);
	}

	@Override
	public int getLimit()
	{
		// getInt returns 0 when the key is absent, so a fragment built without newInstance asks
		// for no items.
		return getArguments().getInt(ARG_LIMIT);
	}

	public int getNumRows()
	{
		return getArguments().getInt(ARG_NUM_ROWS);
	}

	@NonNull
	@Override
	public String getUsername()
	{
		return getArguments().getString(ARG_USERNAME);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// This must follow super so the base setup has already run and the view holds
		// deviationBatchRecyclerView.
		View view = getView();
		RecyclerView deviationBatchRecyclerView = (RecyclerView) view.findViewById(R.id.deviationBatchRecyclerView);
		// The row count becomes the grid's span count, so the default of 2 fills two rows that
		// scroll sideways. StaggeredGridLayoutManager needs at least one span.
		deviationBatchRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(getNumRows(), StaggeredGridLayoutManager.HORIZONTAL));
	}

	@Override
	public Loader<BatchDeviations> onCreateLoader(int id, Bundle args)
	{
		// The username, limit and mature flag are read from the arguments at the moment the loader
		// is created.
		return new GalleryLoader(getActivity(), getUsername(), getLimit(), showMature());
	}

	@Override
	public boolean showMature()
	{
		return getArguments().getBoolean(ARG_SHOW_MATURE);
	}
}
