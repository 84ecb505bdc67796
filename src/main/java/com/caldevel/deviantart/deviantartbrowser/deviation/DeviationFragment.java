/*
 * Shows one deviation as a scrolling screen. The deviation comes either from a loader or from
 * saved state, and then fills the toolbar, the large backdrop image and the author row. It also
 * adds child fragments for metadata and for either a preview or a landscape extra panel. A scroll
 * listener moves the backdrop, title strip and content as the user scrolls, and fades in the
 * toolbar background. The flags previewLoaded, extraLoaded and imageLoaded stop child fragments
 * from being added twice and the image from being revealed twice; they are saved and restored
 * along with the deviation.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.landscapeExtra.DeviationLandscapeExtraFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.metadata.DeviationMetadataFragment;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.preview.PreviewFragment;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DynamicHeightImageView;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableDeviation;

import java.util.ArrayList;
import java.util.List;

public class DeviationFragment extends DeviationBaseFragment {

    /**
     * Argument keys written by newInstance and read back by getDeviationId, showMature and
     * hasToLoadPreview.
     */
    public static final String ARG_DEVIATION_ID = "ARG_DEVIATION_ID";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";
    public static final String ARG_LOAD_PREVIEW = "ARG_LOAD_PREVIEW";
    private boolean previewLoaded;
    private boolean extraLoaded;
    private boolean imageLoaded;
    /**
     * Set by initExtra. It makes hasToLoadPreview true even when ARG_LOAD_PREVIEW was false, so a
     * later showSections also adds the extra section.
     */
    private boolean extraRequested = false;
    /**
     * Created in loadImage through initScrollListener. ScrollCallbacks, showImage and initExtra
     * call it, so loadImage must have run before any of them.
     */
    ScrollAlphaListener scrollListener;

    private FloatingActionButton shareButton;
    private CustomObservableScrollView scrollView;
    private FrameLayout backdropView;
    private FrameLayout titleView;
    private FrameLayout contentView;
    Toolbar toolbar;

    /**
     * Set by onLoadFinished or restoreState and null before either runs. It is saved in
     * onSaveInstanceState only when non-null.
     */
    Deviation deviation;
    MenuItem favMenuItem;

    public static DeviationFragment newInstance(String deviationId, boolean loadPreview, boolean showMature) {
        DeviationFragment frag = new DeviationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVIATION_ID, deviationId);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        args.putBoolean(ARG_LOAD_PREVIEW, loadPreview);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLoaderId() {
        // The same id is passed to initLoader, so a recreated fragment reconnects to the existing
        // loader instead of starting a new one.
        return 27;
    }

    public String getDeviationId() {
        return getArguments().getString(ARG_DEVIATION_ID);
    }

    @Override
    public boolean hasToLoadPreview() {
        // True when the caller asked for the preview at creation, or once initExtra has run on
        // this instance.
        return getArguments().getBoolean(ARG_LOAD_PREVIEW, false) || extraRequested;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound before either branch, because both go on to use the toolbar, the share
        // button and the scroll views.
        bindViews();

        // The loader starts on first creation, and after a recreation that came before the
        // deviation was delivered. Otherwise the deviation comes from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null || savedInstanceState.getParcelable("STATE_DEVIATION") == null) {
            getLoaderManager().initLoader(getLoaderId(), null, this);
        } else {
            restoreState(savedInstanceState);
        }
    }

    private void restoreState(Bundle state) {
        deviation = state.getParcelable("STATE_DEVIATION");
        previewLoaded = state.getBoolean("STATE_PREVIEW_LOADED", false);
        extraLoaded = state.getBoolean("STATE_EXTRA_LOADED", false);
        // This path is taken only when STATE_DEVIATION is present, so imageLoaded becomes true.
        // showImage will then hide the progress bar without revealing the image again.
        imageLoaded = deviation != null;

        setupToolbar();
        loadImage(deviation.getContent());
        bindAuthor(deviation);
        showSections();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.deviation_fragment, container, false);
    }

    @Override
    public Loader<Deviation> onCreateLoader(int id, Bundle args) {
        // A new load clears all three flags, so the image, preview and extra panel are set up
        // afresh for the delivered deviation.
        imageLoaded = false;
        previewLoaded = false;
        extraLoaded = false;
        return new DeviationLoader(getActivity(), getDeviationId());
    }

    @Override
    public void onLoadFinished(Loader<Deviation> loader, Deviation deviation) {
        this.deviation = deviation;

        // A null result is stored, but nothing is shown and the views stay as inflated.
        if (deviation != null) {
            showDeviation(deviation);
        }
    }

    @Override
    public void onLoaderReset(Loader<Deviation> loader) {
    }

    private void showDeviation(Deviation deviation) {
        setupToolbar();

        // The toolbar is rebuilt on every delivery. The image, author row and sections are set up
        // only while imageLoaded is false, and showImage sets it once the image arrives.
        if (!imageLoaded) {
            loadImage(deviation.getContent());
            bindAuthor(deviation);
            showSections();
        }
    }

    private void setupToolbar() {
        // Clearing first matters because this runs on every delivery and on restore; otherwise the
        // menu items would be inflated again on top of the old ones.
        toolbar.getMenu().clear();

        if (isTablet() && isLandscape()) {
            toolbar.inflateMenu(R.menu.menu_deviation_landscape_large);
        } else {
            toolbar.inflateMenu(R.menu.menu_deviation);
        }

        // Kept so MenuClickListener can pass the same item when toggling the favourite.
        favMenuItem = toolbar.getMenu().findItem(R.id.action_fav);
        updateFavIcon(deviation, favMenuItem);

        toolbar.setOnMenuItemClickListener(new MenuClickListener(this));
        toolbar.setNavigationIcon(R.drawable.ic_action_previous_item);
        toolbar.setNavigationOnClickListener(new NavigateUpListener(this));
        shareButton.setOnClickListener(new ReloadListener(this));
    }

    private void bindViews() {
        scrollView = (CustomObservableScrollView) getView().findViewById(R.id.sliderScrollView);
        backdropView = (FrameLayout) getView().findViewById(R.id.sliderBackdrop);
        titleView = (FrameLayout) getView().findViewById(R.id.sliderTitle);
        contentView = (FrameLayout) getView().findViewById(R.id.sliderContent);
        toolbar = (Toolbar) getView().findViewById(R.id.deviationToolbar);
        shareButton = (FloatingActionButton) getView().findViewById(R.id.shareDeviationFAB);
    }

    private boolean isTablet() {
        return getContext().getResources().getBoolean(R.bool.isTablet);
    }

    private boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE, false);
    }

    private void initScrollListener() {
        // The toolbar background starts fully transparent, and TitleAlphaListener raises its alpha
        // as the user scrolls.
        View titleBackground = getView().findViewById(R.id.deviationToolbarBackground);
        titleBackground.setAlpha(0);

        scrollListener = new ScrollAlphaListener(0.5f, new TitleAlphaListener(this, titleBackground));
    }

    private void loadImage(DeviationObject src) {

        initScrollListener();

        DynamicHeightImageView imageView = (DynamicHeightImageView) getView().findViewById(R.id.deviationImage);
        imageView.setImageDimensions(src.getWidth(), src.getHeight());

        // Uses the smaller of the view's laid-out width and the source width. Before layout the
        // view width is 0, so the source width is used instead.
        int width = Math.min(imageView.getWidth(), src.getWidth());
        if (width == 0) {
            width = src.getWidth();
        }

        // Example: a 2000x1000 source in a 1080 px wide view gives ratio 2.0, width 1080 and
        // height 540.
        float ratio = (float) src.getWidth() / src.getHeight();
        int height = (int) (width / ratio);

        // Keep the requested size within 4096 px height, preserving the aspect ratio
        if (height > 4096) {
            // Example: a 1000x10000 source gives width 1000, ratio 0.1 and height 10000, which
            // becomes height 4096 and width 409.
            height = 4096;
            width = (int) (height * ratio);
        }

        // scrollListener has just been set by initScrollListener, which ScrollCallbacks relies on.
        scrollView.addCallbacks(new ScrollCallbacks(this));
        backdropView.addOnLayoutChangeListener(new BackdropLayoutListener(this));
        // Applies the initial positions before the image arrives.
        scrollListener.onScrollChanged();

        // Glide caches the full source on disk and decodes the image at the computed size. The
        // listener calls showImage once the resource is ready.
        Glide.with(getContext())
                .load(src.getSrc())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImageLoadListener(this, imageView))
                .override(width, height)
                .into(imageView);
    }

    /**
     * Static entry point that lets ImageLoadListener reach the private showImage.
     */
    static void onImageReady(DeviationFragment fragment, DynamicHeightImageView view) {
        fragment.showImage(view);
    }

    private void showImage(DynamicHeightImageView view) {
        View rootView = getView();

        // The fragment's view may be gone by the time Glide finishes; in that case nothing is
        // touched.
        if (rootView != null) {
            rootView.findViewById(R.id.deviationBackdropProgressBar).setVisibility(View.GONE);
            // The image is revealed only the first time. After a restore, imageLoaded is already
            // true, so the reveal is skipped.
            if (!imageLoaded) {
                revealView(view);
            }

            imageLoaded = true;
            // Positions are recomputed now that the backdrop holds the image.
            scrollListener.onScrollChanged();
        }
    }

    private void bindAuthor(Deviation deviation) {

        toolbar.setTitle(deviation.getTitle());
        toolbar.setContentDescription(deviation.getTitle());

        ImageView imageView = (ImageView) getView().findViewById(R.id.deviationAuthorAvatar);
        TextView authorView = (TextView) getView().findViewById(R.id.deviationAuthorUsername);
        TextView titleView = (TextView) getView().findViewById(R.id.deviationTitle);

        titleView.setText(deviation.getTitle());
        titleView.setContentDescription(deviation.getTitle());
        authorView.setText(deviation.getAuthor().getUsername());
        authorView.setContentDescription(deviation.getAuthor().getUsername());

        // The avatar is loaded with Picasso, while the main image uses Glide. Tapping the avatar
        // opens the author's profile.
        Picasso.with(getContext()).load(deviation.getAuthor().getUserIcon()).into(imageView);
        imageView.setOnClickListener(new AuthorClickListener(this, deviation));
    }

    private void showSections() {
        showMetadata();

        if (hasToLoadPreview()) {
            initExtra();
        }
    }

    private void showMetadata() {
        // Metadata is keyed by the argument id, not the loaded deviation. Because the transaction
        // uses replace, a repeated call still leaves one instance in the container.
        DeviationMetadataFragment deviationMetadataFragment = DeviationMetadataFragment.newInstance(getDeviationId());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.deviationMetadataContainer, deviationMetadataFragment)
                .commit();
    }

    private void showLandscapeExtra(Deviation deviation) {
        // extraLoaded blocks a second transaction. It is set only when a deviation is present, so
        // a call made before the load can succeed later.
        if (!extraLoaded && deviation != null) {
            DeviationLandscapeExtraFragment deviationLandscapeExtraFragment = DeviationLandscapeExtraFragment.newInstance(deviation.getDeviationId(),
                    deviation.getAuthor().getUsername(),
                    deviation.getCategoryPath(),
                    showMature());

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.deviationLandContainer, deviationLandscapeExtraFragment)
                    .commit();
            extraLoaded = true;
        }
    }

    private void showPreview() {
        // Unlike the landscape panel, the preview needs only the argument id, so it can be added
        // before the deviation has loaded.
        if (!previewLoaded) {
            PreviewFragment previewFragment = PreviewFragment.newInstance(getDeviationId(), showMature());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.deviationPreviewContainer, previewFragment)
                    .commit();
            previewLoaded = true;
        }
    }

    /**
     * Applies the same parallax, then resets the backdrop shift to 0 for any page that contains
     * the landscape container, at every position up to 1.
     */
    @Deprecated
    public static class DeviationTabletParallaxPageTransformer extends DeviationParallaxPageTransformer {

        @Override
        public void transformPage(View view, float position) {
            super.transformPage(view, position);

            if (view.findViewById(R.id.deviationLandContainer) != null && position <= 1F) {
                View backdrop = view.findViewById(R.id.sliderBackdrop);
                backdrop.setTranslationX(0);
            }
        }
    }

    /**
     * Pager transformer that shifts each page's backdrop against the swipe, by half the page width
     * per page of offset. Pages outside the range -1 to 1 only have their alpha set to 1.
     */
    public static class DeviationParallaxPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(1F);
            } else if (position <= 1F) {
                View backdrop = view.findViewById(R.id.sliderBackdrop);
                // Example: width 1080 and position 0.5 give -0.5 * 540 = -270 px. view.getWidth()
                // / 2 is integer division, so an odd width is rounded down first.
                backdrop.setTranslationX(-position * (view.getWidth() / 2));
            } else {
                view.setAlpha(1F);
            }
        }
    }

    /**
     * Positions the backdrop, title strip and content from the current scroll offset, and sends a
     * fade value from 0 to 1 to its listeners. Sizes are read again on every call, because views
     * may still have height 0 when it is first built.
     */
    class ScrollAlphaListener implements ViewTreeObserver.OnScrollChangedListener {
        float parallaxRatio;
        List<AlphaListener> listeners;
        int toolbarHeight;
        int viewportHeight;
        int contentHeight;
        int backdropHeight;
        View authorInfoView;


        public ScrollAlphaListener(float backdropParallaxRatio, AlphaListener listener) {
            this.parallaxRatio = backdropParallaxRatio;
            this.listeners = new ArrayList<AlphaListener>();
            listeners.add(listener);

            // The constructor applies positions immediately, so the fragment's views must already
            // be bound and getView() must be non-null.
            positionAuthorInfo();
            onScrollChanged();
        }

        private void positionAuthorInfo() {
            authorInfoView = getView().findViewById(R.id.sliderAuthorInfo);
            contentView.setTranslationY(authorInfoView.getHeight());
        }

        @Override
        public void onScrollChanged() {
            int scrollY = scrollView.getScrollY();
            toolbarHeight = toolbar.getHeight();
            viewportHeight = scrollView.getHeight();
            contentHeight = scrollView.getChildAt(0).getHeight();
            backdropHeight = backdropView.getHeight();

            moveBackdrop(scrollY);
            moveTitle(scrollY);

            if (hasListeners()) {
                updateAlpha(scrollY);
            }

            moveContent();
        }

        private void moveTitle(int scrollY) {
            // The title strip follows the backdrop's bottom edge upward but stops at the toolbar
            // height. Example: with backdrop 800 and toolbar 56, scroll 300 gives 500, and scroll
            // 780 gives 56.
            int yTransform = Math.max(backdropHeight - scrollY, toolbarHeight);
            titleView.setTranslationY(yTransform);
        }

        private void moveBackdrop(int scrollY) {
            // Parallax applies only when the backdrop is shorter than the scroll view. The
            // backdrop then moves down by parallaxRatio times the scroll, so it appears to scroll
            // more slowly than the content.
            if (backdropHeight < viewportHeight) {
                float parallaxTransform = parallaxRatio * scrollY;
                backdropView.setTranslationY(parallaxTransform);
            }
        }

        private boolean hasListeners() {
            return listeners.size() > 0;
        }

        private void updateAlpha(int scrollY) {
            // The fade distance is the scroll needed to bring the backdrop's bottom up to the
            // toolbar. If the content can't scroll that far, the maximum scroll is used instead.
            // Example: backdrop 800, toolbar 56, content 2000 and viewport 1200 give a distance of
            // 744; scroll 372 gives alpha 0.5, and 744 or more gives alpha 1.
            int distanceToEnd = backdropHeight - toolbarHeight;

            if (contentHeight - distanceToEnd <= viewportHeight) {
                distanceToEnd = contentHeight - viewportHeight;
            }

            // A zero distance would divide by zero, so no alpha is sent in that case.
            if (distanceToEnd != 0) {
                notifyAlphaListeners(1 - (float) Math.max(0, distanceToEnd - scrollY) / distanceToEnd);
            }
        }

        private void moveContent() {
            // Pushes the content down by the author info height, as positionAuthorInfo does at
            // construction.
            contentView.setTranslationY(authorInfoView.getHeight());
        }


        private void notifyAlphaListeners(float alpha) {
            for (AlphaListener listener : listeners) {
                listener.onAlphaChangedListener(alpha);
            }
        }
    }

    /**
     * Receives fade values from ScrollAlphaListener, from 0 with no scroll up to 1 at the fade
     * distance.
     */
    public interface AlphaListener {
        void onAlphaChangedListener(float alpha);
    }

    /**
     * Called by PagerChangeListener when this page is selected, and by showSections when the
     * preview is wanted.
     */
    public void initExtra() {
        // Positions are refreshed only for a ParcelableDeviation, which is the type restoreState
        // puts in the field after loadImage has created scrollListener.
        if (deviation instanceof ParcelableDeviation) {
            scrollListener.onScrollChanged();
        }

        // Recorded before showing anything, so hasToLoadPreview stays true for any later load on
        // this instance.
        extraRequested = true;

        if (isTablet() && isLandscape()) {
            showLandscapeExtra(deviation);
        } else {
            showPreview();
        }

        // A screen view is sent on every call, including repeated selections of the same page.
        trackScreenView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Wrapped as a ParcelableDeviation so it fits in the bundle. When there is no deviation,
        // onActivityCreated starts the loader again after recreation.
        if (deviation != null) {
            outState.putParcelable("STATE_DEVIATION", new ParcelableDeviation(deviation));
        }
        outState.putBoolean("STATE_PREVIEW_LOADED", previewLoaded);
        outState.putBoolean("STATE_EXTRA_LOADED", extraLoaded);
        super.onSaveInstanceState(outState);
    }

    private void trackScreenView() {
        // The cast requires the application object to be DeviantArtApp.
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
