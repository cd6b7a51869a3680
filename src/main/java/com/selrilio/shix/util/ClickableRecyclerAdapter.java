/*
 * Abstract RecyclerView adapter that must also implement OnItemClickListener's
 * onItemClick(position, view).
 */
package com.selrilio.shix.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnItemClickListener {


}
