/*
 * Shows the extended information for one deviation by placing a DeviationMetadataFragment for its
 * seed inside this fragment's own layout. newInstance stores the seed and the mature flag in the
 * arguments bundle, and getSeed and showMature read them back to answer the UserSectionParams
 * queries. The child fragment is added in onActivityCreated, which runs after onCreateView has
 * inflated the layout that holds its container.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.extendedInfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.UserSectionParams;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata.DeviationMetadataFragment;

public class ExtendedInfoFragment extends Fragment implements UserSectionParams
{
	public static final String ARG_SEED = "ARG_SEED";
	public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

	private void loadMetadataFragment()
	{
		// The seed is passed on as the deviation id that the metadata fragment loads.
		DeviationMetadataFragment metadataFragment = DeviationMetadataFragment.newInstance(getSeed());
		// replace clears whatever the container already holds, so calling this again leaves one
		// metadata fragment in place instead of stacking several.
		getChildFragmentManager().beginTransaction().replace(R.id.deviationMetadataContainer, metadataFragment).commit();

	}

	/**
	 * Keeping the values in the arguments bundle lets the getters read them again after the system
	 * recreates the fragment.
	 */
	public static ExtendedInfoFragment newInstance(
		@NonNull String seed,
		boolean showMature)
	{
		ExtendedInfoFragment fragment = new ExtendedInfoFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SEED, seed);
		args.putBoolean(ARG_SHOW_MATURE, showMature);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public String getCategory()
	{
		return "";
	}

	@Override
	public int getLimit()
	{
		// A fixed page size of 20 that does not depend on the arguments.
		return 20;
	}

	@NonNull
	@Override
	public String getSeed()
	{
		// This depends on newInstance having set the arguments; without them getArguments()
		// returns null.
		return getArguments().getString(ARG_SEED);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// By this point onCreateView has run, so deviationMetadataContainer exists for the
		// transaction.
		loadMetadataFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//returns the appropiate view
		return inflater.inflate(R.layout.deviation_extended_info_fragment, container, false);
	}

	@Override
	public boolean showMature()
	{
		return getArguments().getBoolean(ARG_SHOW_MATURE);
	}
}
