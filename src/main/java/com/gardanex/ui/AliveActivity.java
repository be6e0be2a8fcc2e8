/*
 * Runs a liveness check: the screen opens a camera preview, starts the face engine on a background
 * thread, and lets the user start or stop detection with one button. The detection view reports
 * progress, pose prompts and completion through resultCallback. That callback drives a two-step
 * progress bar and speaks each new pose prompt aloud. On completion it posts an event carrying the
 * member id and two image paths, then finishes. Engine setup first tries a stored key code and
 * otherwise asks a remote licence server for one; either success loads the reference feature from
 * the photo read in initView.
 */
package com.gardanex.ui;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baseeasy.eventbuslib.CertificationEventData;
import com.baseeasy.eventbuslib.eventbus.EventBusUtils;
import com.baseeasy.eventbuslib.eventbus.EventMessage;
import com.baseeasy.ttslibrary.TTSUtils;
import com.gardanex.R;
import com.gardanex.faceRec.FaceCoreHelper;
import com.gardanex.faceRec.FacePoseCoreHelper;
import com.gardanex.faceRec.HWFaceClient;
import com.gardanex.facepose.HWFaceDetectShowView;
import com.gardanex.facepose.IResultCallback;
import com.gardanex.utils.BitmapAndStringUtils;
import com.gardanex.utils.CameraHelper;
import com.fenralio.tools.ToastUtil;

import java.io.File;

public class AliveActivity extends AppCompatActivity implements IResultCallback,View.OnClickListener {

