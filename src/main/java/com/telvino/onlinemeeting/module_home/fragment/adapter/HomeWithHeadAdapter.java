/*
 * Feeds a RecyclerView with one header row followed by meeting and live records. Position 0 is
 * always the header, bound by FirstHeadHolder (banner carousel, avatar and name, waiting count,
 * empty-state panel). Positions 1 to n show mList entries at index position - 1 through
 * FirstPageViewHolder. Data given to refresh, loadMoreData, setBanner, setHead and setWaitNumber
 * is kept in adapter fields and pushed into the holders on the next bind after
 * notifyDataSetChanged. Row and header clicks go to the HomeHeadListener from
 * setRecordClickListener, while banner taps open WebBannerActivity with the tapped item's link.
 */
package com.telvino.onlinemeeting.module_home.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.module_home.bean.BannerBean;
import com.telvino.onlinemeeting.module_home.bean.MeetingList;
import com.telvino.onlinemeeting.module_home.inter.HomeHeadListener;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.utils.DateUtils;
import com.telvino.onlinemeeting.utils.DisplayUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.web.WebBannerActivity;
import com.telvino.onlinemeeting.widget.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;

public class HomeWithHeadAdapter extends BaseRecyclerViewAdapter {
    /**
     * Held weakly; inflation and holder construction call outer.get(), so the context must still
     * be alive whenever new rows are created.
     */
    private WeakReference<Context> outer;


    /**
     * View type codes; getItemViewType returns TYPE_HEAD only for position 0 and TYPE_RECORD for
     * every other position.
     */
    private int TYPE_HEAD = 1;
    private int TYPE_RECORD = 2;

    /**
     * refresh adopts the caller's list reference as-is, and loadMoreData appends into that same
     * list, so the caller's list is changed too.
     */
    private List<MeetingList.RecordsBean> mList;

    /**
     * A single Bundle reused for every banner tap; its "url" entry is overwritten just before each
     * launch.
     */
    private Bundle bundle;

    private HomeHeadListener homeHeadListener;

    /**
     * May be left null; every click path checks for null before calling it, so clicks then do
     * nothing.
     */
    public void setRecordClickListener(HomeHeadListener homeHeadListener) {
        this.homeHeadListener = homeHeadListener;
    }

    private List<BannerBean> bannerList;
    private MyData data;
    private String textStr;
    /**
     * Rebuilt by the header holder's init each time a non-empty banner list is bound.
     */
    private List<String> titleList;

    /**
     * Only stored and exposed through the accessors; nothing in this adapter reads it to decide
     * what to show.
     */
    protected boolean isHasMore = true;
    private String meetNumber;

