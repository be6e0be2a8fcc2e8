/*
 * Adapts an OkGo string callback to SuccessCallBack. It optionally shows a spinner dialog from
 * onStart until onFinish, sorts each response into success, business error or server error, and
 * forwards the outcome with the request code given at construction. Business errors and server
 * faults can also raise an error toast, and server faults are reported to Bugly. The error code
 * apperr005 instead clears stored preferences and restarts at LoginActivity.
 */
package com.fenralio.tools.http.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.bugly.crashreport.CrashReport;
import com.fenralio.main.LoginActivity;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.ToastUtil;
import com.fenralio.tools.http.request.ResponseResult;

/**
 * 有progress show
 */
public abstract class StringDialogCallback extends StringCallback {

    private ProgressDialog dialog;
    private Context mContext;
    private boolean mNeedshowProgress = false;
    private boolean mNeedsToast = false;
    private int requestCode = 0;
    private SuccessCallBack successCallBack;


    public StringDialogCallback(Context context, boolean needshowProgress,boolean needsToast, int RequestCode,SuccessCallBack successCallBack) {
        this.mContext = context;
        this.mNeedshowProgress = needshowProgress;
        this.mNeedsToast = needsToast;
        this.successCallBack=successCallBack;
        this.requestCode=RequestCode;
        // The dialog exists only when progress is requested, so the later show and dismiss checks
        // test both the flag and null.
        if (mNeedshowProgress) {
            dialog = new ProgressDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请稍候...");

        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (mNeedshowProgress) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Only a body whose text contains success is parsed as the JSON envelope; any other body
        // is handled as a server error.
        if (response.body().contains("success")) {
            ResponseResult resultDto = JSON.parseObject(response.body(), ResponseResult.class);
            // success is compared as the string true; on success the whole body, not the parsed
            // object, goes to the receiver.
            if (resultDto.success.equals("true")) {
                try {
                    successCallBack.onSuccess(response.body(),requestCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try {
                    //apperr005：清除本地数据并跳转到登录页
                    if (resultDto.code!=null&&resultDto.code.equals("apperr005")){
                        // Forces the toast below even if the caller turned toasts off, so the
                        // server message is shown on logout; the flag stays on for this callback
                        // instance.
                        mNeedsToast=true;
                        SharePreferenceUtil.INSTANCE.deletShare();
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK
                        // removes the existing back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);

                    }else {
                        successCallBack.onError(resultDto.message,requestCode);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
                if (mNeedsToast) {
                    ToastUtil.showerror(mContext, resultDto.message);
                }
            }
        } else {
            try {
                if (mNeedsToast){
                    ToastUtil.showerror(mContext,"服务器出错了");
                }
                successCallBack.onError("服务器出错了",requestCode);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The HTTP status code is appended to the reported message.
            CrashReport.postCatchedException(new IllegalStateException("服务器出错了" + response.code()));
        }

    }

    /**
     * 网络请求出错
     */
    @Override
    public void onError(Response<String> response) {
        // Runs when the request itself fails; the receiver gets the message with the response code
        // appended, and the underlying exception is reported to Bugly.
        super.onError(response);
        if (mNeedsToast) {
            ToastUtil.showerror(mContext, "服务器出错了" + response.code());
        }
        try {
            successCallBack.onError("服务器出错了" + response.code(),requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }


        CrashReport.postCatchedException(response.getException());
    }

    @Override
    public void onFinish() {
        // Guarded because dismissing a dialog whose window has already been detached can throw.
        try {
            if (mNeedshowProgress && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
