/*
 * Turns a tap on a holder's root view into a position reported to the holder's clickListener;
 * getAdapterPosition may return -1 if the item is no longer in the adapter.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.view.View;

class HolderClickListener implements View.OnClickListener
{
    final DeviationsBatchAdapter.DeviationHolder holder;

    HolderClickListener(DeviationsBatchAdapter.DeviationHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        holder.clickListener.onClick(holder.getAdapterPosition());
    }
}
