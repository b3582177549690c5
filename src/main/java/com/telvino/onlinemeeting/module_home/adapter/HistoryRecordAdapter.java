package com.telvino.onlinemeeting.module_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.inter.HomeHeadListener;
import com.telvino.onlinemeeting.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists past meetings and live sessions. Every row gets the "已经结束" status. The day header shows
 * only above the first row of each run of rows that share a begin date.
 */
public class HistoryRecordAdapter extends RecyclerView.Adapter<HistoryRecordAdapter.MeetingHolder> {

    private HomeHeadListener homeHeadListener;
    /**
     * The list from the constructor or refresh is kept by reference, so loadMore appends into the
     * caller's own list.
     */
    private List<MeetingList.RecordsBean> datas = new ArrayList<>();
    private String activityType, activityNo, livePattern;
    protected boolean isHasMore = true;

    private Context mContext;

    public HistoryRecordAdapter(Context context, List<MeetingList.RecordsBean> list) {
        this.mContext = context;
        this.datas = list;
    }

    /**
     * 点击事件
     *
     * @param homeHeadListener
     */
    public void setOnItemClickListener(HomeHeadListener homeHeadListener) {
        this.homeHeadListener = homeHeadListener;
    }

    @Override
    public MeetingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //实例化展示的view
        return new MeetingHolder(LayoutInflater.from(mContext).inflate(R.layout.first_page_item_layout, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final MeetingHolder holder, int position) {
        //绑定数据
        if (holder instanceof MeetingHolder) {
            // Binding is skipped while the list is empty, so a reused holder keeps its earlier
            // texts.
            if (datas != null && datas.size() != 0)
                holder.setData(datas, position);
        }

        if (homeHeadListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, because rows may
                    // have moved since binding.
                    int position = holder.getLayoutPosition();
                    activityType = datas.get(position).getActivityType();
                    activityNo = datas.get(position).getActivityNo();
                    livePattern = datas.get(position).getLivePattern();
                    // Type "1" opens meeting detail. Any other value opens live detail with the
                    // live pattern.
                    if ("1".equals(activityType))
                        homeHeadListener.toMeetingDetailListener(activityNo);
                    else
                        homeHeadListener.toLiveDetailListener(activityNo, livePattern);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        //获取数据数量
        return datas.size();
    }

    class MeetingHolder extends RecyclerView.ViewHolder {
        TextView textView2_head, week_day_tv, textView2, meeting_list_head, meeting_list_status, meeting_list_date;
        LinearLayout meeting_llt;
        ImageView meeting_list_icon;

        public MeetingHolder(View itemView) {
            super(itemView);

            meeting_llt = itemView.findViewById(R.id.meeting_llt);
            meeting_list_icon = itemView.findViewById(R.id.meeting_list_icon);
            meeting_list_head = itemView.findViewById(R.id.meeting_list_head);
            textView2_head = itemView.findViewById(R.id.textView2_head);
            meeting_list_status = itemView.findViewById(R.id.meeting_list_status);
            week_day_tv = itemView.findViewById(R.id.week_day_tv);
            textView2 = itemView.findViewById(R.id.textView2);
            meeting_list_date = itemView.findViewById(R.id.meeting_list_date);
        }

        private void setData(List<MeetingList.RecordsBean> data, int i) {
            if (data != null && data.size() != 0) {


                String begin = data.get(i).getActivityBeginTime();
                String end = data.get(i).getActivityEndTime();
                // Both times need a space between date and clock time, because index 1 is read
                // below. A value without a space throws.
                String[] begin_day = begin.split(" ");
                String[] end_day = end.split(" ");
                String week = DateUtils.getWeekByDate(begin_day[0]);
                week_day_tv.setText(week);
                meeting_list_status.setBackgroundResource(R.drawable.corners11_grey);
                meeting_list_status.setText("已经结束");
                String duration = "";
                // On a parse failure the date header keeps its old text and the duration stays
                // empty, but the rest of the row is still filled.
                try {
                    textView2_head.setText(DateUtils.formatDateToString(begin_day[0]));
                    duration = DateUtils.dateToStamp(begin, end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                meeting_list_date.setText(begin_day[1] + "-" + end_day[1] + "  时长" + duration);

                // Row 0 always shows the header. Other rows compare only with the previous row's
                // date, so equal dates group only when adjacent.
                if (i == 0) {
                    meeting_llt.setVisibility(View.VISIBLE);
                } else {
                    String old = data.get(i - 1).getActivityBeginTime();
                    String[] old_day = old.split(" ");
                    if (begin_day[0].equals(old_day[0])) {
                        meeting_llt.setVisibility(View.GONE);
                    } else {
                        meeting_llt.setVisibility(View.VISIBLE);
                    }
                }
            }
            // This writes the adapter-wide activityType, the same field the click handler
            // overwrites.
            activityType = data.get(i).getActivityType() != null ? data.get(i).getActivityType() : "";
            if (activityType.equals("1")) {
                meeting_list_head.setText("会");
            } else {
                meeting_list_head.setText("直");
            }
            String topic = data.get(i).getActivityTopic();
            textView2.setText(topic);
        }
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void refresh(List<MeetingList.RecordsBean> data) {
        datas = data;
        notifyDataSetChanged();
    }

    public void loadMore(List<MeetingList.RecordsBean> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }
}
