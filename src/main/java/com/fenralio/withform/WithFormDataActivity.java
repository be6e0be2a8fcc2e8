/*
 * Edits a household report passed in as JSON and sends it to the server. initData restores the
 * FormInfoBean from the "data" extra and shows the head of household's name, id card, gender and
 * photo. Three section labels open editor screens with one part of the bean as JSON. Those screens
 * post EventBus messages whose flag names the screen, and the handler swaps that part into the
 * bean. Saving uploads with situation 2 and no file; reporting first checks member certification,
 * then takes a signature from WritePadDialog and uploads with situation 1 and the signature file.
 * A successful upload posts the "WithFormDataActivity" message that makes MainWithFormActivity
 * reload, then finishes.
 */
package com.fenralio.withform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenralio.R;
import com.fenralio.main.BaseActivity;
import com.fenralio.tools.GlideRoundTransform;
import com.fenralio.tools.ToastUtil;
import com.fenralio.tools.http.callback.SuccessCallBack;
import com.fenralio.tools.http.request.MyRequest;
import com.fenralio.tools.http.request.ResponseResult;
import com.fenralio.tools.sign.DialogListener;
import com.fenralio.tools.sign.WritePadDialog;
import com.fenralio.withform.bean.FamilyBasicInfo;
import com.fenralio.withform.bean.FamilyMember;
import com.fenralio.withform.bean.FormInfoBean;
import com.fenralio.withform.bean.HouseOtherData;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithFormDataActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "WithFormDataActivity";
    private Toolbar toolbar;
    private ImageView iv_left;
    private TextView tv_title, tv_title_left;
    private ImageView iv_gender;
    private ImageView imageView2;
    private TextView textView;
    private TextView textView2;
    private TextView textView5;
    private TextView textView10;
    private TextView textView15;
    /**
     * Starts as an empty bean and is replaced in initData; the event handler and every upload use
     * this one instance.
     */
    FormInfoBean formInfoBean = new FormInfoBean();
    private TextView tv_upload, tv_save;
    /**
     * Created the first time a report passes the certification check and reused for later
     * attempts.
     */
    private WritePadDialog writePadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_with_form_data);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        getIm().titleBar(toolbar);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        iv_left.setImageResource(R.mipmap.icon_back);
        iv_left.setVisibility(View.VISIBLE);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_left.setVisibility(View.VISIBLE);
        // The cast needs tv_title_left's parent to be a RelativeLayout, and setMargins takes
        // pixels, so the 80-pixel left margin clears the back icon differently on each screen
        // density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title_left.getLayoutParams();
        layoutParams.setMargins(80, 0, 0, 0);
        tv_title_left.setLayoutParams(layoutParams);
        tv_title_left.setText("低保定期报告");
        tv_title_left.setOnClickListener(this);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setOnClickListener(this);
        textView10 = (TextView) findViewById(R.id.textView10);
        textView10.setOnClickListener(this);
        textView15 = (TextView) findViewById(R.id.textView15);
        textView15.setOnClickListener(this);
        tv_upload = (TextView) findViewById(R.id.tv_upload);
        tv_upload.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.textView);
        textView.setOnClickListener(this);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setOnClickListener(this);
        iv_gender = (ImageView) findViewById(R.id.iv_gender);
        iv_gender.setOnClickListener(this);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // The "data" extra must hold FormInfoBean JSON; MainWithFormActivity supplies it from its
        // upload button.
        formInfoBean = JSON.parseObject(getIntent().getStringExtra("data"), FormInfoBean.class);
        textView.setText(formInfoBean.getFamilyBasicInfo().getHouse_name());
        textView2.setText(formInfoBean.getFamilyBasicInfo().getHouse_idcard());
        if (formInfoBean.getFamilyBasicInfo().getHouse_gender().equals("1")) {
            iv_gender.setImageResource(R.mipmap.icon_male);
        } else {
            iv_gender.setImageResource(R.mipmap.icon_female);
        }
        RequestOptions myOptions = new RequestOptions()
                .centerInside()
                .override(300, 300)
                .transform(new GlideRoundTransform(3));
        Glide.with(this).load(formInfoBean.getFamilyBasicInfo().getPhoto_path()).apply(myOptions).into(imageView2);
    }

    @Override
    protected void onDestroy() {
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Each case replaces the matching part of formInfoBean with the edited object from the posted
     * message. The views filled in initData are not redrawn here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessageOnMainThread(EventMessage eventMessage) {
        switch (eventMessage.getFlag()) {
            case "HouseBasicInfoActivity":
                FamilyBasicInfo familyBasicInfo = (FamilyBasicInfo) eventMessage.getEvent();
                formInfoBean.setFamilyBasicInfo(familyBasicInfo);
                break;
            case "HouseMemInfoActivity":
                ArrayList<FamilyMember> familyMembers = (ArrayList<FamilyMember>) eventMessage.getEvent();
                formInfoBean.setFamilyMembers(familyMembers);
                break;
            case "HouseSpendingActivity":
                // Only messages with code 2 are applied. Property, income-spending and support
                // data are then copied over together from the one HouseOtherData.
                if (eventMessage.getCode() == 2) {
                    HouseOtherData houseOtherData = (HouseOtherData) eventMessage.getEvent();
                    formInfoBean.setSupportBeans(houseOtherData.getSupportBeans());
                    formInfoBean.setFamilyPropertyInfo(houseOtherData.getFamilyPropertyInfo());
                    formInfoBean.setIncomeSpendingInfo(houseOtherData.getIncomeSpendingInfo());
                }
                break;

        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.textView5:
                // Basic info is sent as JSON under "familyBasicInfo"; the edited copy comes back
                // through the "HouseBasicInfoActivity" event.
                startActivity(new Intent(WithFormDataActivity.this, HouseBasicInfoActivity.class).
                        putExtra("familyBasicInfo", JSON.toJSONString(formInfoBean.getFamilyBasicInfo())));
                break;
            case R.id.textView10:
                // The member editor also gets hh_id besides the member list JSON; its changes
                // return through the "HouseMemInfoActivity" event.
                startActivity(new Intent(WithFormDataActivity.this, HouseMemInfoActivity.class)
                        .putExtra("familyMembers", JSON.toJSONString(formInfoBean.getFamilyMembers()))
                        .putExtra("hh_id", formInfoBean.getHh_id()));
                break;
            case R.id.textView15:
                // Property, income-spending and support data are packed into one HouseOtherData so
                // the next screen gets them as a single JSON extra.
                HouseOtherData houseOtherData = new HouseOtherData();
                houseOtherData.setFamilyPropertyInfo(formInfoBean.getFamilyPropertyInfo());
                houseOtherData.setIncomeSpendingInfo(formInfoBean.getIncomeSpendingInfo());
                houseOtherData.setSupportBeans(formInfoBean.getSupportBeans());
                startActivity(new Intent(WithFormDataActivity.this, HouseDefenseActivity.class)
                        .putExtra("houseOtherData", JSON.toJSONString(houseOtherData)));
                break;


            case R.id.tv_save:
                Log.e("上传", JSON.toJSONString(formInfoBean));
                // Saving skips both the certification check and the signature, and sends situation
                // 2 with a null file.
                upload_data(2,null);
                break;
            case R.id.tv_upload:
                // every member that needs certification must be certified before reporting
                boolean isfalse = false;
                // Only members whose certification_type is "0" are checked, and only the is_select
                // of their first DbChangeItem counts. For example, with two members of types "1"
                // and "0", where the second's first item is unselected, the loop stops at the
                // second member and shows the warning. An empty member list passes straight to
                // signing.
                for(int i=0;i<formInfoBean.getFamilyMembers().size();i++){
                    FamilyMember familyMember=formInfoBean.getFamilyMembers().get(i);
                    if("0".equals(familyMember.getCertification_type())){
                        if (!familyMember.getDbChangeItem().get(0).isIs_select()){
                            isfalse=true;
                            break;
                        }                        }
                }
                if(isfalse){
                    ToastUtil.showwarning(this,"成员需全部认证通过后才可上报");
                    return;
                }
                if (writePadDialog == null) {
                    // The dialog hands back the signature as an Object that is cast to File and
                    // uploaded with situation 1.
                    writePadDialog = new WritePadDialog(this, new DialogListener() {

                        @Override
                        public void refreshActivity(Object object) {
                            File file = (File) object;
                            upload_data(1,file);

                        }

                    });
                }
                writePadDialog.show();
                break;

        }
    }

    /**
     * situation and file are passed unchanged to MyRequest.up_user_data along with the whole bean.
     * The callers use 1 with a signature file when reporting and 2 with null when saving.
     */
    private void upload_data(int situation,File file) {
        MyRequest myRequest = new MyRequest(this, new SuccessCallBack() {
            @Override
            public void onSuccess(Object obj, int code) {
                // The success result is cast to ResponseResult, and its message is shown as the
                // toast.
                ResponseResult responseResult = (ResponseResult) obj;
                Toast.makeText(WithFormDataActivity.this, responseResult.message, Toast.LENGTH_SHORT).show();
                // This flag is the one MainWithFormActivity listens for to reload its summary
                // before this screen closes.
                EventBusUtils.post(new EventMessage(0, "WithFormDataActivity"));
                WithFormDataActivity.this.finish();

            }

            @Override
            public void onError(Object obj, int code) {


            }
        });
        myRequest.up_user_data(formInfoBean, file, situation);

    }
}
