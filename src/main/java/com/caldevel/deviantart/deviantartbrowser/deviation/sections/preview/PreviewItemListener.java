/*
 * Tap listener for one preview row; it forwards the tapped position and the row's ids to
 * PreviewFragment.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.preview;

import android.support.v7.widget.RecyclerView;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;

/**
 * Opens a tapped item of one preview row together with the other ids of that row.
 */
class PreviewItemListener implements DeviationsBatchAdapter.DeviationSelectedListener
{
	final PreviewFragment fragment;
	final RecyclerView row;

	PreviewItemListener(PreviewFragment fragment, RecyclerView row)
	{
		this.fragment = fragment;
		this.row = row;
	}

	@Override
	public void onDeviationSelectedListener(int position, Deviation deviation)
	{
		// The adapter is read at tap time, so the ids match the row's current adapter; the cast
		// requires a DeviationsBatchAdapter in the row.
		DeviationsBatchAdapter adapter = (DeviationsBatchAdapter) row.getAdapter();
		fragment.openDeviation(adapter.getDeviationIds(), position);
	}
}
