/*
 * Stores a list of deviations in the local database through DeviantArtData on an AsyncTask worker
 * thread. Both constructors reduce to the list form, so the batch form just takes its list. The
 * task returns nothing and reports no progress, so callers start it with execute and do not wait
 * on any result.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Context;
import android.os.AsyncTask;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;

import java.util.List;

public class SaveDeviationsAsyncTask extends AsyncTask<Void, Integer, Void>
{
    Context context;
    List<Deviation> deviations;

    public SaveDeviationsAsyncTask(Context context, BatchDeviations deviations)
    {
        this(context, deviations.getDeviations());
    }
    public SaveDeviationsAsyncTask(Context context, List<Deviation> deviations)
    {
        this.context = context;
        this.deviations = deviations;
    }

    protected Void saveDeviations(Void... params)
    {
        DeviantArtData data = new DeviantArtData(context);

        for(Deviation deviation : deviations)
            if (deviation.getContent() != null)
                data.saveOrUpdateDeviation(deviation);

        return null;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return saveDeviations(params);
    }
}
