/*
 * Shows a deviation's comments page by page, lets a signed-in user post one, and keeps both
 * through configuration changes. onActivityCreated restores saved state, wires the views, builds
 * the adapter from any saved comments, and starts loader 25, whose results onLoadFinished appends.
 * Scrolling to the end calls onLoadPage, which moves that loader to its next page. Posting goes
 * through sendComment and CommentResponseCallback, which reads adapter, commentEditText and
 * recyclerView directly, so those fields must be set before a reply arrives. onSaveInstanceState
 * stores the loader's current page arguments and the listed comments for the next creation.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantart.models.comments.ApiComment;
import com.caldevel.deviantart.deviantart.models.comments.BatchComments;
import com.caldevel.deviantart.deviantart.models.comments.Comment;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.CompatibilityEndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchDecoration;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.EndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.OnEndlessScrollListener;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableComment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;

public class CommentsFragment extends Fragment implements LoaderManager.LoaderCallbacks<BatchComments>,
        BatchCommentsParams, OnEndlessScrollListener {
    final static public String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";
    final static public String ARG_LIMIT = "ARG_LIMIT";

    CommentsAdapter adapter;

    RecyclerView recyclerView;
    EditText commentEditText;
    ImageButton sendButton;

    /**
     * savedComments and loaderArgs stay null on a first creation; restoreState fills them only
     * from a saved bundle.
     */
    List<ParcelableComment> savedComments;
    Bundle loaderArgs;

    private void setupViews() {
        bindViews();
        setupLoginButton();
        updateLoginVisibility();
    }

    private void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            loaderArgs = savedInstanceState.getBundle("STATE_LOADER_ARGS");
            savedComments = savedInstanceState.getParcelableArrayList("STATE_COMMENTS");
            // Hides the full-screen spinner because the saved comments are shown at once instead
            // of waiting for the first load.
            getView().findViewById(R.id.commentsMainProgressBar).setVisibility(View.GONE);
        }
    }

    void postComment(String body) {
        try {
            sendComment(body);
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        commentEditText = (EditText) getView().findViewById(R.id.sendCommentEditText);
        sendButton = (ImageButton) getView().findViewById(R.id.sendCommentButton);

        sendButton.setOnClickListener(new SendCommentListener(this));
    }

    private void sendComment(String body) throws AuthenticatorException, OperationCanceledException, IOException {
        DeviantArtApi api = new DeviantArtApi(getContext());
        Callback<ApiComment> callback = new CommentResponseCallback(this);
        Call<ApiComment> call = api.commentDeviation(getDeviationId(), body);
        call.enqueue(callback);
    }

    private void setupLoginButton() {
        Button button = (Button) getView().findViewById(R.id.loginButton);
        button.setOnClickListener(new LoginClickListener(this));
    }

    final void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * When DeviantArt.isDefaultAccount reports true for the default account, the login panel is
     * shown; otherwise the comment entry panel is shown. This method only makes one panel visible
     * and never hides the other.
     */
    private void updateLoginVisibility() {
        Account account = DeviantArt.getDefaultAccount(getContext());
        if(DeviantArt.isDefaultAccount(getContext(), account)){
            getView().findViewById(R.id.commentsLogin).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.commentsNewComment).setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private void setupRecyclerView() {
        adapter = new CommentsAdapter(getContext(), buildCommentList());
        recyclerView = (RecyclerView) getView().findViewById(R.id.commentsRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DeviationsBatchDecoration(1, 20));
        recyclerView.setAdapter(adapter);

        // setOnScrollChangeListener exists on View only from API 23, so older devices use the
        // RecyclerView scroll listener instead. The lint suppression covers the API 23 branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new EndlessScrollListener(this));
        } else {
            recyclerView.setOnScrollListener(new CompatibilityEndlessScrollListener(this));
        }
    }

    private List<Comment> buildCommentList() {
        List<Comment> result = new ArrayList<>();
        if(savedComments != null) {
            for(ParcelableComment c : savedComments) {
                // ParcelableComment is used as a Comment here, so saved entries go back into the
                // adapter as they are.
                result.add(c);
            }
        }
        return result;
    }

    private Bundle loaderBundle() {
        // Loader id 25 must match the id used in onActivityCreated and onLoadPage. The cast
        // assumes the loader was created by onCreateLoader.
        Loader<BatchComments> loader = getLoaderManager().getLoader(25);
        return ((DeviationCommentsLoader) loader).getBundle();
    }

    public static CommentsFragment newInstance(String deviationId, int limit) {
        CommentsFragment fragment = new CommentsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_DEVIATION_ID, deviationId);
        args.putInt(ARG_LIMIT, limit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getDeviationId() {
        return getArguments().getString(ARG_DEVIATION_ID);
    }

    @Override
    public int getLimit() {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        restoreState(savedInstanceState);
        setupViews();
        setupRecyclerView();

        // initLoader reuses a loader that survived a configuration change and ignores loaderArgs
        // in that case. onCreateLoader receives them only when a new loader must be created.
        getLoaderManager().initLoader(25, loaderArgs, this);
    }

    @Override
    public Loader<BatchComments> onCreateLoader(int id, Bundle args) {
        // Saved args resume at the saved page; otherwise loading starts at page 0 with this
        // fragment's limit.
        if(args != null) {
            return new DeviationCommentsLoader(getContext(), args);
        } else {
            return new DeviationCommentsLoader(getContext(), getDeviationId(), 0, getLimit());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comments_fragment, container, false);
    }

    @Override
    public void onLoadFinished(Loader<BatchComments> loader, BatchComments data) {
        // A null batch means the load failed. Both spinners are hidden either way, so a failed
        // page does not leave one running.
        if (data != null) {
            adapter.addComments(data);
        }
        getView().findViewById(R.id.commentsMainProgressBar).setVisibility(View.GONE);
        getView().findViewById(R.id.commentNewProgressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoadPage(int page) {
        DeviationCommentsLoader loader = (DeviationCommentsLoader) getLoaderManager().<BatchComments>getLoader(25);
        getView().findViewById(R.id.commentNewProgressBar).setVisibility(View.VISIBLE);
        // The loader advances its own page counter, and the new batch arrives through
        // onLoadFinished.
        loader.nextPage();
    }

    @Override
    public void onLoaderReset(Loader<BatchComments> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hiding both panels first lets updateLoginVisibility show just one, for example after
        // returning from LoginActivity.
        getView().findViewById(R.id.commentsLogin).setVisibility(View.GONE);
        getView().findViewById(R.id.commentsNewComment).setVisibility(View.GONE);

        updateLoginVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live loader, so the saved page is the last one requested. The listed comments
        // are saved as parcelables for buildCommentList.
        outState.putBundle("STATE_LOADER_ARGS", loaderBundle());
        outState.putParcelableArrayList("STATE_COMMENTS", adapter.getParcelableComments());
        super.onSaveInstanceState(outState);
    }
}
