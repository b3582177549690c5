/*
 * Presenter base that holds its view and collects request subscriptions, with no loading
 * indicator. Its inner BaseObserver receives a NetWorkEntity, decrypts the payload when the source
 * is the gateway, parses it as JSON and routes by its code field. Codes 0000 and 0001 reach
 * onSuccess. Code 2001 toasts the message, starts LoginActivity and calls ActivityManager's
 * finishAllActivity. Other codes are toasted and passed to onCommonError. Transport failures reach
 * onError, which reports HTTP status codes to onCommonError and toasts a message for network
 * errors.
 */
package com.telvino.onlinemeeting.base.presenter;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.base.contract.IContract;
import com.telvino.onlinemeeting.common.ActivityManager;
import com.telvino.onlinemeeting.common.MyApplication;
import com.telvino.onlinemeeting.common.exception.AppExceptionHandler;
import com.telvino.onlinemeeting.network.bean.NetWorkEntity;
import com.telvino.onlinemeeting.utils.AESUtils;
import com.telvino.onlinemeeting.utils.ALog;
import com.telvino.onlinemeeting.utils.RSAUtil;
import com.telvino.onlinemeeting.utils.SkipUtils;
import com.telvino.onlinemeeting.utils.ToastUtils;
import com.telvino.onlinemeeting.module_login.view.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * <br>
 * <b>功能：</b>基础presenter<br>
 */

public class BaseNoProgressPresenter<V extends IContract.View> implements IContract.Presenter<V> {

	protected V mView;
	private CompositeDisposable mCompositeDisposable;

	@Override
	public void attachView(V view) {
		mView = view;
	}

	@Override
	public void detachView() {
		// Clearing disposes every request still running, and nulling lets a later addSubscribe
		// start a new container after the view attaches again.
		if (mCompositeDisposable != null) {
			mCompositeDisposable.clear();
			mCompositeDisposable = null;
		}
		mView = null;
	}

	@Override
	public void addSubscribe(Disposable subscription) {
		// Created lazily, on the first subscription after construction or after detachView.
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		mCompositeDisposable.add(subscription);
	}

	public abstract class BaseObserver<T> implements Observer<NetWorkEntity<T>> {

		private Disposable disposable;

		protected BaseObserver() {
		}

		@Override
		public void onSubscribe(Disposable d) {
			this.disposable = d;
			// Registering first means detachView disposes this request even before any result
			// arrives.
			addSubscribe(d);
			// When isCancelable is overridden to return true, mView must be attached here or this
			// call throws.
			if (isCancelable()) {
				mView.enableCancelProgress(this.disposable);
			}
		}

		@Override
		public void onNext(NetWorkEntity<T> t) {
			try {
				String source = t.getSource();
				String key, decryptData = (String) t.getData();
				// Only gateway responses are decrypted: the secret is RSA-decrypted into a key,
				// which is passed as both key arguments of aesDecrypt. Other sources carry the
				// JSON in data as it is.
				if ("gateway".equals(source)) {
					key = RSAUtil.decrypt(t.getSecret());
					decryptData = AESUtils.aesDecrypt(decryptData, key, key);
				}
				ALog.i("出参打印", decryptData);
				JSONObject jsonObject = new JSONObject(decryptData);
				String code = jsonObject.getString("code");
				// A missing code, malformed JSON or a failed decryption throws and goes to
				// AppExceptionHandler instead of any callback.
				switch (code) {
					case "0000":
						String data = "";
						String message = "";
						// data wins over message: {"code":"0000","data":"x","message":"m"} gives
						// onSuccess("x", ""), and a body with neither field gives onSuccess("",
						// "").
						if (jsonObject.has("data")) {
							data = jsonObject.getString("data");
						} else if (jsonObject.has("message")) {
							message = jsonObject.getString("message");
						}
						onSuccess(data, message);
						break;
					case "0001":
						String msg = "";
						if (jsonObject.has("message")) {
							msg = jsonObject.getString("message");
						}
						// Code 0001 also counts as success, with empty data and the message, if
						// any, as msg.
						onSuccess("", msg);
						break;
					case "2001":
						// Here message is required; without it getString throws, and the exception
						// handler runs instead of the login redirect.
						msg = jsonObject.getString("message");
						ToastUtils.show(MyApplication.getInstance(), msg);
						// 跳转到登陆页
						SkipUtils.startActivity(ActivityManager.getInstance().currentActivity(), LoginActivity.class, true);
						ActivityManager.getInstance().finishAllActivity();
						break;
					default:
						msg = jsonObject.getString("message");
						ToastUtils.show(MyApplication.getInstance(), msg);
						onCommonError(code, msg);
						break;
				}
			} catch (Exception e) {
				AppExceptionHandler.doHandle(e);
			}
		}

		@Override
		public void onError(Throwable e) {
			// For an HTTP error, the status becomes the code string (404 gives "404") and the
			// exception message becomes the text; this path shows no toast.
			if (e instanceof HttpException) {     //   HTTP错误
				try {
					HttpException httpException = (HttpException) e;
					String jsonStr = httpException.getMessage();
					int code = httpException.code();
					onCommonError(code + "", jsonStr);
					return;
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			/**
			 * 不同的异常进行处理
			 */
			if (e instanceof UnknownHostException || e instanceof ConnectException) {
				// No connection covers both an unresolved host and a refused connection.
				ALog.e("网络请求失败：无网络");
				ToastUtils.show(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.common_net_error));
			} else if (e instanceof SocketTimeoutException) {
				ALog.e("网络请求失败：请求超时");
				ToastUtils.show(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.net_over_time));
			} else {
				ALog.e("网络请求失败：其他未知错误" + e.toString());
				ToastUtils.show(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.net_not_find));
			}
		}

		@Override
		public void onComplete() {
		}

		/**
		 * Subclasses return true to let the view's loading dialog cancel this request.
		 */
		protected boolean isCancelable() {
			return false;
		}

		protected abstract void onSuccess(String data, String msg);

		/**
		 * Code 30000 is dropped silently; every other code reaches onServerError, which does
		 * nothing unless a subclass overrides it.
		 */
		public void onCommonError(String code, String message) {
			switch (code) {
				case "30000":
					break;
				default:
					onServerError(code, message);
					break;
			}
		}

		public void onServerError(String code, String message) {

		}
	}
}
