/*
 * Shows a household's member list for editing and drives photo and certification uploads for
 * individual members. Members arrive as a JSON array in the launching intent and are held in
 * familyMembers. MemAdapter is given that same list, so each EventBus handler and upload callback
 * changes the list and then notifies the adapter. A member photo goes from an "add_photo" event
 * that records pos, through a permission check, camera capture and compression, to a face check
 * and an upload whose result is written back to familyMembers[pos]. Pressing tv_next posts the
 * whole list back under this class's TAG and closes the screen.
 */
package com.fenralio.withform

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baseeasy.eventbuslib.CertificationEventData
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.gardanex.ui.AliveActivity
import com.gardanex.utils.ManagePhotoUtils
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.tools.CustomDialog
import com.fenralio.tools.OnCustomClickLister
import com.fenralio.tools.ToastUtil
import com.fenralio.tools.http.callback.SuccessCallBack
import com.fenralio.tools.http.request.MyRequest
import com.fenralio.withform.adapter.MemAdapter
import com.fenralio.withform.bean.FamilyMember

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_house_meminfo.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseMemInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Household id read from the intent; it is passed to MemAdapter and AddHouseMemActivity and
     * sent with every upload request.
     */
    var hh_id: String?=null
    /**
     * Replaced in initData by the parsed intent list, so this initial empty list is only a
     * placeholder until then.
     */
    var familyMembers = ArrayList<FamilyMember>()
    private var REQUEST_PERMISSION_CODE=101
    private var REQUEST_TAKE_PHOTO_CODE=102
    private lateinit var adapter: MemAdapter
    /**
     * Index of the member whose photo is being taken; set by the "add_photo" event and read with
     * !! when the upload succeeds, so it must be set before any capture.
     */
    internal var pos:Int?=null
    /**
     * First holds the path the camera writes to, then is overwritten with the compressed file's
     * path before upload.
     */
    internal var photoPath:String? = null
    val SAVED_IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
    /**
     * Two slots for the certification images; slot 0 is uploaded first and slot 1 only after slot
     * 0 succeeds.
     */
    var upimages=Array<String?>(2){null}
    companion object {
      val TAG="HouseMemInfoActivity"
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegister check keeps a second register call from failing if onCreate runs again on
        // the same instance.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this)
        }
    }
    override fun onDestroy() {
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this)
        }
        super.onDestroy()
    }


    /**
     * Delivered on the main thread, so the branches can change familyMembers and call the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>){
         // For AddHouseMemActivity messages, code 1 replaces the member with the same member_id
         // (edit) and code 2 appends a new one; an edit whose id matches no member changes
         // nothing.
         if(eventm.flag== AddHouseMemActivity.TAG){
             when(eventm.code){
                 1-> {
                     val member = eventm.event as FamilyMember
                     for (i in familyMembers.indices) {
                         if (member.member_id.equals(familyMembers.get(i).member_id)) {
                             familyMembers.set(i, member)
                             adapter.notifyDataSetChanged()
                             break
                         }
                     }
                 }
                 2->{
                     familyMembers.add(eventm.event  as  FamilyMember)
                     adapter.notifyDataSetChanged()
                 }
             }
         }else if(eventm.flag=="add_photo"){
               // pos is stored before asking for permissions, so it is still set when
               // onRequestPermissionsResult calls takePhoto.
               pos=eventm.event as  Int
             //根据型号配置 获取相机权限
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 if (!checkPermission()) {
                     //请求权限
                     requestPermissions()
                 } else {
                     takePhoto()
                 }
             } else {
                 //摄像
                 takePhoto()
             }

         }else if(eventm.flag=="AliveActivity"){
             // A successful liveness result marks the matching member with type "2", keeps both
             // image paths and starts the chained upload at index 0.
             if(eventm.code==1){
                 val data= eventm.event as CertificationEventData
                 for(i in familyMembers.indices){
                     if(data.member_id.equals(familyMembers.get(i).member_id)){
                         familyMembers.get(i).certification_type="2"
                          adapter.notifyDataSetChanged()
                         upimages[0]=data.image1
                         upimages[1]=data.image2
                         uploadRZImage(upimages[0]!!,i,0)
                         break
                     }
                 }
             }
         }else if(eventm.flag=="PlayVideoActiviy"){
               // A video result marks the member with type "1" at once; uploadRZVideo resets it to
               // "0" if the upload fails.
               if(eventm.code==1){
                   val data= eventm.event as CertificationEventData
                   for(i in familyMembers.indices){
                       if(data.member_id.equals(familyMembers.get(i).member_id)){
                           familyMembers.get(i).certification_type="1"
                           uploadRZVideo(data.video_path,i)
                           break
                       }
                   }
               }
         }
    }
    override fun setView() {
        setContentView(R.layout.activity_house_meminfo)
        im?.titleBar(toolbar, false)
    }

    override fun initView() {
        iv_left.visibility = View.VISIBLE

    }

    override fun initEvents() {
        iv_left.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        tv_addmem.setOnClickListener(this)

    }

    override fun initData() {
        tv_title.text="低保家庭定期报告信息"
        val familyMembersStr=intent?.extras?.getString("familyMembers")
        hh_id=intent?.extras?.getString("hh_id")
        familyMembers=JSON.parseArray(familyMembersStr,FamilyMember::class.java) as ArrayList<FamilyMember>
        adapter=MemAdapter(familyMembers,this,hh_id)
        // Short clicks are ignored; only the long-click listener below acts on rows.
        adapter.setOnItemClickListener(object :MemAdapter.OnRecyclerViewItemClickListener{
            override fun onItemClick(view: View?, position: Int) {

            }
        })
        rv_mem.layoutManager=LinearLayoutManager(this)
        rv_mem.adapter=adapter
        // The dialog's right button removes the row at the clicked position and refreshes the
        // whole list; the left button does nothing.
        adapter.setmOnItemLongClickListener(object :MemAdapter.OnRecyclerViewItemLongClickListener{
            override fun onItemLongClick(view: View?, position: Int) {
                CustomDialog(this@HouseMemInfoActivity, "提示", "确定要删除此成员？", "取消", "确定", object : OnCustomClickLister {
                    override fun onLeftClick() {}
                    override fun onRightClick() {
                        //true删除数据,调整界面
                        familyMembers.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        })
    }

    override fun onClick(v: View?) {
          when(v?.id){
              // Started without requesting a result; this activity only adds members when an
              // EventBus message with AddHouseMemActivity.TAG and code 2 arrives.
              R.id.tv_addmem->{startActivity(Intent(this,AddHouseMemActivity::class.java)
                  .putExtra("hh_id",hh_id)
                  .putExtra("show_state",2))
              }
              R.id.tv_next->{
                  // Posts the live list with code 0 and this TAG, so any edits made here,
                  // including deletions, go back to the subscriber.
                  EventBusUtils.post(EventMessage(0,TAG,familyMembers))
                  finish()
              }
              R.id.iv_left->finish()
          }
    }
    private fun checkPermission(): Boolean {
        // Both camera and write-storage must be granted; if either is missing, requestPermissions
        // asks for both together.
        val camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        return camera && storage
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSION_CODE)
    }

    /**
     * The right button opens AliveActivity with is_faceContrast set; the left button has an empty
     * label and does nothing.
     */
    private fun goto_faceContrast() {
        CustomDialog(this,"提示","照片上传成功，请立即去生存认证",
                "","确定",object :OnCustomClickLister{
            override fun onLeftClick() {

            }

            override fun onRightClick() {
                       startActivity(Intent(this@HouseMemInfoActivity,AliveActivity::class.java)
                               .putExtra("is_faceContrast",true))
                }
        } )
    }

    internal var muri: Uri?=null
    private fun takePhoto() {
        // Each capture gets a new file in the public Pictures directory, named from the current
        // time in milliseconds.
        photoPath = "$SAVED_IMAGE_PATH/" + System.currentTimeMillis() + ".png"
        val file = File(photoPath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            muri = FileProvider.getUriForFile(this, "com.fenralio.fileprovider", file)
        } else {
            muri = Uri.fromFile(file)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, muri)
        startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE)
    }

    // The camera may outlast this activity, so the member and the path it writes to are kept
    // across recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
        outState.putSerializable("pos", pos)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoPath = savedInstanceState.getString("photoPath")
        pos = savedInstanceState.getSerializable("pos") as Int?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO_CODE) {
            // The full-size capture is shrunk to at most 240×240 into the "yasuo" subfolder on an
            // IO thread, and the result is handled on the main thread.
            Compressor(this)
                    .setMaxWidth(240)
                    .setMaxHeight(240)
                    .setDestinationDirectoryPath(SAVED_IMAGE_PATH+"/yasuo")
                    .compressToFileAsFlowable(File(photoPath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Consumer<File>{
                        override fun accept(file: File) {
                              // From here on, photoPath points to the compressed copy, which is
                              // the file that gets decoded and uploaded.
                              photoPath=file.path
                            Log.e("**",photoPath)
                            ManagePhotoUtils.getFace(this@HouseMemInfoActivity, BitmapFactory.decodeFile(photoPath),
                                object : ManagePhotoUtils.onRecieveLister{
                                    override fun onRecieve(b: Boolean) {
                                        // Only a true result from getFace leads to an upload;
                                        // false shows an error toast and the member keeps the old
                                        // photo.
                                        if(b){
                                            //上传图片
                                            val request=MyRequest(this@HouseMemInfoActivity,object :SuccessCallBack{
                                                override fun onSuccess(result: Any, requestcode: Int) {
                                                    val objTemp=JSON.toJSON(result) as JSONObject
                                                    // The server reply is read as JSON; its "url" and
                                                    // "ad_file" fields become the member's photourl and
                                                    // ad_photo, and only that row is redrawn.
                                                    familyMembers[pos!!].photourl=objTemp.getString("url")
                                                    familyMembers[pos!!].ad_photo=objTemp.getString("ad_file")
                                                    adapter.notifyItemChanged(pos!!)
                                                }
                                                override fun onError(result: Any, requestcode: Int) {
                                                }

                                            })
                                            request.up_user_image(hh_id, familyMembers[pos!!].member_id,photoPath)
                                        }else{
                                                    ToastUtil.showerror(this@HouseMemInfoActivity, "未识别到人脸，请从新拍照")
                                        }
                                    }
                                })

                        }
                    },object :Consumer<Throwable>{
                        override fun accept(throwable: Throwable) {
                            // A failed compression is only printed, so nothing is uploaded and no
                            // message is shown.
                            throwable.printStackTrace()
                        }

                    })

        }
    }

    //权限请求返回的值
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The flag becomes true only after an entry is checked and granted, and any denied
            // entry stops the loop with it false.
            var isAllGranted = false
            for (grant in grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false
                    break
                }
                isAllGranted = true
            }
            if (isAllGranted) {
                takePhoto()
            } else {
                Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The video is sent through the same up_user_image call used for photos; on success the
     * reply's "ad_file" is stored as the member's certification_video.
     */
    private  fun uploadRZVideo(videopath:String,position: Int){
               val request=MyRequest(this,object :SuccessCallBack{
                   override fun onSuccess(result: Any, requestcode: Int) {
                           val objTemp=JSON.toJSON(result) as JSONObject
                           familyMembers[position].certification_video=objTemp.getString("ad_file")
                       adapter.notifyDataSetChanged()
                       ToastUtil.info(this@HouseMemInfoActivity,"上传认证视频成功")
                   }
                   // The member counts as certified only once the video is on the server.
                   override fun onError(result: Any, requestcode: Int) {
                       familyMembers[position].certification_type="0"
                       adapter.notifyDataSetChanged()
                   }

               })
                   request.up_user_image(hh_id, familyMembers[position].member_id,videopath)
    }
    /**
     * Uploads one certification image; index says which slot of upimages is being sent. For
     * example, success at index 0 starts the upload of upimages[1] at index 1, and only success at
     * index 1 shows the toast.
     */
    private  fun uploadRZImage(imagepath:String,position: Int,index :Int){
        val request=MyRequest(this,object :SuccessCallBack{
            override fun onSuccess(result: Any, requestcode: Int) {
                val objTemp=JSON.toJSON(result) as JSONObject
                // Each success appends to certification_imgs, so a member certified twice collects
                // four entries, not two.
                familyMembers[position].certification_imgs.add(objTemp.getString("ad_file"))
                adapter.notifyDataSetChanged()
                if(index==0){
                   uploadRZImage(upimages[1]!!,position,1)
                }
                if(index==1){
                 ToastUtil.info(this@HouseMemInfoActivity,"上传认证图像成功")
                }
            }

            // Does nothing, so if slot 0 fails, slot 1 is never sent and the member keeps type
            // "2".
            override fun onError(result: Any, requestcode: Int) {
            }

        })
        request.up_user_image(hh_id, familyMembers[position].member_id,imagepath)
    }
}
