/*
 * Base loader for batches of deviations that adds a category path and a batch size to the page and
 * mature settings handled by DeviationsBaseBatchLoader. It turns the page number into an item
 * offset. It writes both of its fields into the bundle under the same keys its bundle constructor
 * reads back.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.deviations;

import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchLoader;

public abstract class DeviationsBatchLoader extends DeviationsBaseBatchLoader {

    private int batchLimit;
    private String categoryPath;

    public DeviationsBatchLoader(Context context, Bundle bundle) {
        super(context, bundle);

        categoryPath = bundle.getString("ARG_CATEGORY_PATH");
        batchLimit = bundle.getInt("ARG_LIMIT");
    }

    public DeviationsBatchLoader(Context context, String categoryPath, int page, int batchLimit,
                             boolean showMature) {
        super(context, page, showMature);

        this.batchLimit = batchLimit;
        this.categoryPath = categoryPath;

        // Under the Loader contract, this forces a load if the loader has already started and
        // otherwise flags the content as changed. The bundle constructor makes no such call.
        onContentChanged();
    }

    public DeviationsBatchLoader(Context context, String categoryPath, int batchLimit,
                             boolean showMature) {
        this(context, categoryPath, 0, batchLimit, showMature);
    }

    /**
     * The offset is page times batch size: page 2 with a limit of 24 gives 48. A limit of 0, as
     * from a bundle without ARG_LIMIT, puts every page at offset 0.
     */
    protected int getOffset() {
        return super.getPage() * batchLimit;
    }

    protected int getBatchLimit() {
        return batchLimit;
    }

    protected String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();

        bundle.putString("ARG_CATEGORY_PATH", categoryPath);
        bundle.putInt("ARG_LIMIT", batchLimit);

        return bundle;
    }
}
