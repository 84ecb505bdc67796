/*
 * Shared behaviour for fragments that show one deviation. It saves the image to the public
 * Pictures folder with an optional watermark, shares it, and toggles it as a favourite through the
 * API. It also opens the comments, user, store and login screens. Subclasses supply the loader id
 * and whether a preview is loaded; setFavourited writes the flag through the content provider and
 * then signals that loader so the page reloads. Image loading is handed to Glide and Picasso
 * targets, and most user actions send an analytics event named by string resources.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.ShareContent;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments.CommentsActivity;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserActivity;
import com.caldevel.deviantart.deviantartbrowser.store.StoreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class DeviationBaseFragment extends Fragment implements LoaderManager.LoaderCallbacks<Deviation> {

    /**
     * Preference key read by shouldShowWatermark; when the preference is unset the watermark is
     * off.
     */
    public static final String KEY_PREF_SHOW_WATERMARK = "KEY_PREF_SHOW_WATERMARK";

    /**
     * Picks PNG only when the text after the last dot is png in any letter case, e.g. "art.PNG".
     * Every other name, including "art.jpg" or one with no dot, gets JPEG.
     */
    private Bitmap.CompressFormat formatForFileName(String fileName) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        String[] fileNameParts = fileName.split("\\.");

        if (fileNameParts.length > 0) {
            String extension = fileNameParts[fileNameParts.length - 1];
            String extensionLower = extension.toLowerCase();
            if (extensionLower.compareTo("png") == 0) {
                format = Bitmap.CompressFormat.PNG;
            }
        }

        return format;
    }

    /**
     * Returns true once the file was created, written and scanned without an exception. Returns
     * false when external storage is not mounted or any step throws. The watermark is drawn onto a
     * new bitmap before the storage check, so the caller's bitmap is left unchanged.
     */
    final boolean saveDeviationImage(Context context, Deviation deviation, Bitmap bitmap) {

        boolean ok = false;

        if (shouldShowWatermark()) {
            bitmap = addWatermark(context, bitmap);
        }

        if(isStorageMounted()){

            String fileName = getFileName(deviation);
            Bitmap.CompressFormat format = formatForFileName(fileName);

            // The target folder is Pictures/<app name> on shared storage, created on first use.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), context.getResources().getString(R.string.app_name));
            if (!mediaStorageDir.exists()){
                mediaStorageDir.mkdirs();
            }

            // The file is named after the last segment of the source URL, so saving the same
            // deviation again writes over the earlier file.
            File outFile = new File(mediaStorageDir, fileName);
            FileOutputStream os = null;
            try{
                outFile.createNewFile();
                os = new FileOutputStream(outFile);
                // Quality 100 matters only for JPEG; PNG ignores it.
                bitmap.compress(format, 100, os);

                scanMediaFile(context, outFile);

                ok = true;

            }catch(Exception e){
                e.printStackTrace();
            }finally{
                // Closed in finally so the stream is released on both success and failure.
                if (os != null){
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Needs the fragment view for the snackbar; with no view, nothing is shown or tracked.
     */
    void showDownloadOk(Context context) {
        View view = getView();
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, R.string.deviation_download_ok, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.primary));

            // When the watermark preference is on, the snackbar also offers the store's
            // remove-watermark action.
            if (shouldShowWatermark()) {
                snackbar.setActionTextColor(context.getResources().getColor(R.color.accent));
                snackbar.setAction(context.getResources().getString(R.string.store_remove_watermark), new RetryClickListener(this, context));
            }

            snackbar.show();
            trackSaved();
        }

    }

    void showDownloadError(Context context) {
        View view = getView();
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, R.string.deviation_download_error, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.primary));
            snackbar.show();
            trackNotSaved();
        }

    }

    /**
     * Copies the image into a new ARGB bitmap and draws the watermark in its bottom-right corner,
     * scaled to 30% of the image height. For a 1000x800 image and a 200x100 watermark, ratio is
     * 800*0.3/100 = 2.4. The watermark becomes 480x240 and is placed at (520, 560).
     */
    private Bitmap addWatermark(Context context, Bitmap bitmap) {
        Resources res = context.getResources();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap watermark = BitmapFactory.decodeResource(res, R.mipmap.da_watermark);

        float ratio = (float) (bitmapHeight * 0.3 / watermark.getHeight());

        RectF r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());

        Matrix m = new Matrix();
        m.postScale(ratio, ratio);
        // mapRect gives the scaled size before the translation is added, so the offset subtracts
        // the scaled width and height.
        m.mapRect(r);

        m.postTranslate(bitmapWidth - r.width(), bitmapHeight - r.height());
        canvas.drawBitmap(watermark, m, paint);

        // Only the decoded watermark is recycled; the source bitmap stays usable by the caller.
        watermark.recycle();

        return resultBitmap;
    }

    private void scanMediaFile(Context context, File photo)
    {
        // Asks the media scanner to index the new file so gallery apps can see it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private String getFileName(Deviation deviation) {
        DeviationObject object = deviation.getContent();
        String[] parts = object.getSrc().split("/");

        // A src ending in /pics/art.png gives art.png.
        return parts[parts.length - 1];
    }

    private boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    void openStore(Context context) {
        Intent storeIntent = new Intent(context, StoreActivity.class);
        startActivity(storeIntent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void revealView(final View view) {
        // The circular reveal runs only on Lollipop or later, and only when the subclass says a
        // preview is loaded. Otherwise the view simply becomes visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasToLoadPreview()) {
            view.setVisibility(View.INVISIBLE);
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // A radius of max(width, height) from the centre covers the whole view: for 300x200
            // the farthest corner is about 180 away, under 300.
            int finalRadius = Math.max(view.getWidth(), view.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            view.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must be called while the fragment's view exists, since that view's width bounds maxSize.
     */
    protected void downloadDeviation(final Deviation deviation) {

        final Context context = getActivity().getApplicationContext();

        DeviationObject deviationObject = deviation.getContent();

        // Width is capped at the smaller of the view and the original. A 2000x1000 original in a
        // 1080-wide view gives maxSize 1080, aspect ratio 2.0 and height 540.
        int maxSize = Math.min(getView().getWidth(), deviationObject.getWidth());

        float aspectRatio = deviationObject.getWidth() / (float) deviationObject.getHeight();

        int height = (int) (maxSize / aspectRatio);

        if (height > 4096) {
            height = (int) (4096 * aspectRatio);
        }

        // Glide decodes the full source URL as a bitmap at immediate priority, caching the
        // original on disk, and passes it to a BitmapTarget built with this fragment and the
        // deviation.
        Glide.with(context)
                .load(deviationObject.getSrc()).asBitmap()
                .priority(Priority.IMMEDIATE).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapTarget(this, context, deviation));
    }

    /**
     * When ensureLoggedIn fails, this only opens the login screen.
     */
    protected void toggleFavourite(Deviation deviation, MenuItem item) {
        if (ensureLoggedIn()) {
            try {

                // Shows a pending icon until the request's callback, which holds the item,
                // replaces it. A request that can't be built puts the old icon back.
                item.setIcon(R.drawable.ic_action_half_important);

                // The current flag picks the request: a favourited deviation is unfaved, any other
                // is faved.
                if (deviation.isFavourited()) {
                    unfavourite(deviation, item);
                } else {
                    favourite(deviation, item);
                }

            } catch (AuthenticatorException e) {
                e.printStackTrace();
                updateFavIcon(deviation, item);
            } catch (OperationCanceledException e) {
                e.printStackTrace();
                updateFavIcon(deviation, item);
            } catch (IOException e) {
                e.printStackTrace();
                updateFavIcon(deviation, item);
            }
        }
    }

    /**
     * Shows the filled or empty icon according to the deviation's current favourite flag.
     */
    public void updateFavIcon(Deviation deviation, MenuItem item) {
        if (deviation.isFavourited()) {
            item.setIcon(R.drawable.ic_action_important);
        } else {
            item.setIcon(R.drawable.ic_action_not_important);
        }
    }

    /**
     * The request is queued asynchronously and the analytics event is sent right away, before any
     * response arrives.
     */
    private void favourite(Deviation deviation, MenuItem item) throws AuthenticatorException, OperationCanceledException, IOException {
        DeviantArtApi api = new DeviantArtApi(getActivity());
        api.faveDeviation(deviation.getDeviationId())
                .enqueue(new AddFavoriteCallback(this, deviation, item));

        trackFavourite();
    }

    private void unfavourite(Deviation deviation, MenuItem item) throws AuthenticatorException, OperationCanceledException, IOException {
        DeviantArtApi api = new DeviantArtApi(getActivity());
        api.unfaveDeviation(deviation.getDeviationId())
                .enqueue(new RemoveFavoriteCallback(this, deviation, item));

        trackUnfavourite();
    }

    protected void openComments(Deviation deviation) {
        Intent commentsIntent = new Intent(getContext(), CommentsActivity.class);
        commentsIntent.putExtra(CommentsActivity.ARG_DEVIATION_ID, deviation.getDeviationId());
        commentsIntent.putExtra(CommentsActivity.ARG_DEVIATION_TITLE, deviation.getTitle());
        startActivity(commentsIntent);
    }

    protected void openUserProfile(User user) {
        Intent userActivityIntent = new Intent(getContext(), UserActivity.class);
        userActivityIntent.putExtra("ARG_USERNAME", user.getUsername());
        startActivity(userActivityIntent);
    }

    /**
     * The user counts as logged in only when DeviantArt.isDefaultAccount returns false for the
     * default account.
     */
    private boolean ensureLoggedIn() {
        Account account = DeviantArt.getDefaultAccount(getContext());
        boolean loggedIn = !DeviantArt.isDefaultAccount(getContext(), account);

        if (!loggedIn) {
            startLoginActivity();
        }

        return loggedIn;
    }

    private void startLoginActivity() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * The chooser lets the user pick the receiving app; the stream URI comes from ShareContent and
     * is typed as JPEG.
     */
    void shareBitmap(Bitmap bitmap) throws IOException {
        Uri uri = ShareContent.getShareImageUri(getActivity(), bitmap);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/jpeg");
        startActivity(Intent.createChooser(share, getResources().getText(R.string.action_share)));
        trackShare();
    }

    /**
     * Picasso loads the full source image into a PictureTarget that holds this fragment.
     */
    protected void shareDeviation(Deviation deviation) {
        Picasso.with(getContext())
                .load(deviation.getContent().getSrc())
                .into(new PictureTarget(this));
    }

    /**
     * Stores 1 or 0 in the isfavourited column at this deviation's provider URI. It then marks the
     * subclass's loader as changed so it reloads.
     */
    void setFavourited(Deviation deviation, boolean favourited) {
        ContentValues values = new ContentValues();

        if (favourited) {
            values.put("isfavourited", 1);
        } else {
            values.put("isfavourited", 0);
        }

        try {
            Uri deviationUri = DeviantArtProvider.getDeviationUri(deviation.getDeviationId());
            getActivity().getContentResolver().update(deviationUri, values, null, null);
            getLoaderManager().getLoader(getLoaderId()).onContentChanged();
        } catch (NullPointerException e) { }

    }

    /**
     * Id of the loader that setFavourited notifies after a favourite change.
     */
    protected abstract int getLoaderId();

    /**
     * Each track method sets the screen name and sends one event whose category is that screen
     * name and whose action names the user's step.
     */
    private void trackFavourite() {
        Tracker mTracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.analytics_screen_deviation)).setAction(getResources().getString(R.string.analytics_action_deviation_fav)).build());
    }

    private void trackUnfavourite() {
        Tracker mTracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.analytics_screen_deviation)).setAction(getResources().getString(R.string.analytics_action_deviation_unfav)).build());
    }

    private void trackShare() {
        Tracker mTracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.analytics_screen_deviation)).setAction(getResources().getString(R.string.analytics_action_deviation_share)).build());
    }

    private void trackSaved() {
        Tracker mTracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.analytics_screen_deviation)).setAction(getResources().getString(R.string.analytics_action_deviation_saved)).build());
    }

    private void trackNotSaved() {
        Tracker mTracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(getResources().getString(R.string.analytics_screen_deviation));
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getResources().getString(R.string.analytics_screen_deviation)).setAction(getResources().getString(R.string.analytics_action_deviation_not_saved)).build());
    }

    /**
     * Checked by revealView; when it returns false, the view is shown without animation.
     */
    public abstract boolean hasToLoadPreview();

    private boolean shouldShowWatermark() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return sharedPref.getBoolean(KEY_PREF_SHOW_WATERMARK, false);
    }
}
