/*
 * Builds a three-tab pager that shows beside a deviation: similar deviations, more from the
 * author, and comments. The arguments bundle holds the deviation id, username, category path and
 * mature flag. The inner ExtraPagerAdapter reads them through the outer getters each time it
 * builds a page. onActivityCreated first creates or restores the adapter and then wires it into
 * the ViewPager and TabLayout. That order matters because setupViews hands pagerAdapter to the
 * pager. onSaveInstanceState stores the adapter's page state under STATE_ADAPTER, and
 * restoreAdapter reads it back.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.landscapeExtra;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments.CommentsFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morefromauthor.FixedGalleryFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.FixedMoreLikeThisFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.TestFragment;

public class DeviationLandscapeExtraFragment extends Fragment
{
	public static final String ARG_DEVIATION_ID= "ARG_DEVIATION_ID";
	public static final String ARG_USERNAME = "ARG_USERNAME";
	public static final String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";

	public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";
	/**
	 * The two view fields are set in setupViews and point into the current view hierarchy only.
	 */
	TabLayout tabLayout;
	ViewPager viewPager;
	/**
	 * This is created or restored by restoreAdapter before setupViews attaches it.
	 */
	FragmentStatePagerAdapter pagerAdapter;

	/**
	 * As a non-static inner class it can call the outer fragment's argument getters when building
	 * pages.
	 */
	private class ExtraPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * The context is used only to look up the tab title strings.
		 */
		Context context;

		public ExtraPagerAdapter(Context context, FragmentManager fm)
		{
			super(fm);
			this.context = context;
		}

		@Override
		public int getCount()
		{
			// This count must match the cases handled in getItem and getPageTitle, which are
			// positions 0, 1 and 2.
			return 3;
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment;
			switch(position)
			{
				// Similar deviations, selected by deviation id and category path, 20 per request,
				// in 2 rows.
				case 0:
					fragment = FixedMoreLikeThisFragment.newInstance(
						getDeviationId(),
						getCategoryPath(),
						20,
						showMature(),
						2);
					break;
				// The author's gallery, selected by username, with the same size of 20 and 2 rows.
				case 1:
					fragment = FixedGalleryFragment.newInstance(
						getUsername(),
						20,
						showMature(),
						2);
					break;
				case 2:
					// Comments on the deviation, with a limit of 20.
					fragment = CommentsFragment.newInstance(
						getDeviationId(),
						20);
					break;
				default:
					// This is reached only for positions beyond the three that getCount reports.
					fragment = new TestFragment();
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			CharSequence title;
			switch(position)
			{
				case 0:
					title = context.getResources().getString(R.string.deviation_extra_more);
					break;
				case 1:
					title = context.getResources().getString(R.string.deviation_extra_more_author);
					break;
				case 2:
					title = context.getResources().getString(R.string.deviation_extra_comments);
					break;
				default:
					// Falls back to the PagerAdapter default, which returns null.
					title = super.getPageTitle(position);
			}
			return title;
		}
	}

	private void setupViews()
	{
		View view = getView();
		tabLayout = (TabLayout) view.findViewById(R.id.deviationLandscapeExtraTabLayout);


		viewPager = (ViewPager) view.findViewById(R.id.deviationLandscapeExtraViewPager);
		// setPageMargin takes a value in pixels.
		viewPager.setPageMargin(10);
		viewPager.setAdapter(pagerAdapter);
		// The adapter is set before this call so the tabs are created from its page titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void restoreAdapter(@Nullable Bundle savedInstanceState)
	{
		// Saved state is restored only into an adapter that already exists. Otherwise a new
		// adapter is built, and the saved bundle is not read.
		if(savedInstanceState != null && pagerAdapter != null)
		{
			pagerAdapter.restoreState(savedInstanceState.getParcelable("STATE_ADAPTER"),ExtraPagerAdapter.class.getClassLoader());
		}
		else
		{
			// The child fragment manager keeps the page fragments nested under this fragment.
			pagerAdapter = new ExtraPagerAdapter(getContext(), getChildFragmentManager());
		}

	}

	public static DeviationLandscapeExtraFragment newInstance(
		@NonNull String deviationId,
		@NonNull String username,
		@NonNull String categoryPath,
		boolean showMature)
	{
		DeviationLandscapeExtraFragment fragment = new DeviationLandscapeExtraFragment();

		Bundle args = new Bundle();
		args.putString(ARG_DEVIATION_ID, deviationId);
		args.putString(ARG_USERNAME, username);
		args.putString(ARG_CATEGORY_PATH, categoryPath);
		args.putBoolean(ARG_SHOW_MATURE,showMature);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	public String getCategoryPath()
	{
		return getArguments().getString(ARG_CATEGORY_PATH);
	}

	@NonNull
	public String getDeviationId()
	{
		return getArguments().getString(ARG_DEVIATION_ID);
	}

	@NonNull
	public String getUsername()
	{
		return getArguments().getString(ARG_USERNAME);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		restoreAdapter(savedInstanceState);
		setupViews();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//returns the appropiate view
		return inflater.inflate(R.layout.deviation_landscape_extra_fragment, container, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// This is skipped when no adapter has been created yet, for example before
		// onActivityCreated has run.
		if(pagerAdapter != null)
			outState.putParcelable("STATE_ADAPTER", pagerAdapter.saveState());
		super.onSaveInstanceState(outState);
	}

	public boolean showMature()
	{
		return getArguments().getBoolean(ARG_SHOW_MATURE);
	}
}
