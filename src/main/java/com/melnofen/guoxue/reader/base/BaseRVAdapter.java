/*
 * Subclasses supply a row layout and a bind step; onCreateViewHolder inflates the layout into a
 * BaseViewHolder and onBindViewHolder hands the position to onBind.
 */
package com.melnofen.guoxue.reader.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list that the caller keeps and changes; rows come from getLayoutId.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> list;

    public BaseRVAdapter(Context context, List<T> list) {
        this.context = context;
        // Kept by reference, not copied, so the caller's changes plus a notify call show up;
        // getItemCount reads its size each time.
        this.list = list;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
