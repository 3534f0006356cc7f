/*
 * Gives the list screens one adapter type whose whole row set can be swapped through updateVideos.
 */
package com.zalnenor.morse.core;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Replaces the items; the caller notifies the change.
    public abstract void updateVideos(List videos);
}
