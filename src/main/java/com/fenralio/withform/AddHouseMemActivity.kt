/*
 * Shows, edits or creates one household member record, chosen by the "show_state" extra (0 view, 1
 * edit, 2 add). Intent JSON fills the shared familyMember, and the picker dialogs and the
 * ID-number watcher change the form and codes. On save, the form text goes back into familyMember
 * and is posted over EventBus. A second path checks permissions, captures a photo into a file,
 * compresses it, runs face detection and uploads it, storing the returned URLs on the same
 * familyMember.
 */
package com.fenralio.withform

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baseeasy.eventbuslib.eventbus.EventBusUtils
import com.baseeasy.eventbuslib.eventbus.EventMessage
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.gardanex.utils.ManagePhotoUtils
import com.fenralio.R
import com.fenralio.main.BaseActivity
import com.fenralio.tools.GlideRoundTransform
import com.fenralio.tools.MathUtils
import com.fenralio.tools.ToastUtil
import com.fenralio.tools.http.callback.SuccessCallBack
import com.fenralio.tools.http.request.MyRequest
import com.fenralio.withform.bean.FamilyMember

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * familyMember is the one mutable record that initData, the pickers, the EventBus handler, the
 * photo upload and the save button all write to, so later writers overwrite earlier ones.
 */
class AddHouseMemActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays this blank instance only in add mode (2), where it gets a fresh member_id; modes 0 and
     * 1 replace it with the parsed intent JSON.
     */
    var familyMember: FamilyMember = FamilyMember()
    /**
     * Besides choosing the screen mode, this value goes out with the saved member, so a listener
     * can tell an edit (1) from an add (2).
     */
    var show_state: Int = 0
    /**
     * Sent with member_id to the photo upload; it becomes "" if the extra is missing.
     */
    var hh_id: String? = null
    companion object {
        val TAG = "AddHouseMemActivity"
    }

    override fun setView() {
        setContentView(R.layout.activity_add_housemem)
        im?.titleBar(findViewById<Toolbar>(R.id.toolbar), false)
    }

    /**
     * Kept as a field so the same watcher instance is the one registered on edt_idcard.
     */
    var watcher: TextWatcher? = null
    override fun initView() {
        findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wed).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_relation).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_work).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_health).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dease).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_member_photo).setOnClickListener(this)
        // The age is derived from the ID number on every change, including programmatic setText
        // calls, so edt_age (disabled in initData) is never typed directly.
        watcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // The "" + prefix turns whatever IdNumberToAge returns into text, and save later
                // parses that text back with MathUtils.toInt.
                findViewById<EditText>(R.id.edt_age).setText(Editable.Factory.getInstance().newEditable("" + MathUtils.IdNumberToAge(s.toString())))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        }
        findViewById<EditText>(R.id.edt_idcard).addTextChangedListener(watcher)

    }

    override fun initData() {
        (findViewById<EditText>(R.id.edt_age)).setEnabled(false)
        findViewById<EditText>(R.id.edt_age).setFilters(arrayOf(InputFilter.LengthFilter(18)));
        // The activity must be started with extras: if getExtras() is null the !! throws a
        // NullPointerException.
        show_state = this.getIntent()?.getExtras()?.getInt("show_state", 0)!!
        hh_id = this.getIntent()?.getExtras()?.getString("hh_id", "")!!
        var  member : String? = null
        when (show_state) {
            0 -> {
                findViewById<TextView>(R.id.tv_title).setText("家庭成员信息")
                // If "familyMember" is missing, the fallback is the JSON of an empty FamilyMember,
                // so parseObject still gets a valid object.
                member = this.getIntent()?.getExtras()?.getString("familyMember", JSON.toJSONString(FamilyMember()))
                familyMember = JSON.parseObject(member, FamilyMember::class.java)
                findViewById<EditText>(R.id.edt_name).setEnabled(false)
                findViewById<EditText>(R.id.edt_idcard).setEnabled(false)
                findViewById<TextView>(R.id.tv_relation).setEnabled(false)
                findViewById<TextView>(R.id.tv_wed).setEnabled(false)
                findViewById<EditText>(R.id.edt_age).setEnabled(false)
                findViewById<TextView>(R.id.tv_work).setEnabled(false)
                findViewById<TextView>(R.id.tv_health).setEnabled(false)
                findViewById<TextView>(R.id.tv_dease).setEnabled(false)
                // With tv_save gone, view mode has no way to post the member back; leaving by
                // iv_left only finishes.
                findViewById<TextView>(R.id.tv_save).setVisibility(View.GONE)
                setMemberData()
            }

            1 -> {
                findViewById<TextView>(R.id.tv_title).setText("修改家庭成员信息")
                member = this.getIntent()?.getExtras()?.getString("familyMember", JSON.toJSONString(FamilyMember()))
                familyMember = JSON.parseObject(member, FamilyMember::class.java)
                setMemberData()
                findViewById<LinearLayout>(R.id.linearLayout).visibility = View.GONE
                Log.e("KK" , member)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_title).setText("添加家庭成员")
                // A random UUID without hyphens is 32 hex characters; it is the id that the photo
                // upload and the "AliveActivity" event are keyed on.
                var memberid  = UUID.randomUUID().toString().replace("-","")
                familyMember.member_id = memberid
                findViewById<LinearLayout>(R.id.linearLayout).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Fills only the visible text fields; the numeric *_code fields keep whatever the parsed JSON
     * held until a picker changes them.
     */
    fun setMemberData() {
        findViewById<EditText>(R.id.edt_name).setText(Editable.Factory.getInstance().newEditable(familyMember.member_name))
        findViewById<TextView>(R.id.tv_relation).setText(familyMember.relationship)
        findViewById<EditText>(R.id.edt_idcard).setText(Editable.Factory.getInstance().newEditable(familyMember.idcard_number))
        findViewById<TextView>(R.id.tv_wed).setText(familyMember.marriage)
        findViewById<TextView>(R.id.tv_work).setText(familyMember.professional)
        findViewById<TextView>(R.id.tv_health).setText(familyMember.health)
        findViewById<TextView>(R.id.tv_dease).setText(familyMember.disability)
    }

    /**
     * Delivered on the main thread, so it can touch familyMember without racing the UI handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessageOnMainThread(eventm: EventMessage<Any>) {
        if (eventm.flag == "AliveActivity" && eventm.code == 1) {
            // A message with this flag and code must carry a String in event, or this cast throws;
            // messages for another member_id are ignored.
            if (eventm.event as String == familyMember.member_id) {
                familyMember.certification_type = "2"
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            // Save reads back the displayed strings, so a field the user never touched keeps its
            // loaded or empty text, while the codes come only from picker choices.
            R.id.tv_save -> {
                familyMember.member_name = findViewById<EditText>(R.id.edt_name).text.toString()
                familyMember.relationship = findViewById<TextView>(R.id.tv_relation).text.toString()
                familyMember.idcard_number = findViewById<EditText>(R.id.edt_idcard).text.toString()
                familyMember.marriage = findViewById<TextView>(R.id.tv_wed).text.toString()
                familyMember.age = MathUtils.toInt(findViewById<EditText>(R.id.edt_age).text.toString())
                familyMember.professional = findViewById<TextView>(R.id.tv_work).text.toString()
                familyMember.health = findViewById<TextView>(R.id.tv_health).text.toString()
                familyMember.disability = findViewById<TextView>(R.id.tv_dease).text.toString()
                // The record is posted before finish(), so subscribers receive it even though this
                // activity is closing.
                EventBusUtils.post(EventMessage(show_state, TAG, familyMember))
                finish()
            }
            R.id.tv_wed -> {
                showWed()
            }
            R.id.tv_relation -> {
                showRelation()
            }
            R.id.tv_work -> {
                showWork()
            }
            R.id.tv_health -> {
                showHealth()
            }
            R.id.tv_dease -> {
                showDisease()
            }
            R.id.cl_member_photo -> {
                // From Android M, camera and storage access are runtime permissions; on older
                // versions they are granted at install, so the photo is taken at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission()) {
                        requestPermissions()
                    } else {
                        takePhoto()
                    }
                } else {
                    takePhoto()
                }
            }
        }
    }

    /**
     * Each picker is built on first use and reused, so its option list and listener are fixed
     * after the first show.
     */
    var wedoption: OptionsPickerView<String>? = null
    fun showWed() {
        if (wedoption == null) {
            val wedding = arrayOf("未婚","已婚","离异","丧偶")
            wedoption = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(R.id.tv_wed).setText(wedding[options1])
                // Codes are 1-based picker indexes; for example "已婚" is index 1, which stores
                // marriage_code 2.
                familyMember.marriage_code = options1 + 1
            })
                    .build<String>()
            wedoption?.setPicker(wedding.toMutableList())
        }
        wedoption?.show()
    }

    var relationoption: OptionsPickerView<String>? = null
    fun showRelation(){
        if (relationoption ==null) {
            // The 15 relations map to codes 1 to 15; "其他", at index 14, stores 15.
            val relation = arrayOf("本人","配偶","养子女","儿子","女儿","父母","祖父母","兄弟姐妹","(外)孙子女","(外)祖父母","儿媳","女婿","侄儿(女)","外甥子(女)","其他")
            relationoption = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(R.id.tv_relation).setText(relation[options1])
                familyMember.relationship_code = options1 + 1
            })
                    .build<String>()

            relationoption?.setPicker(relation.toMutableList())
        }
        relationoption?.show()
    }

    var workoption: OptionsPickerView<String>? = null
    fun showWork(){
        if (workoption ==null) {
            // The six work options store professional_code 1 to 6.
            val work = arrayOf("务农","务工","固定工作","正式企业","在校学生","未成年")
            workoption = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(R.id.tv_work).setText(work[options1])
                familyMember.professional_code = options1 + 1
            })
                    .build<String>()

            workoption?.setPicker(work.toMutableList())
        }
        workoption?.show()
    }
    var healthoption: OptionsPickerView<String>? = null
    fun showHealth(){
        if (healthoption ==null) {
            // Eight health options store health_code 1 to 8; for example "差" at index 7 stores 8.
            val healths = arrayOf("健康或良好","一般或较弱","重病","残疾","残疾及重病","一般","较弱","差")
            healthoption = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(R.id.tv_health).setText(healths[options1])
                familyMember.health_code = options1 + 1
                // Only the two disability entries (indexes 3 and 4) unlock the disability picker
                // and clear its text, ready for a level to be picked.
                if (healths[options1] == "残疾" || healths[options1] == "残疾及重病" ){
                    findViewById<TextView>(R.id.tv_dease).setEnabled(true)
                    findViewById<TextView>(R.id.tv_dease).setText("")
                }else{
                    // Any other health choice locks the disability field, shows "无" and forces
                    // disability_code to 99, overriding a level picked earlier.
                    findViewById<TextView>(R.id.tv_dease).setEnabled(false)
                    findViewById<TextView>(R.id.tv_dease).setText("无")
                    familyMember.disability_code = 99
                }
            })
                    .build<String>()

            healthoption?.setPicker(healths.toMutableList())
        }
        healthoption?.show()
    }
    var disoption: OptionsPickerView<String>? = null
    fun showDisease(){
        if (disoption ==null) {
            // Disability levels one to four store disability_code 1 to 4.
            val disease = arrayOf("一级","二级","三级","四级")
            disoption = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(R.id.tv_dease).setText(disease[options1])
                familyMember.disability_code = options1 + 1
            })
                    .build<String>()

            disoption?.setPicker(disease.toMutableList())
        }
        disoption?.show()
    }

    /**
     * These distinct codes let onRequestPermissionsResult and onActivityResult tell their own
     * callbacks apart.
     */
    private var REQUEST_PERMISSION_CODE = 101
    private var REQUEST_TAKE_PHOTO_CODE = 102

    /**
     * Both permissions must be granted; if either is missing, both are requested again.
     */
    private fun checkPermission(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
        val storagePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return (cameraPermission == PackageManager.PERMISSION_GRANTED
                && storagePermission == PackageManager.PERMISSION_GRANTED)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSION_CODE)
    }

    /**
     * photoPath first holds the capture target and, after compression, the compressed file that is
     * face-checked and uploaded.
     */
    internal var photoPath: String? = null
    internal var muri: Uri? = null
    val SAVED_IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

    private fun takePhoto() {
        // Each capture gets a new millisecond-timestamp .png name in the public Pictures
        // directory, so earlier shots are not overwritten.
        photoPath = SAVED_IMAGE_PATH + "/" + System.currentTimeMillis() + ".png"
        val file = File( photoPath)
        // The camera app writes into this path, so the Pictures directory is created first if it
        // is absent.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs()
        }
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            muri = FileProvider.getUriForFile(this, "com.fenralio.fileprovider", file)
        } else {
            muri = (Uri.fromFile(file))
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, muri)
        // The result comes back to onActivityResult under REQUEST_TAKE_PHOTO_CODE.
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO_CODE)
    }

    // The camera may outlast this activity, so the path it writes to is kept across recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
    }

    /**
     * Only photoPath is restored, since onActivityResult reads nothing else about the capture.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoPath = savedInstanceState.getString("photoPath")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or any other request code does nothing, so the member's photo fields
        // stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO_CODE) {
            // Compression runs on the io scheduler and scales the image to fit 240 by 240 into the
            // "yasuo" subfolder; the result is observed on the main thread so the views can be
            // updated.
            Compressor(this)
                    .setMaxHeight(240)
                    .setMaxWidth(240)
                    .setDestinationDirectoryPath(SAVED_IMAGE_PATH + "/yasuo")
                    .compressToFileAsFlowable(File(photoPath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file ->
                        photoPath = file.path
                        // The compressed bitmap must pass face detection before anything is
                        // uploaded.
                        ManagePhotoUtils.getFace(this@AddHouseMemActivity, BitmapFactory.decodeFile(photoPath), object : ManagePhotoUtils.onRecieveLister {
                            override fun onRecieve(b: Boolean) {
                                if (b) {
                                    // The upload is keyed by hh_id and member_id; onError is
                                    // empty, so a failed upload leaves photourl and ad_photo
                                    // unchanged and shows no message.
                                    MyRequest(this@AddHouseMemActivity, object : SuccessCallBack {
                                        override fun onSuccess(obj: Any, requestcode: Int) {
                                            // The success object is converted to JSON and must
                                            // carry "url" (shown in iv_head with rounded corners)
                                            // and "ad_file"; both are stored on the member for the
                                            // next save.
                                            var jsonObject = (JSON.toJSON(obj)) as JSONObject
                                            var url = jsonObject.getString("url");
                                            var ad_file = jsonObject.getString("ad_file")
                                            var options = RequestOptions()
                                                    .centerInside()
                                                    .priority(Priority.HIGH)
                                                    .transform(GlideRoundTransform(5))
                                            Glide.with(this@AddHouseMemActivity).load(url).apply(options).into(findViewById<ImageView>(R.id.iv_head))
                                            familyMember.photourl = url
                                            familyMember.ad_photo = ad_file
                                        }

                                        override fun onError(obj: Any, requestcode: Int) {
                                        }

                                    }).up_user_image(hh_id, familyMember.member_id, photoPath)
                                } else {
                                    // No face found means nothing is uploaded; the user is asked
                                    // to take the photo again.
                                    ToastUtil.showerror(this@AddHouseMemActivity, "未识别到人脸，请从新拍照")
                                }
                            }
                        })
                    }, { throwable -> throwable.printStackTrace() })
        }
    }

    /**
     * The camera opens only when every requested permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Starting false means an empty grantResults array, as when the request is
            // interrupted, counts as denied and shows the toast.
            var granted = false
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true
                } else {
                    // One denial is enough to fail, so the loop stops at the first one.
                    granted = false
                    break
                }
            }
            if (granted) {
                takePhoto()
            } else {
                Toast.makeText(this, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
