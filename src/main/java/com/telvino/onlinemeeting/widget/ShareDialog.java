/*
 * Builds and shows a share sheet anchored to the bottom of the screen from one static call, wiring
 * each row of the inflated layout to a share target. One ShareParams object and one decoded logo
 * bitmap are created per call and shared by all row listeners. Each tap therefore overwrites only
 * the fields it sets and leaves the rest as an earlier tap left them. The WeChat, WeChat Moments,
 * Weibo and two QQ rows hand the params to a ShareSDK platform and may close the dialog from its
 * callbacks. The copy row puts the URL on the clipboard, and the cancel text just closes the
 * dialog.
 */
package com.telvino.onlinemeeting.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.utils.ALog;
import com.telvino.onlinemeeting.utils.ApkUtils;
import com.telvino.onlinemeeting.utils.LangUtils;
import com.telvino.onlinemeeting.utils.ToastUtils;

import java.util.HashMap;

public class ShareDialog {
    /**
     * Takes an Activity rather than a plain Context because its window manager supplies the screen
     * width used to stretch the dialog. imgUrl is read only by the two QQ rows; the WeChat and
     * Weibo rows attach the bundled logo bitmap instead.
     */
    public static void shareDialog(final Activity mContext, final String title, final String content, final String url, final String imgUrl) {
        // Declared final so every listener and platform callback below can capture it and close
        // it.
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_layout, null);

        LinearLayout wechat_share_llt = inflate.findViewById(R.id.wechat_share_llt);
        LinearLayout wechatmoment_share_llt = inflate.findViewById(R.id.wechatmoment_share_llt);
        LinearLayout weibo_sina_llt = inflate.findViewById(R.id.weibo_sina_llt);
        LinearLayout qq_tecent_llt = inflate.findViewById(R.id.qq_tecent_llt);
        LinearLayout qq_zone_llt = inflate.findViewById(R.id.qq_zone_llt);
        LinearLayout copy_url_llt = inflate.findViewById(R.id.copy_url_llt);
        TextView share_cancle_tv = inflate.findViewById(R.id.share_cancle_tv);
        // Created once per dialog and mutated by each row's click, with no reset between taps. For
        // example, tapping QQ and then Weibo leaves QQ's title, URL and image URL in place, while
        // Weibo overwrites only the text and image data.
        final Platform.ShareParams shareParams = new Platform.ShareParams();

        //创建图片对象
        final Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo);

        wechat_share_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed-app check gates the share. Without WeChat the user gets only a
                // toast and the dialog stays open.
                if (ApkUtils.isWeixinAvailable(mContext)) {
                    shareParams.setTitle(title);
                    shareParams.setText(content);
                    shareParams.setUrl(url);
                    // Sends the decoded logo bitmap as image data rather than the imgUrl argument.
                    shareParams.setImageData(bitmap);

                    // type
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    // The listener is attached to the platform instance before share() is called,
                    // so the callbacks are in place when the result is delivered.
                    Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ALog.a("微信", "成功");
                            // Only success closes the dialog in this row. Error and cancel just
                            // log, which leaves the sheet open for another choice.
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ALog.a("微信", "失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ALog.a("微信", "取消");
                        }
                    });
                    weChat.share(shareParams);
                } else {
                    ToastUtils.show(mContext, "检测到您的手机还未安装微信，请安装后再进行分享");
                }
            }
        });

        wechatmoment_share_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApkUtils.isWeixinAvailable(mContext)) {
                    shareParams.setTitle(title);
                    shareParams.setText(content);
                    shareParams.setUrl(url);
                    shareParams.setImageData(bitmap);

                    // type
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    // Same setup as the WeChat row but targets Moments. Here error and cancel also
                    // close the dialog.
                    Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                    weChat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ALog.a("微信朋友圈", "成功");
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            throwable.toString();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ALog.a("微信朋友圈", "取消");
                            dialog.dismiss();

                        }
                    });
                    weChat.share(shareParams);
                } else {
                    ToastUtils.show(mContext, "检测到您的手机还未安装微信，请安装后再进行分享");
                }

            }
        });

        weibo_sina_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Weibo gets the title and link folded into a single text field: title "Weekly
                // sync" and url "u" give "Weekly sync: u". Title and URL are not set, so any
                // values from an earlier tap remain in shareParams.
                shareParams.setText(title + ": " + url);
                shareParams.setImageData(bitmap);

                // type
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ALog.a("微博", "成功");
                        // Unlike the other rows, Weibo reports the outcome to the user with a
                        // toast on both success and failure.
                        ToastUtils.show(mContext, "分享成功");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.toString();
                        ToastUtils.show(mContext, "分享失败");
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ALog.a("微博", "取消");
                        dialog.dismiss();

                    }
                });
                sinaWeibo.share(shareParams);

            }
        });

        qq_tecent_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ rows replace the text with a fixed label and point the picture at imgUrl.
                // Any bitmap set by an earlier WeChat or Weibo tap stays in the shared params as
                // well.
                shareParams.setTitle(title);
                shareParams.setText("分享");
                shareParams.setUrl(url);
                shareParams.setImageUrl(imgUrl);
                // type
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                // All three callbacks close the dialog, so any outcome ends the sheet.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ALog.a("qq", "成功");
                        dialog.dismiss();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.toString();
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ALog.a("qq", "取消");
                        dialog.dismiss();
                    }
                });
                qq.share(shareParams);
            }
        });

        qq_zone_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareParams.setTitle(title);
                shareParams.setText("分享");
                shareParams.setUrl(url);
                shareParams.setImageUrl(imgUrl);
                // type
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                // Builds the same params and requests the same QQ platform as the row above, so
                // the two rows share identically.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ALog.a("qq", "成功");
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.toString();
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ALog.a("qq", "取消");
                        dialog.dismiss();
                    }
                });
                qq.share(shareParams);

            }
        });

        copy_url_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the URL, with no title or text, and closes the dialog immediately
                // without any confirmation.
                LangUtils.copyStrToClipboard(url);
                dialog.dismiss();

            }
        });

        share_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The inflated view is attached only after every listener has been wired, so all rows are
        // live as soon as the dialog appears.
        dialog.setContentView(inflate);
        // Lets the back key cancel the sheet as well as the cancel text.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Bottom gravity combined with the full-width attribute below makes the dialog sit as a
        // sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is taken from the Activity's default display so the sheet spans the screen edge to
        // edge. Height is left as the window and theme define it.
        attributes.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // The modified attributes are written back to the window so the new width takes effect.
        window.setAttributes(attributes);
        // Shown last, after every listener and window attribute is in place.
        dialog.show();
    }
}
