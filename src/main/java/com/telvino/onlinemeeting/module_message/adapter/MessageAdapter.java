/*
 * Lists messages in a RecyclerView, one message_item row per MessageBean.MsgBean. Each row is
 * styled by its read status, and row clicks are reported to an optional listener. Callers replace
 * the data with refresh, append pages with loadMore, and keep a has-more flag on the adapter for
 * their paging. Both data calls redraw the whole list.
 */
package com.telvino.onlinemeeting.module_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.inter.MyRecyclerViewOnclickInterface;
import com.telvino.onlinemeeting.module_message.model.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    private MyRecyclerViewOnclickInterface mOnItemClickListener;
    /**
     * The constructor and refresh replace this with the caller's own list rather than a copy, so
     * loadMore appends into that caller list.
     */
    private List<MessageBean.MsgBean> datas = new ArrayList<>();
    private Context mContext;
    /**
     * The adapter only stores this flag; setHasMore and isHasMore let paging code remember whether
     * another page exists.
     */
    protected boolean isHasMore = true;

    public MessageAdapter(Context context, List<MessageBean.MsgBean> list) {
        this.mContext = context;
        this.datas = list;
    }

    public void setOnItemClickListener(MyRecyclerViewOnclickInterface listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MessageHolder(LayoutInflater.from(mContext).inflate(R.layout.message_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            // The guard matters only for a null list, since getItemCount already yields no
            // positions for an empty one.
            if (datas != null && datas.size() != 0)
                holder.setData(datas.get(position));
        }
        if (mOnItemClickListener != null) {
            // A new listener is attached on every bind. getLayoutPosition is read at click time,
            // so the reported index follows rows that have moved since binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The reference is swapped rather than copied, so a null list would make getItemCount throw.
     */
    public void refresh(List<MessageBean.MsgBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void loadMore(List<MessageBean.MsgBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        ImageView msgIcon;
        TextView tvInfoTitle;
        TextView tvInfoDate;
        TextView tvInfo;

        public MessageHolder(View itemView) {
            super(itemView);
            msgIcon = itemView.findViewById(R.id.msg_icon);
            tvInfoTitle = itemView.findViewById(R.id.msg_title);
            tvInfoDate = itemView.findViewById(R.id.msg_date);
            tvInfo = itemView.findViewById(R.id.msg_info);

        }

        private void setData(MessageBean.MsgBean bean) {
            // Only a readStatus of "1" gets message_icon with the dark title colour. Null is
            // mapped to "" and, like any other value, gets alread_read_icon with the grey title.
            if ("1".equals(bean.getReadStatus()==null?"":bean.getReadStatus())){
                msgIcon.setImageResource(R.mipmap.message_icon);
                tvInfoTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color333));
            }else {
                msgIcon.setImageResource(R.mipmap.alread_read_icon);
                tvInfoTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray_9));
            }
            // Null fields show as empty text, so a recycled row never keeps the previous message's
            // title, date or content.
            tvInfoTitle.setText(bean.getTitle()==null?"":bean.getTitle());
            tvInfoDate.setText(bean.getCreateTime()==null?"":bean.getCreateTime());
            tvInfo.setText(bean.getContent()==null?"":bean.getContent());
        }
    }
}
