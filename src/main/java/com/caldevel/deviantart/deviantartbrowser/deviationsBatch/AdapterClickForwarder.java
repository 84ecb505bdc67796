/*
 * Passes a cell's click on to the adapter's selection listener, adding the deviation at that
 * position so the listener receives both.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

class AdapterClickForwarder implements DeviationsBatchAdapter.DeviationHolder.DeviationClickedListener
{
    final DeviationsBatchAdapter adapter;

    AdapterClickForwarder(DeviationsBatchAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position)
    {
        // The position comes from getAdapterPosition, so it indexes the adapter's current list
        // rather than the one the holder was bound with.
        adapter.listener.onDeviationSelectedListener(position, adapter.deviations.get(position));
    }
}
