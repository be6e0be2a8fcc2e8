/*
 * Base for classes that send HTTP requests through OkGo and receive the result as a string body
 * tied to an integer request code. Each request helper first checks connectivity; when offline it
 * optionally toasts and calls onRequestError at once. Otherwise it sends the call with a
 * StringDialogCallback that receives this object as its SuccessCallBack. That callback later calls
 * onSuccess or onError here, which forward to the abstract onRequestSuccess and onRequestError a
 * subclass implements, so the request code is how a subclass tells its requests apart.
 */
package com.fenralio.tools.http.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.fenralio.tools.ToastUtil;
import com.fenralio.tools.http.callback.StringDialogCallback;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.request.ResponseResult;

import java.io.IOException;

public abstract class IBaseRequest implements SuccessCallBack {

    protected Context mContext;
    protected SuccessCallBack successCallBack;

    public abstract void onRequestSuccess(String body,int requestCode) throws IOException;
    public abstract void onRequestError(Object e,int requestCode)throws IOException;

    public IBaseRequest(Context mContext) {
        this.mContext=mContext;

    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkConnected(Context context) {
        // Returns false for a null context or when there is no active network, so requests fail
        // fast on the offline path.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable()&&mNetworkInfo.isConnected();
            }
        }
        return false;
    }


    /**
     * The four-argument form shows a toast on failure; the five-argument overload lets the caller
     * turn that off.
     */
    protected void postRequestForCode(String url, HttpParams params, int resultCode,boolean needshowProgress) {
        PostRequest(url, params, resultCode,needshowProgress,true);
    }


    /**
     * @param url
     * @param params
     * @param resultCode
     * @param needshowProgress
     */
    protected void postRequestForCodeFromData(String url, HttpParams params, int resultCode,boolean needshowProgress) {
        // Same as postRequestForCode but sends the parameters as a multipart body.
        PostRequestFromData(url, params, resultCode,needshowProgress,true);
    }


    protected void postRequestForCode(String url, HttpParams params, int resultCode,boolean needshowProgress,boolean needsToast) {
        PostRequest(url, params, resultCode,needshowProgress,needsToast);
    }

    protected void getRequestForCode(String url, HttpParams params, int resultCode,boolean needshowProgress) {
        // getRequest takes params before url, the reverse of these public helpers.
        getRequest(params, url, resultCode,needshowProgress,true);
    }

    protected void getRequestForCode(String url, HttpParams params, int resultCode,boolean needshowProgress,boolean needsToast) {
        getRequest(params, url, resultCode,needshowProgress,needsToast);
    }

    /**
     * 处理访问后的返回结果
     *
     * @param classz
     * @param response
     */
    protected void handleResult(Class classz, String response, int RequestCode) {
        // classz is the target type for fastjson. successCallBack is not assigned in this class,
        // so a subclass must set it before calling any handle method. Any parse or callback
        // exception ends in an error toast instead of propagating.
        try {
            Object object = JSON.parseObject(response, classz);
            successCallBack.onSuccess(object, RequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showerror(mContext,"数据解析出错");
        }
    }


    //返回数据为data
    protected void handleResult_for_data(String response, int RequestCode) {
        try {
            // Parses the common response envelope and passes only its data part on, for endpoints
            // whose payload sits in data.
            ResponseResult responseResult = JSON.parseObject(response, ResponseResult.class);
            successCallBack.onSuccess(responseResult.getData(), RequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showerror(mContext,"数据解析出错");
        }
    }


    /**
     * 处理访问失败后的返回结果
     *
     * @param response
     */
    protected void handleError(Object response, int RequestCode) {
        try {
            // Exceptions thrown by the receiver are logged and swallowed.
            successCallBack.onError(response, RequestCode);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * 公共方法
     *
     * @param Url
     * @param params
     */
    private void PostRequest(String Url, HttpParams params, int RequestCode,boolean needshowProgress, boolean needsToast) {
        if (!isNetWorkConnected(mContext)) {
            if (needsToast){
                ToastUtil.showerror(mContext,"网络不可用");
            }
            try {
                // The failure goes straight to the subclass with the request code, without passing
                // through StringDialogCallback, so no progress dialog is shown.
                onRequestError("网络不可用",RequestCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // The request code doubles as the OkGo tag, so requests can be cancelled by that code; the
        // empty braces subclass the abstract StringDialogCallback.
        OkGo.<String>post(Url)
            .tag(RequestCode)
            .params(params)
            .execute(new StringDialogCallback(mContext, needshowProgress, needsToast,RequestCode,this) {});

    }


    private void PostRequestFromData(String Url, HttpParams params, int RequestCode,boolean needshowProgress, boolean needsToast) {
        if (!isNetWorkConnected(mContext)) {
            if (needsToast){
                ToastUtil.showerror(mContext,"网络不可用");
            }
            try {
                onRequestError("网络不可用",RequestCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        OkGo.<String>post(Url)
            .tag(RequestCode)
            .params(params)
           .isMultipart(true)
            .execute(new StringDialogCallback(mContext, needshowProgress, needsToast,RequestCode,this) {});

    }
    private void getRequest(HttpParams params, String Url, int resultCode,boolean needshowProgress, boolean needsToast) {

        if (!isNetWorkConnected(mContext)) {
            if (needsToast){
                ToastUtil.showerror(mContext,"网络不可用");
            }
            try {
                onRequestError("网络不可用",resultCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        OkGo.<String>get(Url)
                .tag(resultCode)
                .params(params)
                .execute(new StringDialogCallback(mContext, needshowProgress, needsToast,resultCode,this) {});



    }





    @Override
    public void onSuccess(Object response, int RequestCode) {
        try{
            // The callback passes the raw body string, so toString hands the same text to the
            // subclass.
            onRequestSuccess(response.toString(),RequestCode);
        }catch (IOException e){
            e.printStackTrace();
        }


    }

    @Override
    public void onError(Object response, int RequestCode) {

        try {
            // response is either an error message string or whatever StringDialogCallback
            // supplies, such as the server's message.
            onRequestError(response,RequestCode);
        }catch (IOException e){
            e.printStackTrace();
        }

    }
}
