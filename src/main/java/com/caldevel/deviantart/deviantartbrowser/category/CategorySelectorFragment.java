/*
 * Hosts the category list and passes each chosen category to listeners. onCreateView builds a new
 * CategoriesAdapter opened at actualCategory and wires row clicks to CategoryItemClickListener,
 * which calls notifyCallbacks. That method stores the choice, sends an analytics event and calls
 * each registered callback in the order it was added. The callbacks and the current choice live on
 * the fragment instance, so a view rebuilt later opens at the last choice.
 */
package com.caldevel.deviantart.deviantartbrowser.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectorFragment extends Fragment {

    /**
     * A plain list: a listener added twice is called twice, and each remove call drops one entry.
     */
    List<CategoriesSelectorCallbacks> callbacks;
    /**
     * Defaults to the root "all" and then follows each selection. Nodes are matched by full path,
     * so this preselects the chosen node when the view is built again.
     */
    CategoriesAdapter.Category actualCategory;

    public interface CategoriesSelectorCallbacks {
        void onCategorySelected(CategoriesAdapter.Category category);
    }

    public CategorySelectorFragment() {
        this.callbacks = new ArrayList<>();
        this.actualCategory = new CategoriesAdapter.Category("All", "all");
    }

    /**
     * Needs an attached activity whose application is DeviantArtApp, because it casts
     * getApplication to reach the tracker.
     */
    private void trackCategorySelection() {
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_main_activity));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_filter_categories))
                .setAction(getResources().getString(R.string.analytics_action_filter_category_changed))
                .build());
    }

    final void notifyCallbacks(CategoriesAdapter.Category category) {
        // Stored before tracking and notifying, so a callback that reads getActualCategory already
        // sees the new choice.
        actualCategory = category;
        trackCategorySelection();

        for (CategoriesSelectorCallbacks callback : callbacks) {
            callback.onCategorySelected(category);
        }
    }

    public static CategorySelectorFragment newInstance() {
        return new CategorySelectorFragment();
    }

    public void addCategorySelectorCallback(CategoriesSelectorCallbacks callbacks) {
        this.callbacks.add(callbacks);
    }

    public CategoriesAdapter.Category getActualCategory() {
        return this.actualCategory;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_selector_fragment, container, false);

        // Each view gets a fresh adapter, so the list is opened at actualCategory rather than
        // keeping the state of an earlier view's adapter.
        CategoriesAdapter categoriesAdapter = CategoriesAdapter.newInstance(getActivity(),
                this.getActualCategory());

        ListView categoryListView = (ListView) view.findViewById(R.id.categoryListView);
        categoryListView.setAdapter(categoriesAdapter);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this, categoriesAdapter));

        return view;
    }

    /**
     * Removes the first matching entry; it does nothing if the callback was never added.
     */
    public void removeCategorySelectorCallback(CategoriesSelectorCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }
}
