/*
 * Base for presenters that post OkGo requests and sort each reply into one of three hooks:
 * business success, business error or network error. Subclasses pass a new MyStringCallback to
 * execute and implement the three hooks.
 */
package com.prilato.wendaxiaomi.presenter;

import com.prilato.wendaxiaomi.config.C;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePresenter {
	/*****************通用回调方法***************/
	public class MyStringCallback extends StringCallback{
		@Override
		public void onSuccess(Response<String> response) {
			if (response.isSuccessful()){
				String body = response.body();
				Logger.e(body);
				try {
					JSONObject jsonObject=new JSONObject(body);
					String errno = jsonObject.optString("errno");
					String err = jsonObject.optString("err");
					// Only an errno of "1" counts as success; any other value, including a missing
					// errno, goes to onErrorCode together with the err text.
					if (C.One.equals(errno)){
						onSuccessful(jsonObject);
					}
					else
					{
						onErrorCode(err);
					}
				} catch (JSONException e) {
					// A body that is not valid JSON is only printed, so none of the three hooks
					// runs and the view gets no answer.
					e.printStackTrace();
				}
			}else {
				// An unsuccessful response is routed through onError, which passes the exception
				// text to onErrorNet.
				onError(response);
			}
		}

		@Override
		public void onError(Response<String> response) {
			super.onError(response);
			onErrorNet(response.getException().toString());
		}
	}

	/*****************通用方法***************/
	//业务成功执行
	protected abstract void onSuccessful(JSONObject jsonObject);

	//业务错误执行
	protected abstract void onErrorCode(String err);

	//网络错误执行
	protected abstract void onErrorNet(String errormessage);

}
