/*
 * RecyclerView adapter for deviation batches that differs from DeviationsBatchAdapter only in its
 * item views. It inflates the deviation_single_reverse layout and wraps each view in a
 * HorizontalDeviation holder. That holder loads images at low priority in both Picasso and Glide
 * and switches its content image to vertical measuring.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DynamicHeightImageView;

import java.util.List;

public class HorizontalDeviationsAdapter extends DeviationsBatchAdapter
{


    public HorizontalDeviationsAdapter(Context context, DeviationSelectedListener listener)
    {
        super(context, listener);
    }

    public HorizontalDeviationsAdapter(
            Context context,
            List<Deviation> deviations,
            DeviationSelectedListener listener)
    {
        super(context, deviations, listener);
    }

    @Override
    public DeviationHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View v = li.inflate(R.layout.deviation_single_reverse, parent, false);
        return new HorizontalDeviation(getContext(), v,createClickListener());
    }

    public static class HorizontalDeviation extends DeviationHolder
    {


        public HorizontalDeviation(
                Context context, View itemView,
                DeviationClickedListener listener)
        {
            super(context, itemView,listener);
            // Assigned after the super constructor, so these low priorities replace whatever it
            // set.
            priority = Picasso.Priority.LOW;
            glidePriority = Priority.LOW;

            // The cast requires deviationContent in the inflated layout to be a
            // DynamicHeightImageView; any other view type throws ClassCastException.
            DynamicHeightImageView contentImage = (DynamicHeightImageView) itemView.findViewById(R.id
                    .deviationContent);
            contentImage.setVerticalMeasure(true);

        }
    }
}
