// Stand-in for Zoom androidlib's BaseRecyclerViewAdapter: a small working replacement, not the original library.
package us.zoom.androidlib.widget.pinnedsectionrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract Object getItem(int position);
}