	/**
	 * Preview resolution handed to the detection view's SDK initialisation.
	 */
	private static int PIXEL_WIDTH=320;//像素宽度
	private static int PIXEL_HEIGHT=240;//像素高度
	private HWFaceDetectShowView detectview;//人脸检测实例
	private ProgressBar PB_OrderProgress;
	/**
	 * Prefix for the two result images; completion appends uid plus "1" or "2" and ".jpg", so uid
	 * "42" gives path + "421.jpg" and path + "422.jpg".
	 */
	private String path= Environment.getExternalStorageDirectory() + "/withform/IMG/";
	private TextView tv_order_show,tv_title;
	private Button btn_detect_result;
	private ImageView iv_left,iv_changecamera,iv_light;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{

			}
		}
	};
	private int cameraStyle = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alive);
		// The launching intent must carry extras, otherwise getExtras() returns null and this
		// throws; the id card value becomes uid, which names the result images.
		uid=getIntent().getExtras().getString("idcard");
		is_faceContrast=getIntent().getExtras().getBoolean("is_faceContrast",true);

		// With one camera index 0 is used, otherwise index 1; cameraStyle must be set here because
		// initView passes it to onInitSDK.
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		if (Camera.getNumberOfCameras() == 1)
		{
			cameraStyle =0;
			Camera.getCameraInfo(cameraStyle, cameraInfo);
		}else {
			cameraStyle =1;
			Camera.getCameraInfo(cameraStyle, cameraInfo);
		}
		// Order matters: initView needs cameraStyle, uid and is_faceContrast, initEvents needs the
		// views, and initData starts the engine thread that reads detectview.pHandle.
		initView();
		initEvents();
		initData();
	}
	private void initView(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		iv_left=(ImageView) findViewById(R.id.iv_left);
		btn_detect_result=(Button) findViewById(R.id.btn_detect_result);//检测按钮
		tv_order_show=(TextView) findViewById(R.id.tvwShow);//提示
		PB_OrderProgress = (ProgressBar)findViewById(R.id.progressBar1);
		PB_OrderProgress.setVisibility(View.VISIBLE);
		// Progress runs from 0 to 2, and resultCallback applies its value argument directly.
		PB_OrderProgress.setMax(2);
		PB_OrderProgress.setProgress(0);
		detectview=(HWFaceDetectShowView) findViewById(R.id.detect_show_view);
		detectview.onInitSDK(PIXEL_WIDTH, PIXEL_HEIGHT,cameraStyle);//初始化SDK
		detectview.setUid(uid);
		detectview.setFaceContrast(is_faceContrast);
		// The reference photo is read as Base64 from a fixed path; fileToBase64 returns an empty
		// string if the file can't be read.
		detectview.setBitstr(BitmapAndStringUtils.fileToBase64(new File("/mnt/sdcard/wltlib/zp.bmp")));
		detectview.setSurfaceView((SurfaceView)findViewById(R.id.surface_view));
		iv_changecamera=(ImageView) findViewById(R.id.iv_changecamera);
		iv_light=(ImageView) findViewById(R.id.iv_light);
	}
	private void initEvents(){
		iv_left.setOnClickListener(this);
		// The detect button has its own listener keyed on its label, separate from this activity's
		// onClick, which handles the icons.
		btn_detect_result.setOnClickListener(clickListener);//检测点击事件
	    detectview.onResultCallback(this);
		iv_changecamera.setOnClickListener(this);
		iv_light.setOnClickListener(this);
	}
	private TTSUtils tts;
	private void initData(){
		tts= TTSUtils.getInstance(AliveActivity.this);
		tts.init(false);
		iv_left.setVisibility(View.VISIBLE);
		tv_title.setText("");
		btn_detect_result.setText("开始检测");
		tv_order_show.setText("提示:请开始检测");
		// Licensing and engine setup run off the main thread because InitFaceClient may contact
		// the server.
		new Thread(NetThreadRun).start();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(detectview!=null)
			detectview.onReleaseSDK();
		HWFaceClient.ReleaseFaceClient();
		FacePoseCoreHelper.HwReleaseFace();
		// tts is assigned in initData, so this relies on onCreate having completed.
		tts.destory();
	}

	Runnable NetThreadRun = new Runnable()
	{
		@Override
		public void run()
		{
			updateKeyLience();
		}
	};
	private String uid="0";
	private Boolean is_faceContrast=true;
	/**
	 * update_msg.what ends as 0 when the server can't be reached and 3 when key retrieval or
	 * HwInitFace fails; otherwise it keeps 2 or 3 from InitFaceEngine. Example: InitFaceEngine
	 * returns 1, a key is stored and HwInitFace returns 0, so what stays 3.
	 */
	void updateKeyLience()
	{
		int isRel = HWFaceClient.InitFaceEngine(AliveActivity.this);
		Message update_msg = new Message();
		if(0 == isRel)
		{
			update_msg.what = 2;
		}
		else
		{
			update_msg.what = 3;
		}
		//如果已经获取授权码，则进行人脸引擎鉴权等操作
		if(0 == HWFaceClient.GetKeyCode() && HWFaceClient.bpKeyCode != null)
		{
			//人脸识别引擎初始化
			int nResult = FaceCoreHelper.HwInitFace(detectview.pHandle,
					HWFaceClient.bpKeyCode,AliveActivity.this);
			if(nResult != 0)
			{//初始化失败
				update_msg.what = 3;
			}
			else
			{//初始化成功
				detectview.initThisFeature();//获取参考图特征
			}
		}
		else
		{//访问远程授权服务器
			// Requests a key from the remote licence server; -1 means the request failed.
			int nResult = HWFaceClient.InitFaceClient("203.0.113.10", 8888,AliveActivity.this);
			if(-1 == nResult)
			{//访问服务器失败
				update_msg.what = 0;
			}
			else
			{//访问服务器成功
				// The key is checked again after the server call, since only then may it be
				// present.
				if(0 == HWFaceClient.GetKeyCode() && HWFaceClient.bpKeyCode != null)
				{
					//初始化引擎
					nResult = FaceCoreHelper.HwInitFace(detectview.pHandle,
							HWFaceClient.bpKeyCode,AliveActivity.this);
					if(nResult != 0)
					{//初始化失败
						update_msg.what = 3;
					}
					else
					{//初始化成功
						detectview.initThisFeature();//获取参考图特征
					}
				}
				else
				{
					update_msg.what = 3;
				}
			}
		}
		// Delivers the outcome code to the main thread through handler.
		handler.sendMessage(update_msg);
	}
	private void startLiveDetect()
	{
		if(detectview != null)
			detectview.onReInitSDK();
		detectview.bStartRec=true;
		//覆盖进度条显示
		PB_OrderProgress.setMax(2);
		PB_OrderProgress.setProgress(0);
	
	}
    @Override
    protected void onPause() {
    	super.onPause();
    	// Leaving the screen ends the activity, so a paused check is never resumed.
    	this.finish ();
    }
    @Override
    protected void onResume() {
    	super.onResume();
   	 	// Preview restarts on every resume with the camera chosen in onCreate.
   	 	detectview.onStartPreview(cameraStyle);
    }
    @Override
	public void resultCallback(int status, int value, String hint) { //检测结果回调函数 status:有多重状态  value:状态为进度时的进度值  hint:状态为提示时的提示语
		
		switch (status) 
		{
		case 0:// 进度
			PB_OrderProgress.setProgress(value);
			tv_order_show.setText(hint);
			break;
		case 1: // 刷新按钮的状态
			// If the reference feature failed, detection stops and the button is disabled once;
			// isThisRefFeatureError records that so later status-1 callbacks skip it. Otherwise
			// the button is reset and enabled.
			if(detectview.isthisRefFeatureError())
			 {
			   if (detectview.isthisRefFeatureError()==!isThisRefFeatureError) 
			   {
				   stopLiveDetect();
				   btn_detect_result.setText("开始检测");
				   btn_detect_result.setEnabled(false);
				   isThisRefFeatureError=detectview.isthisRefFeatureError();
			    }
			 }
			else{
				stopLiveDetect();
				btn_detect_result.setText("开始检测"); 
				btn_detect_result.setEnabled(true);
			}
			tv_order_show.setText(hint);
			break;
		case 2: // 提示
			//语音播放动作指令
			if(value>0&&value<6)
			{
				if (value==1) {
					strSpeaks="请正视摄像头";
					tv_order_show.setText("姿态提醒..."+ strSpeaks);
				}else if (value==2) {
					strSpeaks="请将头向左微微转动";
					tv_order_show.setText("姿态提醒..."+ strSpeaks);
				}else if (value==3) {
					strSpeaks="请将头向右微微转动";
					tv_order_show.setText("姿态提醒..."+ strSpeaks);
				}else if (value==4) {
					strSpeaks="请张嘴";
					tv_order_show.setText("姿态提醒..."+ strSpeaks);
				}else if (value==5) {
					strSpeaks="请闭眼1秒";
					tv_order_show.setText("姿态提醒..."+ strSpeaks);
				}		 
				//tts播放器动作指令
				if (strSpeaks!= strSpeaks2) 
				{
					strSpeaks2=strSpeaks;
					//判断播放
					if (tts.isSpeak()) 
					{
						tts.stop();
					}
					tts.speak(strSpeaks);
				}
			}
			break;
		case 3: // 提示
			PB_OrderProgress.setProgress(value);
			tv_order_show.setText(hint);
			break;
		case 4: // 结束
			PB_OrderProgress.setProgress(value);
			tv_order_show.setText(hint);
			ToastUtil.showsuccess(AliveActivity.this, "活体检测完成");
			// Returns RESULT_OK and posts the member id with both image paths on the event bus
			// under code 1 before closing.
			setResult(RESULT_OK);

			CertificationEventData certificationEventData=new CertificationEventData();
			certificationEventData.setMember_id(uid);
			certificationEventData.setImage1(path+uid+"1"+".jpg");
			certificationEventData.setImage2(path+uid+"2"+".jpg");
			EventBusUtils.post(new EventMessage<CertificationEventData>(1,"AliveActivity",certificationEventData));
			finish();
			break;
		
		}
	}

	private void stopLiveDetect()
	{
		if(detectview != null)
			detectview.onStopDetect();
		//覆盖进度条显示
		PB_OrderProgress.setMax(2);
		PB_OrderProgress.setProgress(0);
	}
	private boolean isThisRefFeatureError=false;
	private String strSpeaks="";
	private String strSpeaks2="";
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Button btn=(Button) v;
			// The button's text serves as its state: 开始检测 starts detection, 关闭检测 stops it.
			if ("开始检测".equals(btn.getText())) {
				startLiveDetect();
				btn_detect_result.setText("关闭检测"); 
			}else
			 if ("关闭检测".equals(btn.getText())) {
				stopLiveDetect();
				btn_detect_result.setText("开始检测"); 
			}
		}
	};	
/**
 * Switch-icon state: 0 means the default camera is selected next, 1 means the front camera.
 */
private int cameratype=0;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			this.finish();
		} else if (id == R.id.iv_changecamera) {
			// Switching is ignored with a single camera or while detection runs.
			if(Camera.getNumberOfCameras()==1) return;
			if (cameratype == 0&&!detectview.bStartRec) {
				detectview.resetCamera();
				detectview.cameraStyle = CameraHelper.getDefaultCameraID();
				detectview.RestartCamera();
				cameratype = 1;
			} else if (cameratype == 1&&!detectview.bStartRec) {
				detectview.resetCamera();
				detectview.cameraStyle = CameraHelper.getFrontCameraID();
				detectview.RestartCamera();
				cameratype = 0;
			}
		} else if (id == R.id.iv_light) {
			detectview.toggleFlashMode();
			// After toggling, the icon follows the view's light state; 0 shows the off icon.
			if(detectview.getLightState()==0){
				iv_light.setImageResource(R.mipmap.icon_light_off);
			}else{
				iv_light.setImageResource(R.mipmap.icon_light_on);
			}
		}
	}
}
