/*
 * Keeps the ordered list of comments shown in a RecyclerView and binds each one to a row with
 * avatar, username, body and relative post time. Loaded pages are appended at the end, and any
 * comment whose id is already listed is dropped. A comment the user has just posted goes to the
 * front instead. getParcelableComments converts the list so the fragment can save it and later
 * pass it back through the two-argument constructor.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.models.comments.BatchComments;
import com.caldevel.deviantart.deviantart.models.comments.Comment;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableComment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {
    private List<Comment> comments;

    private Context context;

    public CommentsAdapter(Context context) {
        this(context, new ArrayList<Comment>());
    }

    public CommentsAdapter(Context context, List<Comment> initialComments) {
        this.context = context;

        // Uses a new list so that appending never alters the caller's list, and so the duplicate
        // check runs only against this adapter's own entries.
        this.comments = new ArrayList<>();

        appendComments(initialComments);
    }

    /**
     * A comment already listed is skipped, so a page that a loader kept through a rotation hands
     * back is not shown twice.
     */
    private void appendComments(List<Comment> comments) {
        for(Comment comment : comments) {
            if(!isListed(comment)) {
                this.comments.add(comment);
            }
        }
    }

    /**
     * Does a linear scan that matches on comment id with equals, so appending n comments to m
     * listed ones costs n times m comparisons.
     */
    private boolean isListed(Comment comment) {
        for(Comment listed : this.comments) {
            if(listed.getCommentId().equals(comment.getCommentId())) {
                return true;
            }
        }
        return false;
    }

    public void addComments(BatchComments comments) {
        // Notifies only the rows actually added. For example, with 25 comments listed and a batch
        // of 25 of which 5 repeat, start is 25, the size becomes 45, and rows 25 to 44 are
        // reported as inserted.
        int start = this.comments.size();
        appendComments(comments.getThreadComments());
        notifyItemRangeInserted(start, this.comments.size() - start);
    }

    public void addUserComment(Comment comment) {
        // This is not checked against listed ids. Inserting at 0 shifts every position, hence the
        // full refresh.
        comments.add(0, comment);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public ArrayList<ParcelableComment> getParcelableComments() {
        ArrayList<ParcelableComment> parcelableComments = new ArrayList<>();

        if(comments != null) {
            for (Comment c : comments) {
                parcelableComments.add(new ParcelableComment(c));
            }
        }
        return parcelableComments;
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        try {
            holder.updateComment(comment);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.comment_single, parent, false);
        return new CommentHolder(context, view);
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView usernameView;
        TextView bodyView;
        TextView dateView;

        View view;
        Context context;

        public CommentHolder(Context context, View view) {
            super(view);

            this.context = context;

            this.view = view;

            avatarView = (ImageView) view.findViewById(R.id.commentAvatar);
            usernameView = (TextView) view.findViewById(R.id.commentUsername);
            bodyView = (TextView) view.findViewById(R.id.commentsBody);
            dateView = (TextView) view.findViewById(R.id.commentDate);
        }

        private void bindUser(User user) {
            usernameView.setText(user.getUsername());

            if(user.getUserIcon() != null && user.getUserIcon().compareTo("") != 0) {
                Picasso.with(context)
                        .load(user.getUserIcon())
                        .into(avatarView);
            } else {
                // Clears the image when there is no icon, so a recycled row does not keep the
                // previous user's avatar.
                avatarView.setImageBitmap(null);
            }
        }

        public void updateComment(Comment comment) throws ParseException {
            bindUser(comment.getUser());

            bodyView.setText(comment.getBodyText());

            // The Z pattern accepts numeric zone offsets such as -0700. The parsed instant is then
            // shown relative to now, for example as minutes or days ago.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date posted = parser.parse(comment.getPosted());

            dateView.setText(DateUtils.getRelativeTimeSpanString(posted.getTime()));
        }
    }
}
