/*
 * Shows the user's profile on the "my" tab and routes taps to the avatar, settings, about and
 * login screens. Each resume checks login state. When signed in, it asks MyPresenter for data,
 * which comes back through myDataResult and is kept in fields; when signed out, it resets the
 * labels to placeholders. Tapping the name, company or post row records that row in flag and opens
 * CompleteInfoActivity for a result, and onActivityResult uses flag to update the matching label.
 * Quitting goes through a confirmation dialog, then the presenter, then quitLoginResult, which
 * clears the account and opens login.
 */
package com.telvino.onlinemeeting.module_my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.fragment.MVPBaseFragment;
import com.telvino.onlinemeeting.common.AppAccount;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;
import com.telvino.onlinemeeting.module_my.bean.MyData;
import com.telvino.onlinemeeting.module_my.contract.MyContract;
import com.telvino.onlinemeeting.module_my.presenter.MyPresenter;
import com.telvino.onlinemeeting.module_my.view.AboutActivity;
import com.telvino.onlinemeeting.module_my.view.CompleteInfoActivity;
import com.telvino.onlinemeeting.module_my.view.HeadPhotoActivity;
import com.telvino.onlinemeeting.module_my.view.SettingActivity;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.widget.CircleImageView;
import com.telvino.onlinemeeting.widget.CommonDialog;

/**
 * 主页--我的信息
 */
