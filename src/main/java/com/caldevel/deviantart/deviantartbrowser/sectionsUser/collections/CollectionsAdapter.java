/*
 * Shows a user's collection folders in a RecyclerView, one row per Collection with its name and a
 * preview of its first deviation. Batches from the loader are appended through addBatch, and the
 * same list is read back by getParcelableCollections for saved state. A row click goes from
 * ItemClickListener to the holder's PositionClickListener (a CollectionClickRelay), which looks
 * the position up in this adapter and calls CollectionListener. Once a preview loads, Picasso
 * calls PaletteImageCallback, which starts a Palette pass whose PaletteGeneratedListener tints the
 * title bar.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;
import com.caldevel.deviantart.deviantart.models.collections.Collection;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.CollectionHolder> {
    private Context context;
    /**
     * Package-visible so CollectionClickRelay can resolve a clicked position; index order here
     * matches adapter positions.
     */
    List<Collection> collections;

    /**
     * Package-visible so the relay can reach it; called with the Collection of the clicked row.
     */
    CollectionListener listener;

    public CollectionsAdapter(Context context, CollectionListener listener) {
        this(context, new ArrayList<Collection>(), listener);
    }

    public CollectionsAdapter(Context context, List<Collection> collections, CollectionListener listener) {
        this.context = context;
        this.collections = collections;
        this.listener = listener;
    }

    /**
     * Appends only folders whose id is not yet listed and notifies just the appended range.
     */
    public void addBatch(BatchCollections batch) {
        List<Collection> collections = batch.getCollections();
        // Size before appending, which is the position of the first new row.
        int lastPosition = this.collections.size();
        for(Collection collection : collections) {
            // A batch handed back again (after a rotation) holds folders already listed; they are
            // skipped.
            boolean listed = false;
            // Because folders added earlier in this same batch are already in the list, duplicates
            // inside one batch are skipped too; TextUtils.equals counts two null ids as equal.
            for(Collection shown : this.collections)
                listed |= TextUtils.equals(shown.getCollectionId(), collection.getCollectionId());
            if(!listed)
                this.collections.add(collection);
        }
        // The count is the number actually added: with 10 rows listed and a batch of 5 that holds
        // 2 known ids, this notifies 3 items from position 10; if every id is known, the count is
        // 0.
        notifyItemRangeInserted(lastPosition, this.collections.size() - lastPosition);
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Wraps each listed Collection, in display order, so the list can be put into saved state and
     * passed back later.
     */
    public ArrayList<ParcelableCollection> getParcelableCollections() {
        ArrayList<ParcelableCollection> parcelables = new ArrayList<>();
        for(Collection collection : collections) {
            parcelables.add(new ParcelableCollection(collection));
        }
        return parcelables;
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        Collection collection = collections.get(position);
        holder.updateCollection(collection);
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_single, parent, false);
        // The holder is created with the adapter's context, which it uses for Picasso and for
        // resources, not the parent's.
        return new CollectionHolder(context, rootView, new CollectionClickRelay(this));
    }

    public static class CollectionHolder extends RecyclerView.ViewHolder {
        Context context;
        View rootView;
        /**
         * Title-bar colour from resources, used as the reset colour and as the fallback when the
         * palette has no dark vibrant swatch.
         */
        int primaryColor;

        ImageView preview;
        TextView title;
        View titleContainer;

        PositionClickListener listener;

        interface PositionClickListener {
            void onPositionSelected(int position);
        }

        public CollectionHolder(Context context, View rootView, PositionClickListener listener) {
            super(rootView);
            this.context = context;
            primaryColor = this.context.getResources().getColor(R.color.primary);
            this.rootView = rootView;
            preview = (ImageView) rootView.findViewById(R.id.collectionPreview);
            titleContainer = rootView.findViewById(R.id.collectionTitleContainer);
            title = (TextView) rootView.findViewById(R.id.collectionTitle);

            this.listener = listener;
            setupClickListener();
        }

        /**
         * Returns null when the folder holds no deviations or the list is null, which loadPreview
         * takes as "no preview".
         */
        private Deviation findFirstDeviation(Collection collection) {
            List<Deviation> deviations = collection.getDeviations();
            if(deviations != null && deviations.size() > 0) {
                return deviations.get(0);
            } else {
                return null;
            }
        }

        private void loadPreview(Deviation deviation) {
            // Resets the tint first so a recycled holder does not keep the palette colour of the
            // row it showed before.
            titleContainer.setBackgroundColor(primaryColor);
            if(deviation != null) {
                DeviationObject thumbnail = pickThumbnail(deviation);
                Picasso.with(context).load(thumbnail.getSrc()).into(preview, new PaletteImageCallback(this));
            } else {
                // Cancelling stops an earlier request for this recycled view from landing its
                // image after the drawable is cleared.
                Picasso.with(context).cancelRequest(preview);
                preview.setImageDrawable(null);
            }
        }

        /**
         * Runs only after Picasso reports success, so the view then holds the loaded image;
         * palette generation is asynchronous and ends in PaletteGeneratedListener.
         */
        final void applyPalette() {
            Palette.from(((BitmapDrawable) preview.getDrawable()).getBitmap()).generate(new PaletteGeneratedListener(this));
        }

        protected DeviationObject pickThumbnail(Deviation deviation) {
            List<DeviationObject> thumbs = deviation.getThumbs();
            // Sorts the list returned by getThumbs in place, widest first, so index 0 is the
            // widest thumbnail.
            Collections.sort(thumbs, new ThumbnailWidthComparator(this));

            if(thumbs.size() > 0) {
                return thumbs.get(0);
            } else {
                // With no thumbnails the deviation's content object is used as the image source.
                return deviation.getContent();
            }
        }

        private void setupClickListener() {
            rootView.setOnClickListener(new ItemClickListener(this));
        }

        /**
         * Called on every bind, so the title and preview are set again each time a holder is
         * reused.
         */
        public void updateCollection(Collection collection) {
            title.setText(collection.getName());
            loadPreview(findFirstDeviation(collection));
        }
    }

    public interface CollectionListener {
        void onCollectionSelected(Collection collection);
    }
    
}
