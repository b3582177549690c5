/*
 * Edits a single profile field chosen by the "flag" value in the launching intent's bundle: name,
 * enterprise, or post. initData reads all three current values, sets the title, and prefills the
 * edit box with the chosen one. On submit, the edited text replaces that one value, the other two
 * are passed to the presenter unchanged, and onCompleteResult returns the text to the caller with
 * result code 2. The submitted text is kept in a field so the presenter's callback can return it.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.module_my.contract.CompleteInfoContract;
import com.telvino.onlinemeeting.module_my.presenter.CompleteInfoPresenter;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.widget.ClearEditText;

public class CompleteInfoActivity extends MVPBaseActivity<CompleteInfoPresenter> implements CompleteInfoContract.View, View.OnClickListener {

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.complete_edit)
    ClearEditText completeEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Bundle bundle;
    /**
     * Selects both the prefilled value and the argument slot that the edited text replaces. For a
     * value other than the three handled, the title stays unset and submitting sends nothing.
     */
    private String flag;
    private String customerName;
    private String company;
    private String position;
    /**
     * Set on each submit tap and read later by onCompleteResult, so the returned text is the one
     * most recently submitted.
     */
    private String content;

    /**
     * Built in initData and filled only when the result comes back.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter();
    }

    @Override
    protected void initData() {

        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);

        intent = new Intent();

        bundle = getIntent().getBundleExtra("bundle");
        flag = bundle.getString("flag");
        customerName = bundle.getString("customerName");
        company = bundle.getString("company");
        position = bundle.getString("position");
        // Absent values prefill as empty text rather than the word "null".
        switch (flag) {
            case "name":
                tvTitle.setText("姓名");
                completeEdit.setText(customerName != null ? customerName : "");
                break;
            case "enterprise":
                tvTitle.setText("企业/单位");
                completeEdit.setText(company != null ? company : "");
                break;

            case "post":
                tvTitle.setText("职业/岗位");
                completeEdit.setText(position != null ? position : "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_complete:
                content = completeEdit.getText().toString().trim();
                // Example: with flag "enterprise" and "x" typed, the call is
                // commitCompleteInfo(customerName, "x", position), so the name and position are
                // resent as they were received.
                switch (flag) {
                    case "name":
                        mPresenter.commitCompleteInfo(content, company, position);
                        break;
                    case "enterprise":
                        mPresenter.commitCompleteInfo(customerName, content, position);
                        break;
                    case "post":
                        mPresenter.commitCompleteInfo(customerName, company, content);
                        break;
                }
                break;
        }
    }


    @Override
    public void onCompleteResult() {
        // The caller reads the new value from the "content" extra of a result with code 2.
        intent.putExtra("content", content);
        setResult(2, intent);
        finish();
    }
}