    /**
     * Replaces the records and redraws every row; passing null leaves only the header, since
     * getItemCount then returns 1.
     */
    public void refresh(List<MeetingList.RecordsBean> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    /**
     * Appends only after refresh has supplied a list; until then the new records are dropped and
     * nothing is redrawn.
     */
    public void loadMoreData(List<MeetingList.RecordsBean> data) {
        if (mList != null) {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }


    public HomeWithHeadAdapter(Context context) {
        super(context);
        outer = new WeakReference<Context>(context);
        bundle = new Bundle();
    }

    public void setContent(String textStr) {
        this.textStr = textStr;
    }

    @Override
    public MeetingList.RecordsBean getItem(int position) {
        // Here position indexes mList directly, with no header offset, unlike onBindViewHolder,
        // which subtracts 1.
        return mList == null ? null : mList.get(position);
    }

    /**
     * The header reads this list on its next bind; null or empty hides the banner.
     */
    public void setBanner(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    /**
     * Null user data leaves the avatar and name views as they already are on the next header bind.
     */
    public void setHead(MyData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the waiting count and redraws the header, whichever reply arrives last.
     */
    public void setWaitNumber(String meetNumber) {
        this.meetNumber = meetNumber;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header rows inflate banner_layout; every other view type gets the record layout.
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(outer.get()).inflate(R.layout.banner_layout, parent, false);
            return new FirstHeadHolder(outer.get(), headView);
        }
        View view = LayoutInflater.from(outer.get()).inflate(R.layout.first_page_item_layout, parent, false);
        return new FirstPageViewHolder(outer.get(), view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is re-filled with banner, user data and waiting count on every bind. With no
        // records, the empty-state panel is shown and the waiting section hidden; otherwise the
        // reverse.
        if (holder instanceof FirstHeadHolder) {
            FirstHeadHolder headHolder = (FirstHeadHolder) holder;
            headHolder.setHead(bannerList, data);
            headHolder.setWaitNumber(meetNumber);
            if (mList == null || mList.size() == 0) {
                headHolder.nothing(true);
                headHolder.wait_join_llt.setVisibility(View.GONE);
            } else {
                headHolder.nothing(false);
                headHolder.wait_join_llt.setVisibility(View.VISIBLE);
            }


        } else if (holder instanceof FirstPageViewHolder) {
            FirstPageViewHolder pageHolder = (FirstPageViewHolder) holder;
            // Record rows exist only when mList has entries, because getItemCount is 1 otherwise.
            if (mList == null || mList.size() == 0) {

            } else {
                // Subtracting 1 skips the header: for example, adapter position 3 shows
                // mList.get(2).
                pageHolder.setData(mList, position - 1);
            }

        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty or null list still yields one row.
        if (mList != null) {
            return mList.size() + 1;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_RECORD;
        }
    }

    /**
     * Binds the header row. It holds the banner list it was last given so that banner taps can
     * look up the matching link.
     */
    private class FirstHeadHolder extends RecyclerView.ViewHolder implements OnBannerListener {

        private LinearLayout use_invitation_code_llt;
        private LinearLayout join_recode_llt;
        private RelativeLayout home_null_rlt;


        private Banner banner;

        private List<BannerBean> bList;

        private ArrayList<String> listImg;
        private ImageView imageView;

        private TextView wait_join_tv;

        private CircleImageView headImage;

        private TextView headName;


        private LinearLayout meeting_invitation_llt;

        private LinearLayout wait_join_llt;

        private LinearLayout into_my_llt;

        private Context context;

        private void setWaitNumber(String meetNumber) {
            // Appends the count suffix; a count never set (null) is shown as 0 with the same
            // suffix.
            wait_join_tv.setText(meetNumber == null ? "0项" : meetNumber + "项");
        }

        /**
         * Keeps the list in bList for OnBannerClick. The avatar loads through Glide with the
         * default head image as placeholder, fallback and error image. A blank name falls back to
         * the fixed greeting.
         */
        private void setHead(List<BannerBean> list, MyData data) {
            bList = list;
            if (list == null || list.size() == 0) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                init(list);
            }

            if (data != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_defualt_head)
                        .fallback(R.mipmap.img_defualt_head)
                        .error(R.mipmap.img_defualt_head);
                Glide.with(context).load(data.getCustomerIcon()).apply(options).into(headImage);
                //设置昵称
                if (!TextUtils.isEmpty(data.getCustomerName())) {
                    headName.setText(data.getCustomerName());
                } else {
                    headName.setText("你好");
                }
            }
        }

        /**
         * true shows the empty-state panel, false hides it.
         */
        public void nothing(boolean b) {
            if (b) {
                home_null_rlt.setVisibility(View.VISIBLE);
            } else {
                home_null_rlt.setVisibility(View.GONE);
            }

        }

        public FirstHeadHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;

            banner = itemView.findViewById(R.id.banner);
            use_invitation_code_llt = itemView.findViewById(R.id.use_invitation_code_llt);
            join_recode_llt = itemView.findViewById(R.id.join_recode_llt);

            wait_join_tv = itemView.findViewById(R.id.wait_join_tv);

            home_null_rlt = itemView.findViewById(R.id.home_null_rlt);

            headImage = itemView.findViewById(R.id.head_img_cir);

            headName = itemView.findViewById(R.id.user_name_head);

            into_my_llt = itemView.findViewById(R.id.into_my_llt);

            wait_join_llt = itemView.findViewById(R.id.wait_join_llt);

            // The banner height is set to half the screen width by changing its layout params in
            // place; for example, a 1080 px wide screen gives a 540 px tall banner.
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = DisplayUtils.getScreenWidth(context) / 2;
            // The three header buttons forward to the listener's join-record, invitation-code and
            // my-page callbacks.
            join_recode_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeHeadListener != null) {
                        homeHeadListener.joinRecordClickListener();
                    }
                }
            });
            use_invitation_code_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeHeadListener != null) {
                        homeHeadListener.useActivityCodeListener();
                    }
                }
            });
            into_my_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeHeadListener != null) {
                        homeHeadListener.toMyPage();
                    }
                }
            });

        }

        @Override
        public void OnBannerClick(int position) {
            // position indexes the list from the last setHead call; its link goes into the shared
            // bundle under "url" before WebBannerActivity is started, and the context is cast to
            // Activity for the launch.
            bundle.putString("url", bList.get(position).getLink());
            SkipUtils.startActivityParams((Activity) context, WebBannerActivity.class, bundle, false);
        }

        /**
         * Lets the banner load each image path through Glide.
         */
        class MyLoader extends ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }

        /**
         * Collects image URLs in list order but always sets exactly four blank titles, whatever
         * the number of images. Style, loader, images, animation, titles, a 3000 ms delay and
         * autoplay are configured first, and start() is called last, after the click listener is
         * attached.
         */
        private void init(List<BannerBean> list) {
            listImg = new ArrayList<>();
            titleList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                listImg.add(list.get(i).getImage());
            }
            titleList.add("");
            titleList.add("");
            titleList.add("");
            titleList.add("");
            //设置banner样式(显示圆形指示器)
            banner.setBannerStyle(1);
            //设置Banner加载器
            banner.setImageLoader(new MyLoader());
            //设置图片网址或地址的集合
            banner.setImages(listImg);
            banner.setBannerAnimation(Transformer.Default);
            //设置Banner标题集合(与图片对应)
            banner.setBannerTitles(titleList);
            //设置Banner是否自动轮播
            banner.setDelayTime(3000);

            banner.isAutoPlay(true);

            banner.setIndicatorGravity(6).setOnBannerListener(this).start();
        }

    }


    /**
     * Binds one meeting or live record. It keeps the bound bean and its type so that a tap can
     * route to the right detail callback.
     */
    private class FirstPageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context mContext;
        private MeetingList.RecordsBean bean;

        /**
         * Read by onClick: "1" routes to meeting details, any other value to live details.
         */
        private String activityType;

        TextView meeting_list_head, textView2_head, week_day_tv, textView2, meeting_list_date, meeting_list_status;

        ImageView meeting_list_icon;

        LinearLayout meeting_llt;


        public FirstPageViewHolder(Context mContext, @NonNull View itemView) {
            super(itemView);
            this.mContext = mContext;
            itemView.setOnClickListener(this);
            meeting_llt = itemView.findViewById(R.id.meeting_llt);
            meeting_list_icon = itemView.findViewById(R.id.meeting_list_icon);
            meeting_list_head = itemView.findViewById(R.id.meeting_list_head);
            textView2_head = itemView.findViewById(R.id.textView2_head);
            week_day_tv = itemView.findViewById(R.id.week_day_tv);
            textView2 = itemView.findViewById(R.id.textView2);
            meeting_list_date = itemView.findViewById(R.id.meeting_list_date);
            meeting_list_status = itemView.findViewById(R.id.meeting_list_status);
        }


        public void setData(List<MeetingList.RecordsBean> records, int i) {
            bean = records.get(i);
            // A null type becomes an empty string so that the equals check further down can run.
            activityType = records.get(i).getActivityType() == null ? "" : bean.getActivityType();
            if (records == null || records.size() == 0) {

            } else {
                //开始时间
                String checkinStartTime = records.get(i).getActivityBeginTime();
                //结束时间
                String checkinEndTime = records.get(i).getActivityEndTime();

                //开始时间的日
                String begin_day_str = checkinStartTime.split(" ")[0];

                //结束时间的日
                String end_day_str = checkinEndTime.split(" ")[0];

                String beginTimeStr = checkinStartTime.split(" ")[1];

                String endTimeStr = checkinEndTime.split(" ")[1];

                String timeSpan = "";
                // If parsing fails, timeSpan stays empty and is replaced by "0" before display.
                try {
                    timeSpan = DateUtils.dateToStamp(checkinStartTime, checkinEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Day strings for offsets 0, 1 and 2 from today, matched against the begin date to
                // choose a relative label.
                String today_str = DateUtils.otherDate(0);

                String tomorrow_str = DateUtils.otherDate(1);

                String after_tomorrow_str = DateUtils.otherDate(2);


                DateUtils.isDate2Bigger(today_str, begin_day_str);

                DateUtils.isDate2Bigger(today_str, end_day_str);

                //获取当前时间
                String nowTime = DateUtils.getNowDate();

                // Compares the current time with the start time and the end time using the same
                // pattern; the status choice below depends only on these two result codes.
                int compare_date_num = DateUtils.getTimeCompareSize(nowTime, checkinStartTime, "yyyy-MM-dd HH:mm:ss");

                int compare_end_date_num = DateUtils.getTimeCompareSize(nowTime, checkinEndTime, "yyyy-MM-dd HH:mm:ss");
                String temp = "";

                // Prefixes the date with the today, tomorrow or day-after label when the begin
                // date matches one of them; otherwise the bare date is shown.
                if (begin_day_str.equals(today_str)) {
                    temp = "今天" + " " + begin_day_str + " ";
                } else if (begin_day_str.equals(tomorrow_str)) {
                    temp = "明天" + " " + begin_day_str + " ";
                } else if (begin_day_str.equals(after_tomorrow_str)) {
                    temp = "后天" + " " + begin_day_str + " ";
                } else {
                    temp = begin_day_str + " ";
                }
                // Start code 1 with end code 3 gives the red "started" status. Start code 3 gives
                // yellow "about to start" when the begin date is today, and grey "pending"
                // otherwise. Any other combination shows grey "ended".
                if (compare_date_num == 1 && compare_end_date_num == 3) {
                    meeting_list_status.setBackgroundResource(R.drawable.corners11_red);
                    meeting_list_status.setText("已经开始");
                } else if (compare_date_num == 3) {
                    if (begin_day_str.equals(today_str)) {
                        meeting_list_status.setBackgroundResource(R.drawable.corners11_yellow);
                        meeting_list_status.setText("即将开始");
                    } else {
                        meeting_list_status.setBackgroundResource(R.drawable.corners11_grey);
                        meeting_list_status.setText("待开始");
                    }
                } else {
                    meeting_list_status.setText("已经结束");
                    meeting_list_status.setBackgroundResource(R.drawable.corners11_grey);
                }


                textView2_head.setText(temp);
                // The weekday is taken from the begin date only, even when the record ends on
                // another day.
                week_day_tv.setText(DateUtils.getWeekByDate(begin_day_str));
                if (TextUtils.isEmpty(timeSpan)) {
                    timeSpan = "0";
                }
                // Shows start and end times followed by the duration label, for example start-end
                // then two spaces then the duration text.
                meeting_list_date.setText(beginTimeStr + "-" + endTimeStr + "  " + "时长" + timeSpan);
            }
            // The date header block is shown on the first record and wherever the begin date
            // differs from the previous record's. Same-day records share one header only when they
            // are adjacent in the list.
            if (i == 0) {
                meeting_llt.setVisibility(View.VISIBLE);
            } else {
                if (records.get(i).getActivityBeginTime().split(" ")[0].equals(records.get(i - 1).getActivityBeginTime().split(" ")[0])) {
                    meeting_llt.setVisibility(View.GONE);
                } else {
                    meeting_llt.setVisibility(View.VISIBLE);
                }
            }
            // Type "1" gets the meeting mark; every other type, including the empty default, gets
            // the live mark.
            if (activityType.equals("1")) {
                meeting_list_head.setText("会");
            } else {
                meeting_list_head.setText("直");
            }
            // A null topic is shown as blank text.
            String topic = records.get(i).getActivityTopic() != null ? records.get(i).getActivityTopic() : "";
            textView2.setText(topic);
        }

        @Override
        public void onClick(View v) {
            if (homeHeadListener != null) {
                if ("1".equals(activityType)) {
                    homeHeadListener.toMeetingDetailListener(bean == null ? "" : bean.getActivityNo());
                } else {    //直播
                    homeHeadListener.toLiveDetailListener(bean == null ? "" : bean.getActivityNo(), bean.getLivePattern());
                }
            }
        }
    }


}
