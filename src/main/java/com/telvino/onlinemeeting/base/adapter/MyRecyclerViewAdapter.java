/*
 * Shows a list of strings in a RecyclerView, one row per string, each row inflated from
 * recycleview_item with its text put in tvRv. Callers pass the list in and may set one listener,
 * and the adapter forwards taps and long presses on a row to it along with the row's current
 * position. The adapter also holds a hasMore flag, true until set otherwise, with a getter and
 * setter.
 */
package com.telvino.onlinemeeting.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.inter.MyRecyclerViewOnclickInterface;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder>  {

    private List<String> datas=new ArrayList<>();
    private Context mContext;

    private MyRecyclerViewOnclickInterface mOnItemClickListener;

    protected boolean isHasMore = true;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRv=itemView.findViewById(R.id.tvRv);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change what
     * getItemCount and onBindViewHolder see; a null list makes getItemCount throw.
     */
    public MyRecyclerViewAdapter(Context context, List<String> datas){
        this.mContext=context;
        this.datas=datas;
    }

    /**
     * Only rows bound after this call get listeners, because onBindViewHolder attaches them only
     * when this field is non-null at bind time.
     */
    public void setOnItemClickListener(MyRecyclerViewOnclickInterface mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvRv.setText(datas.get(position));
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens, not the bound position, so a row
                    // that has moved since binding reports where it is now.
                    int pos =holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos =holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }
}
