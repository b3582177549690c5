/*
 * Shows the user's current avatar and lets the user pick a new image from any app that offers
 * image content. The picked image is copied into the app's cache, and its path is handed to
 * HeadPhotoPresenter for upload. The current avatar URL arrives as the intent extra "headUrl" and
 * is loaded with Glide, falling back to the default head image. When the presenter reports success
 * through uploadResult, the screen shows a toast and closes itself.
 */
package com.telvino.onlinemeeting.module_my.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.activity.MVPBaseActivity;
import com.telvino.onlinemeeting.module_my.contract.HeadPhotoContract;
import com.telvino.onlinemeeting.module_my.presenter.HeadPhotoPresenter;
import com.telvino.onlinemeeting.utils.StatusBarChangeUtil;
import com.telvino.onlinemeeting.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像：显示当前头像，从相册选择后上传
 */
public class HeadPhotoActivity extends MVPBaseActivity<HeadPhotoPresenter> implements HeadPhotoContract.View {

    /**
     * Request code that onActivityResult checks to recognise the reply coming back from the image
     * picker.
     */
    private static final int REQUEST_PICK = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_photo;
    }

    @Override
    protected HeadPhotoPresenter createPresenter() {
        return new HeadPhotoPresenter();
    }

    @Override
    protected void initData() {
        StatusBarChangeUtil.setDrawable(this, R.drawable.theme_shape_gradient);
        tvTitle.setText("头像");
        // The same default image serves as the placeholder while loading and as the error image,
        // so a missing or failing URL still shows a head.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_defualt_head)
                .error(R.mipmap.img_defualt_head);
        Glide.with(this)
                .load(getIntent().getStringExtra("headUrl"))
                .apply(options)
                .into(ivHeadPhoto);
    }

    @OnClick({R.id.iv_back, R.id.tv_choose_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_photo:
                //从相册选择
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a reply that carries no content URI.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // 复制到缓存目录后按路径上传
            File file = new File(getCacheDir(), "head_photo.jpg");
            // The cache file has a fixed name, so each pick overwrites the previous copy. The
            // bytes are copied in 8 KB chunks, and try-with-resources closes both streams even
            // when a read or write fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                ToastUtils.show(this, "图片读取失败");
                return;
            }
            mPresenter.uploadPhoto(file.getAbsolutePath());
        }
    }

    @Override
    public void uploadResult() {
        ToastUtils.show(this, "头像上传成功");
        finish();
    }
}
