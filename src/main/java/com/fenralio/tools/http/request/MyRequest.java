/*
 * Builds and sends HTTP requests for login, reading a household's user details, uploading form
 * data with an optional signature file, and uploading member images. Each reply comes back by its
 * Urls request code. Every request packs its fields into one JSON object, sent as the single form
 * parameter "json". Every request except login first merges in the stored user id through
 * addUserParameter. Replies arrive in onRequestSuccess or onRequestError under the code they were
 * sent with, and only the four codes used here are handled.
 */
package com.fenralio.tools.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.http.base.IBaseRequest;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.requestbean.UserParameter;
import com.fenralio.tools.http.url.Urls;
import com.fenralio.withform.bean.FormInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyRequest extends IBaseRequest {
    /**
     * Sets the inherited mContext and successCallBack after super; mContext is later passed to
     * SharePreferenceUtil in addUserParameter.
     */
    public MyRequest(Context mContext, SuccessCallBack successCallBack) {
        super(mContext);
        this.mContext = mContext;
        this.successCallBack = successCallBack;

    }


    /**
     * 处理请求成功的结果
     *
     * @param s           请求结果
     * @param requestCode 请求标识
     */
    @Override
    public void onRequestSuccess(String s, int requestCode) {
        // Picks the handler by code: the upload-data reply goes to handleResult with
        // ResponseResult as the target type, the login, query and image replies go to
        // handleResult_for_data, and any other code is dropped with no callback.
        switch (requestCode) {
            case Urls.LOGIN_CODE:
                handleResult_for_data(s, requestCode);
                break;
            case Urls.QUERY_USER_CODE:
                handleResult_for_data(s, requestCode);
                break;
            case Urls.UP_USER_DATA_CODE:
                handleResult(ResponseResult.class, s, requestCode);
                break;
            case Urls.UP_MEMBER_IMAGE_CODE:
                handleResult_for_data(s, requestCode);
                break;
        }
    }

    /**
     * 处理请求失败的结果
     *
     * @param o           请求的返回结果
     * @param requestCode 请求标识
     */
    @Override
    public void onRequestError(Object o, int requestCode) {
        // Every known code makes the same handleError call, so the cases differ only by label; an
        // unknown code is ignored.
        switch (requestCode) {
            //登陆
            case Urls.LOGIN_CODE:
                handleError(o, requestCode);
                break;
            //查询用户基本信息
            case Urls.QUERY_USER_CODE:
                handleError(o, requestCode);
                break;
            //上传用户基本信息
            case Urls.UP_USER_DATA_CODE:
                handleError(o, requestCode);
                break;
            //上传用户头像
            case Urls.UP_MEMBER_IMAGE_CODE:
                handleError(o, requestCode);
                break;
        }
    }


    /**
     * 登陆
     *
     * @param hname     用户名
     * @param hidentity 身份证号
     */
    public void postLogin(String hname, String hidentity) {
        // Unlike the other requests, the login payload carries only these two arguments and no
        // stored user id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hname", hname);
        jsonObject.put("hidentity", hidentity);
        HttpParams httpParams = new HttpParams();
        // The server gets the whole payload as one JSON string in the form field named json, not
        // as separate form fields.
        httpParams.put("json", jsonObject.toJSONString());
        postRequestForCode("https://report-server.example:9001/appdb/regularReport.do?action=login", httpParams, Urls.LOGIN_CODE, true);
    }

    /**
     * 查询用户信息
     *
     * @param hhId 户标识
     */
    public void query_user(String hhId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hh_id", hhId);
        // addUserParameter returns a new object rather than changing its argument, so the result
        // must be reassigned or the user id would not be sent.
        jsonObject = addUserParameter(jsonObject);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", jsonObject.toJSONString());
        postRequestForCode("https://report-server.example:9001/appdb/regularReport.do?action=detail", httpParams, Urls.QUERY_USER_CODE, false);
    }

    /**
     * 上传用户信息
     *
     * @param formInfoBean 要上传的信息以及用户信息
     */
    public void up_user_data(FormInfoBean formInfoBean, File sign_file, int uploadState) {
        JSONObject jsonObject = (JSONObject) JSON.toJSON(formInfoBean);
        jsonObject = addUserParameter(jsonObject);
        // Put after the user fields, so it overwrites any state key from the bean; the int is sent
        // as text, e.g. 2 becomes "2".
        jsonObject.put("state", uploadState + "");
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", jsonObject.toJSONString());
        // With no signature file the request carries only the json field.
        if (sign_file != null)
            httpParams.put("sign_file", sign_file);
        postRequestForCodeFromData("https://report-server.example:9001/appdb/regularReport.do?action=up", httpParams, Urls.UP_USER_DATA_CODE, true);
    }

    /**
     * 上传用户头像
     *
     * @param hhid      户代号
     * @param memid     用户Id
     * @param imagePath 头像图片的路径
     */
    public void up_user_image(String hhid, String memid, String imagePath) {
        JSONObject userData = new JSONObject();
        userData.put("hhid", hhid);
        userData.put("memid", memid);
        userData = addUserParameter(userData);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", userData.toJSONString());
        httpParams.put("img", new File(imagePath));
        postRequestForCode("https://report-server.example:9001/appdb/regularReport.do?action=head", httpParams, Urls.UP_MEMBER_IMAGE_CODE, true);
    }

    /**
     * 上传用户头像
     *
     * @param hhid      户代号
     * @param memid     用户Id
     * @param imagePath 头像图片的路径
     */
    public void up_user_files(String hhid, String memid, String[] imagePath) {
        // Same payload and endpoint as up_user_image, but any number of files go under the one img
        // key; the reply shares UP_MEMBER_IMAGE_CODE, so the callbacks cannot tell the two uploads
        // apart.
        JSONObject userData = new JSONObject();
        userData.put("hhid", hhid);
        userData.put("memid", memid);
        userData = addUserParameter(userData);
        HttpParams httpParams = new HttpParams();
        httpParams.put("json", userData.toJSONString());
        List<File> files = new ArrayList<File>();
        // imagePath must not be null; an empty array gives an empty file list and the json field
        // is still sent.
        for (int i = 0; i < imagePath.length; i++) {
            files.add(new File(imagePath[i]));
        }

        httpParams.putFileParams("img", files);
        postRequestForCode("https://report-server.example:9001/appdb/regularReport.do?action=head", httpParams, Urls.UP_MEMBER_IMAGE_CODE, true);
    }

    /**
     * 将用户标识加入到json数据中
     *
     * @param jsonObject 原始要上传的json数据
     * @return 上传用户信息
     */
    private JSONObject addUserParameter(JSONObject jsonObject) {
        // Copies into a fresh object so the caller's JSON stays unchanged; the caller's keys go in
        // first, so any key that UserParameter also serializes is overwritten by it.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.putAll(jsonObject);
        UserParameter userParameter = new UserParameter();
        // The user id is read from shared preferences under the key returned by getUSERID().
        userParameter.setUserid(SharePreferenceUtil.INSTANCE.getString(mContext, SharePreferenceUtil.INSTANCE.getUSERID()));
        jsonObject1.putAll((JSONObject) JSONObject.toJSON(userParameter));
        return jsonObject1;
    }
}
