/*
 * Backs a RecyclerView grid of deviations: each batch handed to addBatch is filtered and appended,
 * and only the new range is announced to the view. Each cell is a DeviationHolder that shows the
 * widest thumbnail sized to its aspect ratio, then recolors its title bar from the image's palette
 * once Picasso finishes. Clicks go from HolderClickListener through AdapterClickForwarder to the
 * adapter's DeviationSelectedListener, together with the position and the deviation. The
 * deviations list and the deviationIds list are kept index for index, and both only grow.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableDeviation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviationsBatchAdapter extends RecyclerView.Adapter<DeviationsBatchAdapter.DeviationHolder>
{
    public static interface DeviationSelectedListener
    {
        void onDeviationSelectedListener(int position, Deviation deviation);
    }

    /**
     * Same length and order as deviationIds; the position handed to the listener indexes this
     * list.
     */
    List<Deviation> deviations;
    /**
     * Used for duplicate checks; contains scans the list linearly.
     */
    List<String> deviationIds;
    DeviationSelectedListener listener;
    Context context;

    public DeviationsBatchAdapter(Context context, DeviationSelectedListener listener)
    {
        this(context, new ArrayList<Deviation>(), listener);
    }

    public DeviationsBatchAdapter(Context context, List<Deviation> deviations, DeviationSelectedListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
        // The caller's list is not kept, so its items pass through the same filtering as later
        // batches.
        this.deviations = new ArrayList<>();
        this.deviationIds = new ArrayList<>();
        addDeviations(deviations);

    }

    /**
     * Deviations with null content are skipped, and so are those already listed (a loader kept
     * through a rotation hands its last batch back), so a batch may add fewer items than it holds,
     * or none.
     */
    private void addDeviations(List<Deviation> deviations)
    {
        for (Deviation newDeviation : deviations)
        {
            // Validate deviation
            if (newDeviation.getContent() == null || deviationIds.contains(newDeviation.getDeviationId())) continue;

            // Both lists are appended together so an index always refers to the same item in each.
            this.deviations.add(newDeviation);
            this.deviationIds.add(newDeviation.getDeviationId());
        }
    }

    /**
     * Each holder gets its own forwarder; a subclass can override this to route clicks elsewhere.
     */
    protected DeviationHolder.DeviationClickedListener createClickListener()
    {
        return new AdapterClickForwarder(this);
    }

    public void addBatch(BatchDeviations batch)
    {
        List<Deviation> batchDeviations = batch.getDeviations();

        // With 20 items and a batch of 10 in which 3 are duplicates, start is 20 and the size
        // becomes 27, so items 20 to 26 are announced; an all-skipped batch announces a range of
        // 0.
        int start = deviations.size();
        addDeviations(batchDeviations);
        notifyItemRangeInserted(start, deviations.size() - start);
    }

    public Context getContext()
    {
        return this.context;
    }

    public List<String> getDeviationIds()
    {
        // Returns the adapter's own list, so a caller that changes it changes the duplicate check.
        return deviationIds;
    }

    public ArrayList<ParcelableDeviation> getDeviations()
    {
        // Builds a new list on each call, with every deviation wrapped as a ParcelableDeviation,
        // for example to put in a saved-state Bundle.
        ArrayList<ParcelableDeviation> parcelables = new ArrayList<>();

        for (Deviation deviation : deviations)
            parcelables.add(new ParcelableDeviation(deviation));

        return parcelables;
    }

    @Override
    public int getItemCount()
    {
        return deviations.size();
    }

    @Override
    public void onBindViewHolder(DeviationHolder holder, int position)
    {
        holder.updateDeviation(deviations.get(position));
    }

    @Override
    public DeviationHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View cellView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deviation_single, parent, false);
        // Inflation uses the parent's context, but the holder gets the adapter's context, which it
        // uses for Picasso and colors.
        return new DeviationHolder(context,cellView, createClickListener());
    }

    @SuppressWarnings("WeakerAccess")
    public static class DeviationHolder extends RecyclerView.ViewHolder
    {
        /////////////////////////////////////////////////////////////////
        // Click Listener
        /////////////////////////////////////////////////////////////////
        public static interface DeviationClickedListener
        {
            void onClick(int position);
        }

        /////////////////////////////////////////////////////////////////
        // MEMBERS
        /////////////////////////////////////////////////////////////////
        private View view;
        private TextView titleView;
        View titleContainer;
        private Context context;
        /**
         * The default title-bar color, used before a palette is ready and when the palette has no
         * dark vibrant swatch.
         */
        int accentColor;
        DeviationClickedListener clickListener;
        DynamicHeightImageView contentImage;
        protected Priority glidePriority;
        protected Picasso.Priority priority;

        /////////////////////////////////////////////////////////////////
        // LIFECYCLE
        /////////////////////////////////////////////////////////////////
        public DeviationHolder(Context context,
                               View view,
                               DeviationClickedListener listener)
        {
            super(view);
            this.context = context;
            this.clickListener = listener;
            // Read once per holder, so every cell starts from the same resource color.
            this.accentColor = context.getResources().getColor(R.color.primary);
            this.view = view;

            // The layout must use DynamicHeightImageView for this id, or the cast fails when the
            // cell is created.
            contentImage = (DynamicHeightImageView) view.findViewById(R.id.deviationContent);
            titleView = (TextView) view.findViewById(R.id.deviationTitle);
            titleContainer = view.findViewById(R.id.deviationTitleContainer);
            setClickHandler();

            priority = Picasso.Priority.NORMAL;
            glidePriority = Priority.NORMAL;
        }

        private void setClickHandler()
        {
            // Set once per holder, so the same listener serves every item the holder is later
            // bound to.
            this.view.setOnClickListener(new HolderClickListener(this));
        }

        /////////////////////////////////////////////////////////////////
        // HELPERS
        /////////////////////////////////////////////////////////////////
        void applyPalette(Bitmap loadedImage)
        {
            // Generation runs asynchronously; PaletteCallback applies the result to titleContainer
            // when it is done.
            Palette.from(loadedImage)
                    .generate(new PaletteCallback(this));
        }

        private void bindImage(DeviationObject image)
        {
            // Clearing the bitmap and cancelling its pending load keep a recycled holder from
            // showing the previous item's image.
            if (isValidSource(image.getSrc()))
                loadImage(image);
            else
            {
                Picasso.with(context).cancelRequest(contentImage);
                contentImage.setImageBitmap(null);
            }
        }

        private boolean isValidSource(String src)
        {
            // Null and the empty string both count as having no image.
            return (src != null && src.compareTo("") != 0);
        }

        private void loadImage(DeviationObject image)
        {
            // Resets the bar to the accent color so a recycled cell does not keep the previous
            // image's palette color until the new one is computed.
            titleContainer.setBackgroundColor(accentColor);
            // A 600 by 400 image gives a ratio of 1.5, so a cell 300 pixels wide is measured 200
            // pixels tall even before the bitmap arrives.
            contentImage.setImageDimensions(image.getWidth(),image.getHeight());

            // ImageLoadCallback starts the palette step only after a successful load.
            Picasso.with(context)
                    .load(image.getSrc())
                    .priority(this.priority)
                    .into(contentImage,new ImageLoadCallback(this));
        }

        private void setTitle(String title)
        {
            titleView.setText(title);
            // The title doubles as the content description, so screen readers announce it for the
            // cell.
            titleView.setContentDescription(title);
        }

        /////////////////////////////////////////////////////////////////
        // UTILS
        /////////////////////////////////////////////////////////////////
        protected DeviationObject pickThumbnail(Deviation deviation)
        {
            List<DeviationObject> thumbs = deviation.getThumbs();
            // Sorts the list returned by getThumbs in place, widest first: widths 150, 300 and 200
            // give 300 first.
            Collections.sort(thumbs,new WidthComparator(this));

            // With no thumbnails the full content is used, which addDeviations has already checked
            // is not null.
            return (thumbs.size() > 0)? thumbs.get(0) : deviation.getContent();
        }

        /////////////////////////////////////////////////////////////////
        // GETTERS/SETTERS
        /////////////////////////////////////////////////////////////////
        public Context getContext()
        {
            return context;
        }

        /////////////////////////////////////////////////////////////////
        // MAIN ACTIONS
        /////////////////////////////////////////////////////////////////
        public void updateDeviation(Deviation deviation)
        {
            // Get thumbnail to load
            bindImage(pickThumbnail(deviation));
            // The image is bound before the title, and both are replaced on every bind, so nothing
            // from a recycled item remains.
            setTitle(deviation.getTitle());
        }
    }
}
