package com.caldevel.deviantart.deviantartbrowser.deviation;

import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DynamicHeightImageView;

class ImageLoadListener implements com.b.a.h.d<String, com.b.a.d.d.b.b> {

    final DeviationFragment fragment;
    final DynamicHeightImageView view;

    ImageLoadListener(DeviationFragment fragment, DynamicHeightImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.j<com.b.a.d.d.b.b> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(com.b.a.d.d.b.b resource, String model, com.b.a.h.b.j<com.b.a.d.d.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // A NullPointerException while showing the image is ignored. The callback still returns
        // false.
        try {
            DeviationFragment.onImageReady(fragment, view);
        } catch (NullPointerException e) {
        }
        return false;
    }
}
