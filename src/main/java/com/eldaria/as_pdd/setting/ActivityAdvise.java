/*
 * Collects user feedback, made of free text, a phone number and an optional photo, and posts it to
 * the order API. Photos come from the camera or gallery through the TakePhoto library and are
 * compressed by the config built in init. The library proxy calls invoke before each operation to
 * check permissions and keeps a waiting request, which onRequestPermissionsResult resumes. A
 * successful pick stores the compressed file path in path, which makes advise send a multipart
 * request with the image instead of a plain form.
 */
package com.eldaria.as_pdd.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ActivityAdvise extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_phone)
    EditText etPhone;
    Context mContext;
    TakePhoto takePhoto;
    /**
     * Set before each pick, but only the camera capture receives it.
     */
    Uri uri;
    /**
     * Null until a photo is picked; whether it is null decides if advise uploads a file.
     */
    String path = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    /**
     * Holds the call that invoke deferred while waiting for a permission answer, for
     * onRequestPermissionsResult to hand back to the library.
     */
    InvokeParam invokeParam;
    CompressConfig compressConfig;

    void init() {
        takePhoto = getTakePhoto();
        // Caps compressed output at 160 * 1000, i.e. 160000, as the size limit and 200 as the
        // pixel limit; the same config is enabled on every pick.
        compressConfig = new CompressConfig.Builder().setMaxSize(160 * 1000).setMaxPixel(200).create();
    }

    @OnClick({R.id.iv_back, R.id.iv_photo,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                // Only indices 0 and 1 are handled; choosing the third item just closes the
                // dialog, since setItems dismisses on selection.
                String[] items = {"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //照相
                                uri = Uri.fromFile(new File(getPhotopath()));
                                TakePhoto takePhoto1 = getTakePhoto();
                                takePhoto1.onEnableCompress(compressConfig, true);
                                takePhoto1.onPickFromCapture(uri);
                                break;
                            case 1:
                                // onPickFromGallery takes no target URI, so this uri does not
                                // reach the library.
                                uri = Uri.fromFile(new File(getPhotopath()));
                                TakePhoto takePhoto2 = getTakePhoto();
                                takePhoto2.onEnableCompress(compressConfig, true);
                                takePhoto2.onPickFromGallery();
                                break;
                        }
                    }
                });
                builder.show();
                break;
            case R.id.tv_save:

                // Text and phone are trimmed, so whitespace-only input counts as empty. Checks run
                // in the order text, phone presence, phone format, and only the first failure
                // shows a message.
                String content = etInput.getText().toString().trim();
                if (content.length()<1){
                    Mytoast.show(mContext,"请输入您的意见");

                }else {
                    String phone = etPhone.getText().toString().trim();
                    if (phone.length()<1){
                        Mytoast.show(mContext,"请输入您的手机号");
                    }else {
                        if (!StringUtil.isMobile(phone)){
                            Mytoast.show(mContext,"请输入正确的手机号格式");
                        }else {
                            advise(content,phone);
                        }
                    }
                }
                break;

        }
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Built lazily and cached. The invocation handler wraps TakePhotoImpl so each call first
        // passes through invoke for a permission check, and init stores this same proxy in
        // takePhoto.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and lets the library continue or abandon
        // the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT outcome keeps the call for later; other outcomes return without storing it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("eee", "takeSuccess：" + result.getImage().getCompressPath());
        // Keeping the compressed path means the file shown and later uploaded is the reduced
        // image, not the original.
        path = result.getImage().getCompressPath();
        Glide.with(mContext).load(new File(path)).apply(new RequestOptions()).into(ivPhoto);


    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    public static String getPhotopath() {
        DateFormat df = new DateFormat();
        // Names files by capture time to the second as small plus the yyyyMMdd_HHmmss stamp plus
        // .jpg, so two calls within the same second return the same path.
        String str = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
        String photoname = "small" + str + ".jpg";
        String path =
                Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File dir = new File(path);
        // Creates the folder tree if absent so the capture target can be written.
        dir.mkdirs();
        String photoPath = path + photoname;
        return photoPath;
    }


    void advise(String content,String phone) {

        try {
            // Without a connection the method returns before the loading dialog opens. An
            // exception from the check itself is only printed, and the request goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map map = new HashMap();
        map.put("cmd", "createFeedback");
        map.put("f_content",content);
        // The user id is turned into a string by concatenation, so every form value is a string.
        map.put("mem_id",LocalDate.getUserID(mContext)+"");
        map.put("f_tel",phone);
        // The dialog opened here is closed by onSuccess, onError or onComplete, whichever the
        // request reaches.
        LoadDialog.start(mContext);
        if (path==null){
            // Without a photo, f_pic is still sent as an empty string, so the server always
            // receives the field.
            map.put("f_pic","");
            try {
                PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> dataList) {
                        LoadDialog.stop();
                        Log.e("data1",dataList.toString());
                        // Flag 1 finishes the screen; 0, -1 and -2 show their messages and keep it
                        // open; any other flag only closes the dialog.
                        switch (dataList.getFlag()){
                            case 1:
                                Log.e("data2",dataList.toString());
                                Mytoast.show(mContext,"提交成功");
                                finish();
                                break;
                            case 0:
                                Mytoast.show(mContext,"提交失败");
                                break;
                            case -1:
                                Mytoast.show(mContext,"网络错误-1");
                                break;
                            case -2:
                                Mytoast.show(mContext,"网络错误-2");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        Log.e("ERR", e.toString());
                        Mytoast.show(mContext, "出错啦");
                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.stop();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {

            // The photo goes as a file part named f_pic, paired by index with file_name, instead
            // of as a text field.
            File[] files = {new File(path)};
            String[] file_name = {"f_pic"};
            try {
                PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, file_name, files, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> dataList) {
                        LoadDialog.stop();
                        Log.e("data1",dataList.toString());
                        // Same flag handling as the request without a photo, so a successful
                        // upload also finishes the screen.
                        switch (dataList.getFlag()){
                            case 1:
                                Log.e("data2",dataList.toString());
                                Mytoast.show(mContext,"提交成功");
                                finish();
                                break;
                            case 0:
                                Mytoast.show(mContext,"提交失败");
                                break;
                            case -1:
                                Mytoast.show(mContext,"网络错误-1");
                                break;
                            case -2:
                                Mytoast.show(mContext,"网络错误-2");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        Log.e("ERR", e.toString());
                        Mytoast.show(mContext, "出错啦");
                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.stop();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
