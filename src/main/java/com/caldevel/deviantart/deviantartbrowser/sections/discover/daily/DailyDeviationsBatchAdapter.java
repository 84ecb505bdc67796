/*
 * Lists the day's daily deviations, with each row built from the daily_deviation_single layout.
 * onCreateViewHolder inflates a row and wraps it in a FullDeviationHolder, which also gets the
 * click listener the base adapter creates. When a row is bound, the holder lets the base holder
 * bind first and then fills in the author's avatar and name and the daily text.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.discover.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantart.models.deviation.UserDaily;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;

import java.util.List;

public class DailyDeviationsBatchAdapter extends DeviationsBatchAdapter {


    public DailyDeviationsBatchAdapter(Context context, List<Deviation> deviationList, DeviationSelectedListener listener) {
        super(context, deviationList, listener);
    }

    public DailyDeviationsBatchAdapter(Context context, DeviationSelectedListener listener){
        super(context, listener);
    }

    @Override
    public DeviationHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.daily_deviation_single, parent, false);
        return new FullDeviationHolder(getContext(), view, createClickListener());
    }

    /**
     * Row holder that adds the author and the daily text to what the base DeviationHolder shows.
     */
    public static class FullDeviationHolder extends DeviationHolder{
        ImageView authorAvatar;
        TextView authorName;
        TextView dailyText;

        public FullDeviationHolder(Context context, View itemView, DeviationClickedListener listener) {
            super(context, itemView, listener);

            authorAvatar = (ImageView)itemView.findViewById(R.id.dailyDeviationAuthor);
            authorName = (TextView)itemView.findViewById(R.id.dailyDeviationAuthorName);
            dailyText = (TextView)itemView.findViewById(R.id.dailyDeviationText);
        }

        /**
         * The body text is used both as the visible text and as the content description, so a
         * screen reader speaks the same words.
         */
        private void bindDailyText(UserDaily userDaily) {
            dailyText.setText(userDaily.getBodyText());
            dailyText.setContentDescription(userDaily.getBodyText());
        }

        private void bindAuthor(User author) {
            authorName.setText(author.getUsername());
            authorName.setContentDescription(author.getUsername());

            // Picasso loads the icon asynchronously into the avatar view, and a recycled row
            // reuses this same view as the target.
            Picasso.with(getContext()).load(author.getUserIcon()).into(authorAvatar);
        }

        @Override
        protected DeviationObject pickThumbnail(Deviation deviation) {
            return deviation.getContent();
        }

        @Override
        public void updateDeviation(Deviation deviation) {
            // The base fields are bound before the extra ones. A deviation with a null author or a
            // null daily entry throws here, because the bind methods dereference both.
            super.updateDeviation(deviation);
            bindAuthor(deviation.getAuthor());
            bindDailyText(deviation.getDailyDeviation());
        }
    }
}
