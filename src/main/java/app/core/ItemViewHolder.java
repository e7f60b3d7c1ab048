package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder RecyclerAdapter creates and binds: RecyclerView's ViewHolder. */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
