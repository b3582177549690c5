/*
 * Reads an image file from a local path, Base64-encodes its bytes into the "avatar" field of a
 * JSON request that also carries the common platform and version fields, and sends it through
 * MyDataProvider. The request runs on the io scheduler and its result is handled on the main
 * thread. On success the view's uploadResult is called, and on a server error the server's message
 * is shown as a toast. If the file cannot be read, the method returns before any request is made.
 */
package com.telvino.onlinemeeting.module_my.presenter;

import android.util.Base64;

import com.telvino.onlinemeeting.base.presenter.BasePresenter;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.module_my.contract.HeadPhotoContract;
import com.telvino.onlinemeeting.module_my.model.MyDataProvider;
import com.telvino.onlinemeeting.network.helper.HCNetHelper;
import com.telvino.onlinemeeting.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 上传头像：图片文件转Base64后提交
 */
public class HeadPhotoPresenter extends BasePresenter<HeadPhotoContract.View> implements HeadPhotoContract.Presenter {

    @Override
    public void uploadPhoto(String headPath) {
        String avatar;
        try {
            // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the JSON
            // string value.
            avatar = Base64.encodeToString(readFile(headPath), Base64.NO_WRAP);
        } catch (IOException e) {
            ToastUtils.show(MyApplication.getInstance(), "图片读取失败");
            return;
        }
        String params = new HCNetHelper()
                .setParams("avatar", avatar)
                .setCommonParams().build().getJsonParams();
        MyDataProvider.uploadPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        mView.uploadResult();
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                        ToastUtils.show(MyApplication.getInstance(), msg);
                    }
                });
    }

    /**
     * Sizes the buffer from the file length and fills it with readFully. If the file yields fewer
     * bytes than that, readFully throws EOFException, which is an IOException, so the catch in
     * uploadPhoto handles it.
     */
    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }
}
