/*
 * Tells the fragment when the deviation image is ready, so it can hide the progress bar and reveal
 * the image on the first load. Both methods return false, so Glide still handles the result
 * itself, setting the drawable on the target or running its own failure handling.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DynamicHeightImageView;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    final DeviationFragment fragment;
    final DynamicHeightImageView view;

    ImageLoadListener(DeviationFragment fragment, DynamicHeightImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Any NullPointerException raised while updating the fragment is ignored, so Glide's
        // normal delivery still happens.
        try {
            DeviationFragment.onImageReady(fragment, view);
        } catch (NullPointerException e) {
        }
        return false;
    }
}
