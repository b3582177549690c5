/*
 * Shows the paged message list and a mark-all-read button. initData sets up the RecyclerView and
 * footer and requests page 1. Load-more advances page, and showMsgList either replaces or appends
 * rows depending on isLoadMore. Every onStart refreshes the unread data that enables or disables
 * the button. Returning from a message detail, or a successful mark-all-read, resets paging and
 * reloads from page 1.
 */
package com.telvino.onlinemeeting.module_message.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.base.inter.MyRecyclerViewOnclickInterface;
import com.telvino.onlinemeeting.common.ServerConfig;
import com.telvino.onlinemeeting.module_message.adapter.MessageAdapter;
import com.telvino.onlinemeeting.module_message.contract.MessageContract;
import com.telvino.onlinemeeting.module_message.model.bean.MessageBean;
import com.telvino.onlinemeeting.module_message.presenter.MessagePresenter;
import com.telvino.onlinemeeting.utils.ParameterUtils;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.web.WebBannerActivity;

import java.util.ArrayList;
import java.util.List;

/*
    消息列表
 */
public class MessageActivity extends MVPBaseActivity<MessagePresenter> implements MessageContract.View, MyRecyclerViewOnclickInterface, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.msg_allread)
    TextView msgAllread;
    @BindView(R.id.msg_null_rlt)
    RelativeLayout msgNullRlt;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Handed to the adapter at creation; onItemClick reads positions from it.
     */
    private List<MessageBean.MsgBean> mList = new ArrayList<>();
    private MessageAdapter mAdapter;
    private boolean haveRead;
    private String totalCount;


    /**
     * One-based page number, sent to the server as a string.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Chooses between appending and replacing in showMsgList, and decides whether an empty result
     * shows the empty placeholder.
     */
    private boolean isLoadMore = false;
    /**
     * Set in onItemClick and consumed and cleared in the next onStart.
     */
    private boolean toDetail = false;


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);

        tvTitle.setText("消息");
        initRecyclerView();
        initRefresh();
        // The first page is requested only after the adapter exists, because showMsgList writes
        // into it.
        mPresenter.getMsgList(String.valueOf(page), pageSize);


    }

    //下拉刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            isLoadMore = false;
            mPresenter.getMsgList(String.valueOf(page), pageSize);
        }
    };

    //上拉加载
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // hasMore is cleared by showMsgList once the last page has arrived; if it is false,
            // only the footer animation is stopped and nothing is requested.
            if (mAdapter.isHasMore()) {
                page++;
                isLoadMore = true;
                mPresenter.getMsgList(String.valueOf(page), pageSize);
            } else {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.finishLoadMore();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the first, so the all-read button state follows the
        // server after returning from a detail page.
        mPresenter.getMsgData();

        // page, isLoadMore and the end of the list are reset before the request so that showMsgList
        // replaces the list rather than appending to it, and load-more works again.
        if (toDetail) {
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            isLoadMore = false;
            mAdapter.setHasMore(true);
            swipeRefreshLayout.setNoMoreData(false);
            mPresenter.getMsgList(String.valueOf(page), pageSize);
            toDetail = false;
        }

    }

    private void initRecyclerView() {

        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new MessageAdapter(this, mList);
        mAdapter.setOnItemClickListener(this);
        rlv.setLayoutManager(mLinearLayoutManager);

        rlv.setAdapter(mAdapter);

    }


    private void initRefresh() {
        // Pull-down refresh is turned off, so only the load-more footer is active;
        // onRefreshListener stays registered but does not fire while refresh is disabled.
        swipeRefreshLayout.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(this).setDrawableSize(20);
        swipeRefreshLayout.setRefreshFooter(footer);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }


    @Override
    public void msgResult(String data) {
        // For example "3" enables the button in white, while "0" or an empty string disables it in
        // gray.
        if (!TextUtils.isEmpty(data) && !data.equals("0")) {
            msgAllread.setTextColor(ContextCompat.getColor(this, R.color.m_white));
            msgAllread.setEnabled(true);
        } else {
            msgAllread.setEnabled(false);
            msgAllread.setTextColor(ContextCompat.getColor(this, R.color.colorGray_9));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMsgList(MessageBean data) {
        // Both indicators are stopped whichever one started the request.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        // An empty first page hides the list and shows the placeholder; an empty load-more page
        // leaves the existing rows untouched.
        if (data == null || data.getRecords() == null || data.getRecords().size() == 0) {
            if (!isLoadMore) {
                rlv.setVisibility(View.GONE);
                msgNullRlt.setVisibility(View.VISIBLE);
            }
            return;
        }
        String totalPage = data.getTotal();
        rlv.setVisibility(View.VISIBLE);
        // Compares page with total as strings: with total "3", loading page 3 gives
        // "3".equals("3"), which clears hasMore and makes the footer show no more data.
        if (String.valueOf(page).equals(totalPage)) {
            mAdapter.setHasMore(false);
            swipeRefreshLayout.setNoMoreData(true);
        }
        if (!isLoadMore) {
            // From here on, mList refers to the server's records list instead of the list first
            // given to the adapter.
            mList = data.getRecords();
            mAdapter.refresh(data.getRecords());
        } else {
            mAdapter.loadMore(data.getRecords());
        }
    }

    @Override
    public void allReadResult() {
        // Repeats the reset done in onStart so the reload replaces the list and load-more works
        // again.
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        isLoadMore = false;
        mAdapter.setHasMore(true);
        swipeRefreshLayout.setNoMoreData(false);
        mPresenter.getMsgList(String.valueOf(page), pageSize);
        // The button is disabled straight away without waiting for a new unread-data response.
        msgAllread.setEnabled(false);
        msgAllread.setTextColor(ContextCompat.getColor(this, R.color.colorGray_9));
    }

    @Override
    public void onItemClick(View view, int position) {
        StringBuilder builder = new StringBuilder();
        // Builds the web base URL plus "newsdetails.html?messageNo=" and the tapped message's
        // number, then passes it through ParameterUtils.meetingDetailUrl before opening
        // WebBannerActivity.
        builder.append(ServerConfig.getWebUrl() + "newsdetails.html").append("?");
        builder.append("messageNo=" + mList.get(position).getMessageNo());
        Bundle bundle = new Bundle();
        bundle.putString("url", ParameterUtils.meetingDetailUrl(builder, true));
        SkipUtils.startActivityParams(this, WebBannerActivity.class, bundle, false);

        // The flag makes onStart reload from page 1 when this activity is shown again.
        toDetail = true;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick({R.id.iv_back, R.id.msg_allread})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.msg_allread:
                // The list reload and button reset happen in allReadResult, only after the server
                // accepts.
                mPresenter.setRead();
                break;
        }
    }
}