public class MyFragment extends MVPBaseFragment<MyPresenter> implements MyContract.View, View.OnClickListener {
    /**
     * These view fields are filled by MyFragment_ViewBinding; the clickable ones all route to
     * onClick.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_img_mine)
    CircleImageView headImgMine;
    @BindView(R.id.name_my_tv)
    TextView nameMyTv;
    @BindView(R.id.phone_my_tv)
    TextView phoneMyTv;
    @BindView(R.id.enterprise_fillin_tv)
    TextView enterpriseFillinTv;
    @BindView(R.id.post_fillin_tv)
    TextView postFillinTv;

    @BindView(R.id.setting_llt)
    LinearLayout settingLlt;
    @BindView(R.id.about_llt)
    LinearLayout aboutLlt;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.enterpise_llt)
    LinearLayout enterpiseLlt;
    @BindView(R.id.post_llt)
    LinearLayout postLlt;
    @BindView(R.id.my_name_llt)
    LinearLayout myNameLlt;
    /**
     * Last profile values from myDataResult; complete() sends them so the edit screen starts from
     * them, and onActivityResult does not change them.
     */
    private String customerName;
    private String company;
    private String position;
    /**
     * Avatar URL from myDataResult, passed as headUrl to the avatar screen; it is cleared when
     * signed out.
     */
    private String customerIcon;
    /**
     * One Bundle and one Intent, created in initData, serve every navigation, so keys put earlier,
     * such as headUrl, stay in the bundle for later screens.
     */
    private Bundle bundle;
    private Intent intent;
    /**
     * Row being edited, one of "name", "enterprise" or "post"; it is set just before complete()
     * and read back in onActivityResult.
     */
    private String flag;
    /**
     * Becomes true once onCreateView runs, so setUserVisibleHint acts only after the view exists.
     */
    private boolean viewIsOk =  false;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initData() {
        //状态栏延伸到状态栏下面
        StatusBarChangeUtil.setDrawable(getActivity(), R.drawable.theme_shape_gradient);
        tvTitle.setText("我的");
        ivBack.setVisibility(View.INVISIBLE);
        // Must exist before any tap, since the click handlers and complete() write into these.
        bundle = new Bundle();
        intent = new Intent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewIsOk = true;
        // The edited field's flag outlives a recreation while the edit screen is open.
        if (savedInstanceState != null) flag = savedInstanceState.getString("flag");
        return  super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "flag" key that onCreateView reads back.
        outState.putString("flag", flag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&& viewIsOk){
            AppAccount.getInstance().isLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the edit, avatar and login screens, so the
        // shown profile is refetched each time.
        if (AppAccount.getInstance().isLogin()){
            tvQuit.setVisibility(View.VISIBLE);
            // The profile arrives later through myDataResult, which fills the labels.
            mPresenter.myData();
        }else{
            // The quit action is offered only while signed in.
            tvQuit.setVisibility(View.GONE);
            nameMyTv.setText("填写");
            phoneMyTv.setText("");
            enterpriseFillinTv.setText("填写");
            postFillinTv.setText("填写");

            // Cleared so no earlier user's avatar URL remains; with the logo as placeholder,
            // fallback and error image, the logo is what shows.
            customerIcon = "";
            //网络异常显示默认图片
            final RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.logo)
                    .fallback(R.mipmap.logo)
                    .error(R.mipmap.logo);
            Glide.with(getActivity())
                    .load(customerIcon)
                    .apply(options)
                    .into(headImgMine);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @OnClick({R.id.head_img_mine, R.id.setting_llt, R.id.about_llt, R.id.tv_quit,
            R.id.enterpise_llt, R.id.post_llt,R.id.my_name_llt
    })
    @Override
    public void onClick(View v) {
        // Every profile row and settings needs a signed-in user; when signed out, the tap opens
        // LoginActivity instead.
        switch (v.getId()) {
            case R.id.head_img_mine:
                //点击头像跳转到修改头像界面
                if (AppAccount.getInstance().isLogin()){
                    // Last known avatar URL, which is still null if myDataResult has not run yet.
                    bundle.putString("headUrl" ,customerIcon);
                    SkipUtils.startActivityParams(getActivity(), HeadPhotoActivity.class,bundle, false);
                }else{
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }

                break;
            case R.id.my_name_llt:
                //姓名
                if (AppAccount.getInstance().isLogin()){
                    // flag has to be set before complete(), because onActivityResult reads it to
                    // pick the label to update.
                    flag = "name";
                    bundle.putString("flag" ,flag);
                    complete();
                }else{
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }
                break;
            case R.id.setting_llt:
                //设置
                if (AppAccount.getInstance().isLogin()){
                    SkipUtils.startActivity(getActivity(), SettingActivity.class, false);
                }else{
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }

                break;
            case R.id.about_llt:
                //关于
                SkipUtils.startActivity(getActivity(), AboutActivity.class, false);
                break;
            case R.id.tv_quit:
                //退出
                quitDialog("","您确定要退出登陆吗？" , "确认", "取消");
                break;
            case R.id.enterpise_llt:
                //企业名称
                if (AppAccount.getInstance().isLogin()){
                    flag = "enterprise";
                    bundle.putString("flag" ,flag);
                    complete();
                }else{
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }
                break;
            case R.id.post_llt:
                //职位
                if (AppAccount.getInstance().isLogin()){
                    flag = "post";
                    bundle.putString("flag" ,flag);
                    complete();
                }else{
                    SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends all three current values plus flag, nested under the "bundle" extra, and starts
     * CompleteInfoActivity with request code 0, which onActivityResult matches.
     */
    private void complete() {
        bundle.putString("customerName", customerName);
        bundle.putString("company", company);
        bundle.putString("position", position);
        intent.putExtra("bundle",bundle);
        // The class is set on each call because the same Intent object is reused.
        intent.setClass(getContext(), CompleteInfoActivity.class);
        startActivityForResult(intent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result code 2 is applied; any other result, such as a cancel from a
        // back press, leaves the labels as they were.
        if (requestCode == 0 && resultCode == 2) {

            // flag picks which label receives the returned "content" extra.
            switch (flag){
                case "name":
                    String name = data.getStringExtra("content");
                    nameMyTv.setText(name);
                    break;
                case "post":
                    String post = data.getStringExtra("content");
                    // Post and company have every space removed, e.g. " Sales Lead " shows as
                    // "SalesLead"; the name is shown exactly as returned.
                    postFillinTv.setText(post.replace(" ",""));
                    break;
                case "enterprise":
                    String enterprise = data.getStringExtra("content");
                    enterpriseFillinTv.setText(enterprise.replace(" ",""));
                    break;
                default:
                    break;

            }

        }

    }

    @Override
    public void myDataResult(MyData myData) {
        // Kept for later taps: the avatar URL goes to the avatar screen and the three text values
        // go to complete().
        customerName = myData.getCustomerName();
        company = myData.getCompany();
        position = myData.getPosition();
        customerIcon = myData.getCustomerIcon();
        // The logo shows while loading, for a null URL and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.logo)
                .fallback(R.mipmap.logo)
                .error(R.mipmap.logo);
        Glide.with(getActivity())
                .load(customerIcon)
                .apply(options)
                .into(headImgMine);
        nameMyTv.setText(customerName);
        phoneMyTv.setText(myData.getPhone());
        enterpriseFillinTv.setText(company);
        postFillinTv.setText(position);

    }

    @Override
    public void quitLoginResult() {
        // The local account is cleared only after the presenter reports the quit, and then the
        // login screen opens.
        AppAccount.getInstance().exitUserAccount();
        SkipUtils.startActivity(getActivity(), LoginActivity.class, false);
    }

    /**
     * 退出对话框
     * @param title
     * @param message
     * @param positiveName
     * @param negativeName
     */
    private void quitDialog(String title, String message, String positiveName, String negativeName) {
        final CommonDialog dialog = new CommonDialog(getContext(), R.style.Dialog_style);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.setTitle(title);
        dialog.topLine(false);
        dialog.setPositiveBtnTextColor(ContextCompat.getColor(getActivity(), R.color.colorGray_9));
        dialog.setNegativeBtnTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Confirm dismisses the dialog first, then asks the presenter to quit; quitLoginResult
        // finishes the sign-out.
        dialog.setPositiveButton(positiveName, new CommonDialog.PositiveClickListener() {
            @Override
            public void onConfirm(CommonDialog dialog, CommonDialog.DialogType type) {
                dialog.dismiss();
                mPresenter.quitLogin();
            }
        });
        // Cancel only closes the dialog; login state is unchanged.
        dialog.setNegativeButton(negativeName, new CommonDialog.NegativeClickListener() {
            @Override
            public void onCancel(CommonDialog dialog, CommonDialog.DialogType type) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
