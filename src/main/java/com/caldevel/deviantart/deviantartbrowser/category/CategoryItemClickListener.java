/*
 * Links the category list to its fragment: a tapped row is opened in the adapter by its visible
 * position, and the node returned is passed to the fragment's notifyCallbacks.
 */
package com.caldevel.deviantart.deviantartbrowser.category;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategorySelectorFragment fragment;
    final CategoriesAdapter adapter;

    CategoryItemClickListener(CategorySelectorFragment fragment, CategoriesAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        CategoriesAdapter.Category selected = adapter.onClickCategory(position);

        fragment.notifyCallbacks(selected);
    }
}
