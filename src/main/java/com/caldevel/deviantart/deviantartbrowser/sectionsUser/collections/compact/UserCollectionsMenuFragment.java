/*
 * Drawer menu that pages a user's collections through a CollectionsLoader into a vertical
 * RecyclerView and reports the chosen collection to a listener set by the parent fragment. It acts
 * as its own CollectionsParams, supplying the username, a page size of 20 and flags that return
 * true, which the loader uses when it is first built. The first non-empty batch auto-selects its
 * first collection so the parent has something to show. firstBatchLoaded, the loaded collections
 * and the loader's bundle are saved, so a recreated fragment restores the list and rebuilds the
 * loader without auto-selecting again.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.compact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;
import com.caldevel.deviantart.deviantart.models.collections.Collection;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchDecoration;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsAdapter;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsLoader;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.CollectionsParams;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableCollection;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionsMenuFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<BatchCollections>,
        CollectionsAdapter.CollectionListener, CollectionsParams
{

    public final static String ARG_USERNAME = "ARG_USERNAME";
    /**
     * Set when a selection reaches the listener, not when data arrives; it stays false while no
     * listener is set, so a later batch can still auto-select.
     */
    private boolean firstBatchLoaded = false;
    /**
     * Restored list used only to seed the adapter; after that the adapter holds the collections,
     * and saving reads them back from it.
     */
    private List<ParcelableCollection> collections = new ArrayList<>();
    /**
     * Loader arguments from the previous instance; null on first creation, which makes
     * onCreateLoader build the loader from this fragment's params.
     */
    private Bundle loaderState;
    private RecyclerView recyclerView;

    private CollectionsAdapter adapter;
    private CollectionsAdapter.CollectionListener collectionListener;

    private void setupRecycler(){
        // The adapter gets this fragment as its listener, so taps pass through
        // onCollectionSelected before reaching the parent.
        adapter = new CollectionsAdapter(getActivity(), buildCollectionList(), this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.collectionMenuRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DeviationsBatchDecoration(1, 20));
        recyclerView.setAdapter(adapter);

    }

    private void restoreState(Bundle savedInstanceState){

        if (savedInstanceState != null){
            // May be null if the key is missing; buildCollectionList handles that.
            collections = savedInstanceState.getParcelableArrayList("STATE_COLLECTIONS");
            firstBatchLoaded = savedInstanceState.getBoolean("STATE_FIRST_BATCH_LOADED", false);
            loaderState = savedInstanceState.getBundle("STATE_LOADER");
        }

    }

    /**
     * ParcelableCollection is a Collection, but a List<ParcelableCollection> cannot be passed
     * where a List<Collection> is expected, so the items are copied into a new list.
     */
    private List<Collection> buildCollectionList(){
        List<Collection> list = new ArrayList<>();

        if (collections != null){
            for(ParcelableCollection collection : collections){
                list.add(collection);
            }
        }

        return list;
    }

    private Bundle getLoaderBundle(){
        // Asks the running loader for its current arguments; the cast assumes loader 270787 is the
        // CollectionsLoader created in onCreateLoader.
        return ((CollectionsLoader) getLoaderManager().<BatchCollections>getLoader(270787)).getBundle();
    }

    public static UserCollectionsMenuFragment newInstance(String username){

        UserCollectionsMenuFragment fragment = new UserCollectionsMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USERNAME, username);
        fragment.setArguments(bundle);
        return fragment;

    }

    protected void addBatch(BatchCollections batch){
        if (batch != null)
            adapter.addBatch(batch);
    }

    @Override
    public boolean getCalculateSize() {
        return true;
    }

    @Override
    public boolean getExtPreload() {
        return true;
    }

    @Override
    public int getLimit() {
        // Page size handed to the loader when it is built from these params rather than from a
        // saved bundle.
        return 20;
    }

    @Override
    public String getUsername() {
        return getArguments().getString(ARG_USERNAME);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);

        setupRecycler();

        // If the loader manager already holds this id, the existing loader is reused and its data
        // delivered again; otherwise onCreateLoader builds one from loaderState or the params.
        getLoaderManager().initLoader(270787, loaderState, this);
    }

    @Override
    public void onCollectionSelected(Collection collection) {
        // Without a listener the selection is dropped and firstBatchLoaded stays false.
        if (collectionListener != null){
            collectionListener.onCollectionSelected(collection);
            firstBatchLoaded = true;
        }
    }

    @Override
    public boolean showMature() {
        return true;
    }

    @Override
    public Loader<BatchCollections> onCreateLoader(int id, Bundle bundle) {
        CollectionsLoader loader;

        // A saved bundle takes precedence, so a recreated fragment's loader continues from the
        // previous loader's arguments.
        if (bundle != null)
            loader = new CollectionsLoader(getContext(), bundle);
        else
            loader = new CollectionsLoader(getContext(), getUsername(), getCalculateSize(), getExtPreload(), getLimit(), showMature());

        return loader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_collection_menu_fragment, container, false);
    }

    @Override
    public void onLoadFinished(Loader<BatchCollections> loader, BatchCollections data) {
        if (data != null)
            addBatch(data);

        // Auto-selects only until some selection has been delivered. For example, if 3 collections
        // arrive with no prior selection, index 0 is shown and firstBatchLoaded becomes true, so
        // later batches leave the view alone.
        if (!firstBatchLoaded && data != null && data.getCollections().size() > 0){
            onCollectionSelected(data.getCollections().get(0));
        }
    }

    @Override
    public void onLoaderReset(Loader<BatchCollections> loader) {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_FIRST_BATCH_LOADED", firstBatchLoaded);
        // Saved so the next instance's loader is built from these arguments instead of from the
        // params.
        outState.putBundle("STATE_LOADER", getLoaderBundle());
        // Read from the adapter, which has received every batch so far, not from the field
        // restored at startup.
        outState.putParcelableArrayList("STATE_COLLECTIONS", adapter.getParcelableCollections());

        super.onSaveInstanceState(outState);
    }

    /**
     * The parent must call this for each created or restored instance, since the reference is not
     * saved.
     */
    public void setCollectionListener(CollectionsAdapter.CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

}
