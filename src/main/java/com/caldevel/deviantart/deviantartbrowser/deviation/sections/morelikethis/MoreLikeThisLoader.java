/*
 * Background loader for a batch of deviations similar to one deviation, layered on
 * DeviationsBatchLoader's category, offset, limit and mature settings. It can be built from
 * explicit values or from a Bundle. getBundle adds the deviation id and a type code to the
 * parent's bundle so that the Bundle constructor can recreate an equivalent loader.
 * loadInBackground calls DeviantArtApi.moreLikeThis and hands the result to saveBatch before
 * returning it.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sections.deviations.DeviationsBatchLoader;

import java.io.IOException;

public class MoreLikeThisLoader extends DeviationsBatchLoader
{

    private String deviationId;

    public MoreLikeThisLoader(Context context, Bundle bundle)
    {
        super(context, bundle);

        // Reads the key that getBundle writes; a bundle without that key leaves deviationId null.
        this.deviationId = bundle.getString("ARG_DEVIATION_ID");
    }

    public MoreLikeThisLoader(
            Context context,
            String deviationId,
            String categoryPath,
            int offset,
            int limit,
            boolean showMature)
    {
        super(context, categoryPath, offset, limit, showMature);
        this.deviationId = deviationId;
    }

    public MoreLikeThisLoader(
            Context context,
            String deviationId,
            String categoryPath,
            int limit,
            boolean showMature)

    {
        // Offset 0 requests the first batch.
        this(context, deviationId, categoryPath, 0, limit, showMature);
    }

    @Override
    public Bundle getBundle()
    {

        Bundle bundle = super.getBundle();
        bundle.putString("ARG_DEVIATION_ID", deviationId);
        // batch type identifier for "more like this"
        bundle.putInt("ARG_TYPE", 7);
        return bundle;
    }

    public String getDeviationId()
    {
        return deviationId;
    }

    @Override
    public BatchDeviations loadInBackground()
    {

        // Stays null if any of the three caught exceptions is thrown, so the loader can deliver
        // null.
        BatchDeviations deviations = null;

        DeviantArtApi api = new DeviantArtApi(this.getContext());
        try
        {

            deviations = api.moreLikeThis(
                    getDeviationId(),
                    this.getCategoryPath(),
                    this.getOffset(),
                    this.getBatchLimit(),
                    this.loadMatureContent());

        }
        catch (AuthenticatorException e)
        {
            e.printStackTrace();
        }
        catch (OperationCanceledException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Runs on success and failure alike, so saveBatch may receive null.
        saveBatch(deviations);

        return deviations;
    }
}
