/*
 * Shows the current household's subsistence report summary and is the entry point to editing it.
 * Each load, from autoRefresh in initData, pull-to-refresh or an EventBus message flagged
 * "WithFormDataActivity", goes through queryFormInfo, which requests the record by the HH_ID saved
 * in shared preferences. It keeps the parsed FormInfoBean, writes its hh_id and apply_hid back to
 * preferences, and fills the views through setData. The upload button hands the bean as JSON to
 * WithFormDataActivity. A popup menu on the right toolbar icon offers an upgrade check and logout.
 */
package com.fenralio.withform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.beta.Beta;
import com.fenralio.R;
import com.fenralio.main.BaseActivity;
import com.fenralio.main.LoginActivity;
import com.fenralio.tools.DensityUtil;
import com.fenralio.tools.GlideRoundTransform;
import com.fenralio.tools.SharePreferenceUtil;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.request.MyRequest;
import com.fenralio.withform.bean.FormInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainWithFormActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_left,iv_right;
    private TextView tv_title,tv_title_right,tv_title_left;
    private Toolbar toolbar;
    RefreshLayout refreshLayout;
    /**
     * Null until the first successful queryFormInfo; a failed load leaves the previous value, so
     * bt_upload must check it before use.
     */
    private FormInfoBean formInfoBean;

    /**
     * Built once in initView from pop_layout; iv_right toggles it, and the ll1 and ll2 rows inside
     * it are its two menu actions.
     */
    PopupWindow popupWindow;

    private LinearLayout linearLayout1,linearLayout2;

    private TextView textView111;
    private TextView tv_cardnumber;
    private ImageView iv_gender;
    private TextView tv_address;
    private TextView tv_dbtype;
    private TextView tv_dbmoney;
    private TextView tv_member_number;
    private TextView tv_time1;
    private TextView tv_time2;
    private Button bt_upload;
    private ImageView iv_seal;
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegister check keeps this subscriber from being registered twice if onCreate runs
        // its registration again.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_main_with_form);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        getIm().titleBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no EventBus message reaches this subscriber once
        // it is being torn down.
        if (EventBusUtils.isRegister(this)){
            EventBusUtils.unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void initView() {
        tv_title =(TextView)findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);

        iv_right = (ImageView)findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // The right icon is turned into the settings button that opens the popup menu.
        iv_right.setImageResource(R.mipmap.icon_setup);
        iv_right.setVisibility(View.VISIBLE);

        tv_title_right =(TextView)findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(this);

        tv_title_left=(TextView)findViewById(R.id.tv_title_left);
        tv_title_left.setVisibility(View.VISIBLE);
        tv_title_left.setText("低保定期报告");
        tv_title_left.setOnClickListener(this);

        tv_cardnumber =(TextView)findViewById(R.id.tv_cardnumber);
        tv_cardnumber.setOnClickListener(this);
        tv_time1 =(TextView)findViewById(R.id.tv_time1);
        tv_time1.setOnClickListener(this);
        tv_time2 =(TextView)findViewById(R.id.tv_time2);
        tv_time2.setOnClickListener(this);
        bt_upload =(Button)findViewById(R.id.bt_upload);
        bt_upload.setOnClickListener(this);

        iv_head =(ImageView)findViewById(R.id.iv_head);
        iv_head.setOnClickListener(this);

        textView111 =(TextView)findViewById(R.id.textView111);
        textView111.setOnClickListener(this);

        tv_address =(TextView)findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);

        iv_gender = (ImageView)findViewById(R.id.iv_gender) ;
        iv_gender.setOnClickListener(this);

        tv_dbtype=(TextView)findViewById(R.id.tv_dbtype) ;
        tv_dbtype.setOnClickListener(this);

        tv_dbmoney=(TextView)findViewById(R.id.tv_dbmoney) ;
        tv_dbmoney.setOnClickListener(this);

        tv_member_number=(TextView)findViewById(R.id.tv_member_number) ;
        tv_member_number.setOnClickListener(this);

        iv_seal=(ImageView)findViewById(R.id.iv_seal) ;
        iv_seal.setOnClickListener(this);

        // Inflated with a null parent, so the popup's own size comes from the PopupWindow
        // constructor below, not from this layout's root.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null, false);

        // The width of 120 dp is turned into pixels by DensityUtil.dp2px, and the height wraps the
        // content.
        popupWindow = new PopupWindow(contentView, DensityUtil.dp2px(this,120), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        linearLayout1=(LinearLayout)contentView.findViewById(R.id.ll1);
        linearLayout1.setOnClickListener(this);

        linearLayout2=(LinearLayout)contentView.findViewById(R.id.ll2);
        linearLayout2.setOnClickListener(this);


        refreshLayout =(RefreshLayout)findViewById(R.id.refreshLayout) ;
        // Pull-to-refresh and autoRefresh both land in this listener, so queryFormInfo is the
        // single loading path.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryFormInfo();

            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessageOnMainThread(EventMessage eventMessage){
        // Only the flag "WithFormDataActivity" is handled; WithFormDataActivity posts it after a
        // successful upload, and the reload then picks up the new is_report state. Other flags are
        // ignored.
        switch (eventMessage.getFlag()){
            case "WithFormDataActivity":
                initData();
                break;
        }
    }

    @Override
    public void initData() {
        // autoRefresh shows the spinner and fires the listener above, so every load goes through
        // queryFormInfo and ends in finishRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * The request key is the HH_ID read from preferences; its result replaces formInfoBean and all
     * displayed values.
     */
    public void queryFormInfo() {
        MyRequest myRequest = new MyRequest(this, new SuccessCallBack() {
            @Override
            public void onSuccess(Object obj, int code) {


                // The response object is turned into text with toString and parsed as JSON into
                // FormInfoBean.
                formInfoBean=JSON.parseObject(obj.toString(),FormInfoBean.class);
                // The HH_ID and APPLY_ID preference keys are overwritten with the ids from the
                // response, so later requests, including the next refresh, use the server's
                // values.
                SharePreferenceUtil.INSTANCE.setValue(MainWithFormActivity.this,SharePreferenceUtil.INSTANCE.getHH_ID(),formInfoBean.getHh_id());
                SharePreferenceUtil.INSTANCE.setValue(MainWithFormActivity.this,SharePreferenceUtil.INSTANCE.getAPPLY_ID(),formInfoBean.getApply_hid());
                setData();

                // The refresh indicator is finished only after setData has filled the views.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Object obj, int code) {
                // On failure only the spinner is stopped; the views and formInfoBean keep whatever
                // the last successful load set.
                refreshLayout.finishRefresh();
            }
        });
        myRequest.query_user(SharePreferenceUtil.INSTANCE.getString(MainWithFormActivity.this,SharePreferenceUtil.INSTANCE.getHH_ID()));
    }

    /**
     * Copies fields from the bean's FamilyBasicInfo into the views; it needs a non-null
     * formInfoBean and is called only from the success callback.
     */
    public void setData() {
        textView111.setText(formInfoBean.getFamilyBasicInfo().getHouse_name());
        tv_cardnumber.setText(formInfoBean.getFamilyBasicInfo().getHouse_idcard());
        // "1" selects the male icon, as on the edit screen; any other value shows the female one.
        if (formInfoBean.getFamilyBasicInfo().getHouse_gender().equals("1")) {
            iv_gender.setImageResource(R.mipmap.icon_male);
        } else {
            iv_gender.setImageResource(R.mipmap.icon_female);
        }
        tv_address.setText(formInfoBean.getFamilyBasicInfo().getUnitname());

        tv_dbtype.setText(formInfoBean.getFamilyBasicInfo().getDb_type());

        tv_dbmoney.setText(formInfoBean.getFamilyBasicInfo().getDb_money());

        // The member count is the size of the family member list, turned into a string; for
        // example three members show "3".
        tv_member_number.setText(formInfoBean.getFamilyMembers().size() + "");

        tv_time1.setText(formInfoBean.getFamilyBasicInfo().getLast_time());

        tv_time2.setText(formInfoBean.getFamilyBasicInfo().getNext_time());

        // The photo is fitted inside 300x300 pixels and GlideRoundTransform(3) is applied to it
        // before it goes into iv_head.
        RequestOptions myOptions = new RequestOptions()
                .centerInside()
                .override(300, 300)
                .transform(new GlideRoundTransform(3));
        Glide.with(this).load(formInfoBean.getFamilyBasicInfo().getPhoto_path()).apply(myOptions).into(iv_head);

        // Only the value "1" counts as already reported: the seal shows and the upload button
        // hides. Any other value reverses both.
        if(formInfoBean.getFamilyBasicInfo().getIs_report().equals("1")){
            iv_seal.setVisibility(View.VISIBLE);
            bt_upload.setVisibility(View.GONE);
        }else{
            iv_seal.setVisibility(View.GONE);
            bt_upload.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_upload:
                // The whole bean goes to the edit screen as a JSON string under "data";
                // WithFormDataActivity.initData parses it back.
                if(formInfoBean!=null){
                    startActivity(new Intent(MainWithFormActivity.this,WithFormDataActivity.class)
                            .putExtra("data",JSON.toJSONString(formInfoBean)));
                }else {
                    Toast.makeText(this,"查询数据失败",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_right:
                // The same icon both opens and closes the menu, anchored below iv_right.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    popupWindow.showAsDropDown(iv_right);
                }
                break;
            case R.id.ll1:
                // Beta.checkUpgrade runs Bugly's update check before the menu closes.
                Beta.checkUpgrade();
                popupWindow.dismiss();

                break;
            case R.id.ll2:
                popupWindow.dismiss();
                // Saved preferences, including HH_ID, are cleared before the login screen opens.
                SharePreferenceUtil.INSTANCE.deletShare();
                Intent intent = new Intent(MainWithFormActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task and
                // removes this activity, so Back cannot return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
