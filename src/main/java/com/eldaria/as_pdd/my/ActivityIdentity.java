/*
 * Collects a shop application (contact name, phone, shop name, address, shop type, region and four
 * photos) and posts it as one createShopApply request. At start it fetches the shop-type list,
 * which it shows as a chooser, and the province, city and area tables that turn picked region
 * names into ids. Each image tap records the active slot in selectPic and opens the TakePhoto
 * camera or gallery flow; takeSuccess gets the compressed file and uploadPic sends it, keeping the
 * server's returned path in that slot's pathUrl field. Submitting checks the text fields and all
 * four pathUrl fields before advise sends everything. Permission checks run through TakePhoto's
 * invocation handler, and invoke and onRequestPermissionsResult share invokeParam.
 */
package com.eldaria.as_pdd.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityIdentity extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * The activity itself, set in onCreate and used for every toast, dialog and request.
     */
    Context mContext;
    /**
     * Made on first use by getTakePhoto, which getPhoto calls instead of reading this field
     * directly.
     */
    TakePhoto takePhoto;
    /**
     * The TakePhoto call that invoke holds while a permission request is pending, so that
     * onRequestPermissionsResult can run it afterwards.
     */
    InvokeParam invokeParam;
    /**
     * Built in init and passed to TakePhoto on each pick, so getPhoto needs init to have run
     * first.
     */
    CompressConfig compressConfig;
    /**
     * Holds a new camera file path from getPhoto, then the compressed file path once takeSuccess
     * runs.
     */
    String path = null;
    Uri uri;
    /**
     * Local compressed file paths for slots 1 to 4, set in takeSuccess; submission reads the
     * pathUrl fields, not these.
     */
    String path1, path2, path3, path4;
    /**
     * Server-relative paths returned by uploadPic for slots 1 to 4. Each stays empty until its
     * upload reports flag 1, and submission is refused while any is empty.
     */
    String pathUrl1 = "";
    String pathUrl2 = "";
    String pathUrl3 = "";
    String pathUrl4 = "";
    /**
     * 0 until an image is tapped, then the slot number 1 to 4 that the tapped view sets.
     */
    int selectPic = 0;
    /**
     * Province, city and area rows filled by getShopRegion; they stay null until that request
     * succeeds.
     */
    List<Map<String, Object>> prolist, citylist, arealist;
    /**
     * The ids that advise() sends: the picked region and shop type, or 1, 1, 1 and 2 until the
     * user picks one.
     */
    String provinceId = "1", cityId = "1", areaId = "1", stId = "2";

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_health)
    ImageView ivHealth;
    @BindView(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    @BindView(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @BindView(R.id.iv_identity_head)
    ImageView ivIdentityHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_type)
    TextView etShopType;
    @BindView(R.id.et_shop_region)
    TextView etShopRegion;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // setContentView must come before ButterKnife.bind so the annotated views exist. init runs
        // last because its requests' callbacks write into those views.
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Starts the type and region requests one after the other without waiting; each shows the load
     * dialog, and the replies can arrive in either order.
     */
    void init() {
        getShopType();
        getShopRegion();

        takePhoto = getTakePhoto();
        // Size and pixel limits that TakePhoto applies when getPhoto turns compression on.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(160000)
                .setMaxPixel(200)
                .create();
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.et_tel, R.id.et_shop_name, R.id.et_shop_address,
            R.id.et_shop_region, R.id.et_name, R.id.et_num,
            R.id.iv_health,R.id.iv_identity_front, R.id.iv_identity_back, R.id.iv_identity_head, R.id.et_shop_type})
    public void onViewClicked(View view) {
        // One handler for every bound view; the view id picks the branch, and the text-field ids
        // fall through to an empty break.
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.tv_sure:
                //提交
                String linkman = etName.getText().toString().trim();
                // Fields are trimmed first, so input made only of spaces counts as empty.
                if (linkman.length() < 1) {
                    Mytoast.show(mContext, "请输入真实姓名");
                    return;
                }
                String phone = etTel.getText().toString().trim();
                if (phone.length() < 1) {
                    Mytoast.show(mContext, "请输入您的手机号");
                    return;
                }
                // Runs only after the non-empty check, so an empty number gets the "enter your
                // number" toast instead of the format toast.
                if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "请输入正确的手机号格式");
                    return;
                }
                String shopName = etShopName.getText().toString().trim();
                if (shopName.length() < 1) {
                    Mytoast.show(mContext, "请输入店铺名称");
                    return;
                }
                String address = etShopAddress.getText().toString().trim();
                if (address.length() < 1) {
                    Mytoast.show(mContext, "请输入店铺地址");
                    return;
                }
                // The number field is trimmed but never checked, so an empty value passes through
                // to advise.
                String num = etNum.getText().toString().trim();

                //营业执照
                if (pathUrl1.length() < 1) {
                    Mytoast.show(mContext, "请上传营业执照正面照片");
                    return;
                }
                //身份证
                if (pathUrl2.length() < 1) {
                    Mytoast.show(mContext, "请上传身份证正面照片");
                    return;
                }
                if (pathUrl3.length() < 1) {
                    Mytoast.show(mContext, "请上传身份证反面照片");
                    return;
                }
                if (pathUrl4.length() < 1) {
                    Mytoast.show(mContext, "请上传手持身份证照片");
                    return;
                }
                // Type and region are not checked here; advise sends whatever stId and the region
                // ids hold, picked values or their defaults.
                advise(linkman, phone, shopName, address, num, pathUrl1, pathUrl2, pathUrl3, pathUrl4);
                break;
            case R.id.et_name:
                //真实姓名
                break;
            case R.id.et_tel:
                //联系电话
                break;
            case R.id.et_shop_name:
                //店铺名称
                break;
            case R.id.et_shop_address:
                //店铺地址
                break;
            case R.id.et_num:
                break;
            // Each of the four image views sets its slot number before getPhoto, so takeSuccess
            // and uploadPic know which field the result fills.
            case R.id.iv_health:
                //选择营业执照
                selectPic = 1;
                getPhoto();
                break;
            case R.id.iv_identity_front:
                //身份证正面照选择
                selectPic = 2;
                getPhoto();
                break;
            case R.id.iv_identity_back:
                //身份证背面照选择
                selectPic = 3;
                getPhoto();
                break;
            case R.id.iv_identity_head:
                //手持身份证照片选择
                selectPic = 4;
                getPhoto();
                break;
            // Tapping this field loads the type list again and opens the chooser. It also opens
            // once, from getShopType, when the list loads in init().
            case R.id.et_shop_type:
                //店铺类型
                getShopType();
                break;
            // The picker opens on a preset province, city and district; only the onSelected
            // callback changes the shown text and the ids.
            case R.id.et_shop_region:
                //店铺区域
                CityPicker cityPicker = new CityPicker.Builder(mContext)
                        .province("浙江省")
                        .city("嘉兴市")
                        .district("南湖区")
                        .confirTextColor("#0071ff")
                        .build();
                cityPicker.show();
                cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        //省份
                        String province = citySelected[0];
                        //城市
                        String city = citySelected[1];
                        //区县
                        String district = citySelected[2];
                        String code = citySelected[3];
                        // The three names are joined with no separator, for display only.
                        etShopRegion.setText(province + city + district);
                        // The lookups chain: the city must match the province id just found, and
                        // the area must match that city id. If the province name is not in
                        // prolist, provinceId becomes "0" and the city lookup then matches only
                        // rows whose province_id is "0".
                        provinceId = idOf(prolist, "province_id", "province_name", province, null, null);
                        cityId = idOf(citylist, "city_id", "city_name", city, "province_id", provinceId);
                        areaId = idOf(arealist, "area_id", "area_name", district, "city_id", cityId);
                    }
                });
                break;
        }
    }

    /**
     * Three-item dialog; "cancel" is index 2, which matches no case, so tapping it just closes the
     * dialog.
     */
    void getPhoto() {
        final String[] items = {"拍照", "本地相册", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Camera: a new file path under DCIM/Camera is made, and TakePhoto captures
                    // into that uri with compression on.
                    case 0:
                        //拍照
                        path = getPhotopath();
                        uri = Uri.fromFile(new File(path));

                        // getTakePhoto returns the field's instance, creating it if needed, so
                        // this local name refers to the same object.
                        TakePhoto takePhoto = getTakePhoto();
                        takePhoto.onEnableCompress(compressConfig, true);
                        takePhoto.onPickFromCapture(uri);
                        break;
                    // onPickFromGallery takes no target; the picked image comes back through
                    // takeSuccess just like a capture.
                    case 1:
                        //本地相册
                        path = getPhotopath();
                        uri = Uri.fromFile(new File(path));
                        TakePhoto takePhoto1 = getTakePhoto();
                        takePhoto1.onEnableCompress(compressConfig, true);
                        takePhoto1.onPickFromGallery();
                        break;
                }
            }
        });
        builder.show();
    }


    /**
     * The TakePhotoImpl gets this activity as both context and result listener. The proxy from
     * TakePhotoInvocationHandler sends each call through invoke first for a permission check.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto =
                    (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 权限请求结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super goes first. PermissionManager then turns the raw result into a type, and
        // handlePermissionsResult uses the invokeParam saved by invoke to resume the held call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //权限回调接口
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the method being called. Only WAIT, meaning a request is
        // pending, saves the param for onRequestPermissionsResult; any other type is returned
        // without saving it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Compression is on for every pick, so the compressed path is the file to keep and upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        //压缩图片成功后走这
        super.takeSuccess(result);
        Log.e("eee", "takeSuccess：" + result.getImage().getCompressPath());
        result.getImage().getCompressPath();
        path = result.getImage().getCompressPath();
        // With selectPic at 0 no local slot is set, but the file is still uploaded below.
        if (selectPic == 1) {
            path1 = path;
        } else if (selectPic == 2) {
            path2 = path;
        } else if (selectPic == 3) {
            path3 = path;
        } else if (selectPic == 4) {
            path4 = path;
        }

        uploadPic(path);

    }

    /**
     * Failure and cancel only pass to super, so a slot keeps whatever path it uploaded before.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Static, so it can be called inside the dialog's listener. It builds a file name from the
     * current time and returns its full path without creating the file.
     */
    public static String getPhotopath() {
        DateFormat df = new DateFormat();
        // The name depends only on the time to the second on a 24-hour clock (HH). Two captures
        // that produce the same string use the same file, and the later one replaces it.
        String pname = "small" + df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // External storage root plus DCIM/Camera/. mkdirs creates any missing folders and does
        // nothing when they already exist.
        String tu = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File pp = new File(tu);
        pp.mkdirs();//这里是创建文件夹的意思
        return tu + pname;
    }

    /**
     * If the network check itself throws, the exception is printed and the request still goes
     * ahead; only a false result stops it.
     */
    void advise(String linkman, String phone, String shopName, String address, String num, String pathUrl1, String pathUrl2, String pathUrl3, String pathUrl4) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Form fields for the apply request. The region and type ids come from fields set by the
        // pickers, and the photo fields are the server-relative paths from uploadPic.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "createShopApply");
        //姓名
        map.put("shop_linkman", linkman);
        //联系电话
        map.put("shop_phone", phone);
        //店铺名称
        map.put("shop_name", shopName);
        //店铺所在省
        map.put("province_id", provinceId);
        //店铺所在市
        map.put("city_id", cityId);
        //店铺所在区
        map.put("area_id", areaId);
        //店铺地址
        map.put("shop_address", address);
        //店铺类型
        map.put("st_id", stId);
        //营业执照照片
        map.put("shop_license1", pathUrl1);
        //身份证正面照
        map.put("shop_card1", pathUrl2);
        //身份证背面照
        map.put("shop_card2", pathUrl3);
        //手持身份证照
        map.put("shop_card3", pathUrl4);
        // The user id is turned into a string by adding it to an empty string.
        map.put("mem_id", "" + LocalDate.getUserID(mContext));
        Log.e("确认申请的数据", map.toString());

        // The load dialog started here is stopped in onSuccess, onError and onComplete, so it
        // closes whichever callback runs.
        LoadDialog.start(mContext);
        try {
            // The outer try only catches exceptions thrown while starting the request; reply
            // handling runs later in the callback.
            PostUtil.PostWithMapBack("https://shop.example/", "api/memberApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                    LoadDialog.stop();
                    // Flags outside -2 to 1 match no case, so they close the dialog and show
                    // nothing.
                    switch (mapHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "申请失败");
                            break;
                        // Success only shows a toast; the activity stays open and keeps its
                        // fields.
                        case 1:
                            try {
                                Log.e("确认申请返回的数据", mapHttpResult.toString());
                                Mytoast.show(mContext, "申请成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    LoadDialog.stop();
                    Log.e("ERR", throwable.toString());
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

    /**
     * Called from takeSuccess with the compressed file path. Unlike the other requests it does not
     * start the load dialog, but its callbacks still stop it.
     */
    void uploadPic(String imgPath) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "cmd" is sent with the file. The slot it fills is taken from selectPic when the
        // upload starts.
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "picUpload");
        final int slot = selectPic;
        Log.e("上传图片请求数据", map.toString());

        // The one file is sent as the multipart part named "pic".
        File files[] = {new File(imgPath)};
        String names[] = {"pic"};
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, names, files,
                    new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                            LoadDialog.stop();
                            Log.e("上传图片1", mapHttpResult.toString());
                            // Only flag 1 stores a path; the other flags leave the slot's pathUrl
                            // as it was.
                            switch (mapHttpResult.getFlag()) {
                                case -2:
                                    Mytoast.show(mContext, "网络错误-2");
                                    break;
                                case -1:
                                    Mytoast.show(mContext, "网络错误-1");
                                    break;
                                case 0:
                                    Mytoast.show(mContext, "上传图片失败");
                                    break;
                                case 1:
                                    Log.e("上传图片2", mapHttpResult.toString());
                                    Mytoast.show(mContext, "上传图片成功");
                                    // The slot comes from selectPic when the upload started, so
                                    // tapping another image before this reply does not move it.
                                    if (slot == 1) {
                                        // The data's "path" is relative: it is stored as-is for
                                        // advise and joined to the base address for Glide to show
                                        // in the slot's view.
                                        pathUrl1 = (String) mapHttpResult.getData().get("path");
                                        Glide.with(mContext)
                                                .load("https://shop.example/" + pathUrl1)
                                                .apply(new RequestOptions())
                                                .into(ivHealth);
                                    } else if (slot == 2) {
                                        pathUrl2 = (String) mapHttpResult.getData().get("path");
                                        Glide.with(mContext)
                                                .load("https://shop.example/" + pathUrl2)
                                                .apply(new RequestOptions())
                                                .into(ivIdentityFront);
                                    } else if (slot == 3) {
                                        pathUrl3 = (String) mapHttpResult.getData().get("path");
                                        Glide.with(mContext)
                                                .load("https://shop.example/" + pathUrl3)
                                                .apply(new RequestOptions())
                                                .into(ivIdentityBack);
                                    } else if (slot == 4) {
                                        pathUrl4 = (String) mapHttpResult.getData().get("path");
                                        Glide.with(mContext)
                                                .load("https://shop.example/" + pathUrl4)
                                                .apply(new RequestOptions())
                                                .into(ivIdentityHead);
                                    }

                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LoadDialog.stop();
                            Log.e("ERR", throwable.toString());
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

    /**
     * Runs from init() and when the type field is tapped. On flag 1 it immediately shows the
     * returned type names as a chooser.
     */
    void getShopType() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "shopTypeList");

        // The dialog is stopped in onSuccess and onError; onComplete here does nothing.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/shopApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                    LoadDialog.stop();
                    switch (mapHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            // Flag 0 is shown as a network error here, and no chooser opens.
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            try {
                                Log.e("店铺类型", mapHttpResult.toString());
                                // "list" arrives as a JSON array (a List); its names become the items.
                                String[] str = ((List<String>) mapHttpResult.getData().get("list")).toArray(new String[0]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                // str is captured by the listener, so the chosen index reads the
                                // same array that built the items.
                                builder.setItems(str, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The list comes in st_id order, so item i is st_id i + 1.
                                        etShopType.setText("" + str[which]);
                                        stId = "" + (which + 1);
                                    }
                                });
                                builder.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LoadDialog.stop();
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id of the row in rows named name (under nameKey) whose parentKey, when given, is
     * parentId; "0" when there is none.
     */
    static String idOf(List<Map<String, Object>> rows, String idKey, String nameKey, String name, String parentKey, String parentId) {
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                if (name.equals(MapUtil.getString(row, nameKey))
                        && (parentKey == null || parentId.equals(MapUtil.getString(row, parentKey)))) {
                    return MapUtil.getString(row, idKey);
                }
            }
        }
        // "0" covers both rows being null, when region data never loaded, and no row matching.
        return "0";
    }

    /**
     * Loads the three region tables once from init, and the region picker's callback reads them
     * through idOf.
     */
    void getShopRegion() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The region request carries only the cmd field.
        map.put("cmd", "sysAddress");

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/systemApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> mapHttpResult) {
                    LoadDialog.stop();
                    switch (mapHttpResult.getFlag()) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "网络错误0");
                            break;
                        case 1:
                            try {
                                Log.e("店铺区域", mapHttpResult.toString());
                                // All three lists are assigned before any log call, so if logging
                                // a missing list throws, the lists already assigned stay in place.
                                arealist = (List<Map<String, Object>>) mapHttpResult.getData().get("arealist");
                                citylist = (List<Map<String, Object>>) mapHttpResult.getData().get("citylist");
                                prolist = (List<Map<String, Object>>) mapHttpResult.getData().get("prolist");
                                Log.e("省", arealist.toString());
                                Log.e("市", citylist.toString());
                                Log.e("区", prolist.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LoadDialog.stop();
                    // On a failed request the lists stay null, so every region pick then resolves
                    // to "0".
                    Mytoast.show(mContext, "网络错误,请稍候重试");
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
