/*
 * Lets a user rate an order and each of its products, attach photos and send the review to the
 * order API. init reads the order JSON from the intent into a list of EvaInfo rows, one per
 * product. EvaAdapter draws each row and writes stars and text back into that list, and each row's
 * PicAdapter draws that row's photo list, whose "null" entry is the add-photo tile. Picking a
 * photo records the row in photoPosition; TakePhoto returns a compressed file through takeSuccess,
 * and uploadPic inserts the server path into that row. UpEva then turns the shop scores and the
 * EvaInfo list into one request and finishes with RESULT_OK when it succeeds.
 */
package com.eldaria.as_pdd.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.eldaria.pattonutil1_0.views.StarBar;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends TakePhotoActivity and implements both the result listener and InvokeListener, so photo
 * results and permission checks come back to this activity.
 */
public class Activity_Eva extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    Context mContext;
    TakePhoto takePhoto;
    CropOptions cropOptions;
    InvokeParam invokeParam;
    String path1;
    Uri uri;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_shop)
    ImageView imShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.starBar1)
    StarBar starBar1;
    @BindView(R.id.starBar2)
    StarBar starBar2;
    @BindView(R.id.starBar3)
    StarBar starBar3;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.ll_shop_eva)
    LinearLayout llShopEva;
    @BindView(R.id.lv_good_vea)
    NoScrollListView lvGoodVea;
    /**
     * One entry per product, in productList order; both adapters and UpEva read and change these
     * entries in place.
     */
    List<EvaInfo> evaList;
    EvaAdapter evaAdapter;
    /**
     * Row of evaList that the next uploaded photo is added to; getPhoto sets it before any capture
     * or gallery pick starts.
     */
    int photoPosition = 1;
    /**
     * Order code from the intent, sent back as o_code when the review is posted.
     */
    String o_code = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_eva_order);
        ((App) getApplication()).activities.add(this);
        // Views must be bound before init, which reads them right away.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        String orderInfo = getIntent().getStringExtra("orderInfo");
        // The extra is parsed as a generic map through Gson, so productList arrives as a list of
        // maps that each supply p_code, p_name and p_logo.
        Map<String, Object> orderMap = new Gson().fromJson(orderInfo, new TypeToken<Map<String, Object>>() {
        }.getType());
        List<Map<String, Object>> list = (List<Map<String, Object>>) orderMap.get("productList");
        String shopName = MapUtil.getString(orderMap, "shop_name");
        tvShopName.setText(shopName);
        String shopLogo = MapUtil.getString(orderMap, "shop_logo");
        // The logo path from the order is appended to the shop host, with no_pic shown while the
        // image loads.
        Glide.with(mContext).load("https://shop.example/" + shopLogo).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(imShop);
        o_code = MapUtil.getString(orderMap, "o_code");
        evaList = new ArrayList<>();
        // All three shop scores start at five stars, matching the default each product gets in
        // EvaInfo.
        starBar1.setStarMark(5);
        starBar2.setStarMark(5);
        starBar3.setStarMark(5);
        for (int i = 0; i < list.size(); i++) {
            String p_code = MapUtil.getString(list.get(i), "p_code");
            String p_name = MapUtil.getString(list.get(i), "p_name");
            String p_logo = MapUtil.getString(list.get(i), "p_logo");
            evaList.add(new EvaInfo(p_code, p_name, p_logo));
        }
        evaAdapter = new EvaAdapter();
        lvGoodVea.setAdapter(evaAdapter);
        // Focus is moved onto the shop image so none of the list's EditTexts holds focus when the
        // screen opens.
        imShop.setFocusable(true);
        imShop.setFocusableInTouchMode(true);
        imShop.requestFocus();
        imShop.requestFocusFromTouch();
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Created once and cached; TakePhotoInvocationHandler.of(this) receives this activity as
        // its InvokeListener, so permission checks for the bound TakePhotoImpl are routed through
        // invoke.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Builds an absolute .jpg path under the external storage DCIM/Camera folder, named "small"
     * plus the current time to the second, and creates the folder if needed; the image file itself
     * is not created here.
     */
    public static String getPhotopath() {
        //照片的命名，以当前时间数字串为名称
        DateFormat df = new DateFormat();
        // "HH" is the 24-hour field, so the morning and the afternoon give different names.
        CharSequence date = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String name = "small" + date + ".jpg";
        //照片的路径字符串
        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        path = path + name;//将路径字符串补充完整
        return path;//返回目标文件的位置
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library turns the platform result into a permission type, and
        // handlePermissionsResult uses the invokeParam stored by invoke to continue or stop the
        // pending photo call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, meaning the permission is still being asked for, is kept, so
        // onRequestPermissionsResult can resume the same call later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is uploaded, not the original capture.
        String path = result.getImage().getCompressPath();
        uploadPic(path);
    }

    /**
     * Sends one image file as the multipart field pic with cmd picUpload; a flag of 1 adds the
     * returned server path to the front of the photo list of row photoPosition.
     */
    void uploadPic(String path) {
        try {
            // If the network check throws, the exception is only printed and the upload still goes
            // ahead.
            boolean connected = NetWorkStatus.isNetworkAvailable(mContext);
            if (!connected) {
                Mytoast.show(mContext, "\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "picUpload");
        // The loading dialog opened here is stopped by onSuccess, onError, onComplete or the catch
        // block below.
        LoadDialog.start(mContext);
        File[] files = new File[1];
        files[0] = new File(path);
        String[] keys = new String[1];
        keys[0] = "pic";
        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, keys, files, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    switch (data.getFlag()) {
                        case 1: {
                            //成功
                            String path = (String) data.getData().get("path");
                            EvaInfo evaInfo = evaList.get(photoPosition);
                            // Inserting at index 0 keeps the "null" add-photo entry last, e.g.
                            // ["null"] becomes [p, "null"]; notifyDataSetChanged then rebuilds
                            // every row's PicAdapter from the updated lists.
                            evaInfo.picList.add(0, path);
                            evaList.set(photoPosition, evaInfo);
                            evaAdapter.notifyDataSetChanged();
                            break;
                        }
                        // Flags 0, -1 and -2 only show a toast; any other flag does nothing beyond
                        // closing the dialog.
                        case 0:
                            Mytoast.show(mContext, "\u63d0\u4ea4\u5931\u8d25");
                            break;
                        case -1:
                            Mytoast.show(mContext, "\u7f51\u7edc\u9519\u8bef-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "\u7f51\u7edc\u9519\u8bef-2");
                            break;

                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "\u51fa\u9519\u5566");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            LoadDialog.stop();
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }

    @OnClick({R.id.im_back, R.id.tv_fabu})
    public void onViewClicked(View view) {
        // Back closes the screen without posting; tv_fabu posts the review.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_fabu:
                UpEva();
                break;
        }
    }

    /**
     * Shows one row per evaList entry with the product image, name, star bar, review text,
     * remaining character count and photo grid, and writes the user's changes back into the entry
     * for that position.
     */
    class EvaAdapter extends BaseAdapter {
        /**
         * Position of the row whose EditText was last touched, or -1 before any touch; it decides
         * which watcher may store text and which EditText gets focus again after a redraw.
         */
        private int index = -1;// 选中项索引值

        @Override
        public int getCount() {
            return evaList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Rows are recycled through the holder kept in the view's tag, so every listener below
            // is set again for the position now shown.
            if (view == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goods_eva, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            EvaInfo info = evaList.get(i);
            Glide.with(mContext).load("https://shop.example/" + info.pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.imGoods);
            holder.tvName.setText(info.p_name);
            holder.starBar.setStarMark(info.star);
            String eva = info.eva;
            int position = i;
            Object oldWatcher = holder.edEva.getTag();
            if (oldWatcher instanceof TextWatcher) {
                // Removing the previous position's watcher before setText stops that watcher from
                // copying this row's text into another entry.
                holder.edEva.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            holder.edEva.setText(eva);
            // Shows the characters left out of 100, e.g. a 12-character review shows 88.
            holder.tvWordNum.setText((100 - eva.length()) + "");
            //处理图片列表
            holder.gv.setAdapter(new PicAdapter(info.picList, position));
            holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(int mark) {
                    EvaInfo info = evaList.get(position);
                    // Star changes go straight into the entry for this position, where getView and
                    // UpEva read them later.
                    info.star = mark;
                    evaList.set(position, info);
                }
            });
            EditText editText = holder.edEva;
            TextView textView = holder.tvWordNum;
            // The listener returns false so the EditText still receives the touch and handles the
            // cursor and keyboard as usual.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // 手指抬起时记录所选位置的索引
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                        index = position;
                    return false;
                }
            });
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // getView removes the previous watcher before setText and adds one for the current
                // position, so one EditText carries a single watcher. Only the watcher for the
                // last touched row stores text.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // index用来标记是哪个条目的输入框
                    if (index != -1 && index == position) {
                        String eva = charSequence.toString();
                        textView.setText((100 - eva.length()) + "");
                        EvaInfo info = evaList.get(position);
                        info.eva = eva;
                        evaList.set(position, info);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
            //实现输入框选中的效果
            editText.clearFocus();
            // 判断是否为我们想要选中的哪一项，如果是就直接设置焦点
            if (index != -1 && index == position) {
                editText.requestFocus();
            }
            return view;
        }

        class Holder {
            @BindView(R.id.im_goods)
            ImageView imGoods;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.starBar)
            StarBar starBar;
            @BindView(R.id.ed_eva)
            EditText edEva;
            @BindView(R.id.tv_word_num)
            TextView tvWordNum;
            @BindView(R.id.gv)
            NoScrollGridView gv;

            Holder(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }

    /**
     * Draws up to five photo cells for one row; p is that row's index in evaList, and picList is
     * the same list object the row's EvaInfo holds.
     */
    class PicAdapter extends BaseAdapter {
        List<String> picList;
        int p;

        public PicAdapter(List<String> picList, int p) {
            this.picList = picList;
            this.p = p;
        }

        @Override
        public int getCount() {
            // With four photos plus the "null" entry all five cells show, while five photos push
            // the "null" add tile to sixth place, where it is not drawn.
            return picList.size() <= 5 ? picList.size() : 5;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_eva_pic, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            ViewGroup.LayoutParams fl = holder.fl.getLayoutParams();
            ViewGroup.LayoutParams im = holder.im.getLayoutParams();
            int w = MyWindowUtil.getWidth(mContext);
            // Each cell frame takes a quarter of the window width minus 20dp, and the image 10dp
            // less; e.g. a 1080px window at density 3 gives (1080-60)/4 = 255px for the frame and
            // 255-30 = 225px for the image.
            int w0 = (w - DensityUtils.dp2px(mContext, 20)) / 4;
            int w1 = (w - DensityUtils.dp2px(mContext, 20)) / 4 - DensityUtils.dp2px(mContext, 10);
            fl.width = w0;
            im.width = w1;
            fl.height = w0;
            im.height = w1;
            holder.fl.setLayoutParams(fl);
            holder.im.setLayoutParams(im);
            String path = picList.get(i);
            // The literal string "null" marks the add-photo tile: it shows the camera drawable and
            // hides the close button.
            if ("null".equals(path)) {
                holder.im.setImageResource(R.drawable.takephoto);
                holder.imClose.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load("https://shop.example/" + path).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(holder.im);
                holder.imClose.setVisibility(View.VISIBLE);
            }
            // Position copied for the close listener, which removes that index from the row's
            // picList.
            int index = i;
            holder.im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"null".equals(path)) {
                        showPic(path);
                    } else {
                        //选择图片
                        getPhoto(p);
                    }

                }
            });
            holder.imClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaInfo info = evaList.get(p);
                    // Later entries shift down after the removal; notifyDataSetChanged redraws the
                    // outer list so every cell gets its new index.
                    info.picList.remove(index);
                    evaList.set(p, info);
                    evaAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class Holder {
            @BindView(R.id.im)
            ImageView im;
            @BindView(R.id.im_close)
            ImageView imClose;
            @BindView(R.id.fl)
            FrameLayout fl;

            Holder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 查看评价图片
     */
    void showPic(String path) {
        // Shows the server image in a focusable popup as large as the window, anchored below the
        // back button; tapping the image closes it.
        PopupWindow pop = new PopupWindow(mContext);
        pop.setWidth(MyWindowUtil.getWidth(mContext));
        pop.setHeight(MyWindowUtil.getHeight(mContext));
        View v = LayoutInflater.from(this).inflate(R.layout.item_pic2, null);
        ImageView imPic = v.findViewById(R.id.im);
        Glide.with(mContext).load("https://shop.example/" + path).into(imPic);
        pop.setContentView(v);
        // 0x66000000 is black with alpha 0x66, about 40% opaque.
        pop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.showAsDropDown(imBack, 0, 0);
        //关闭事件
        imPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /*************************************** 选择照片 ***********************************/
    void getPhoto(int position) {
        // Stored before the picker opens because the result arrives later in takeSuccess, and
        // uploadPic reads it then.
        this.photoPosition = position;
        String[] items = {"\u62cd\u7167", "\u76f8\u518c", "\u53d6\u6d88"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 设置参数
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 captures with the camera into a new file from getPhotopath under a
                // 1024*1024-byte compression limit; item 1 picks from the gallery with a
                // 3686400-byte limit; both cap images at 800 pixels, and item 2 only closes the
                // dialog.
                switch (which) {
                    case 0:
                        path1 = getPhotopath();
                        uri = Uri.fromFile(new File(path1));
                        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(1024 * 1024).setMaxPixel(800).create(), false);
                        takePhoto.onPickFromCapture(uri);
                        break;
                    case 1:
                        path1 = getPhotopath();
                        uri = Uri.fromFile(new File(path1));
                        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(3686400).setMaxPixel(800).create(), false);
                        takePhoto.onPickFromGallery();
                        break;
                }
            }
        });
        builder.show();
    }

    //上传评价
    void UpEva() {
        // If the availability check throws, the post still goes ahead.
        try {
            boolean connected = NetWorkStatus.isNetworkAvailable(mContext);
            if (!connected) {
                Mytoast.show(mContext, "\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Top-level form fields are cmd, o_code and the three shop scores, where a score of 0 is
        // sent as 1, e.g. marks 0 and 4 are sent as "1" and "4".
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "orderApprise");
        map.put("o_code", o_code + "");
        map.put("a_describe", (starBar1.getStarMark() == 0 ? 1 : starBar1.getStarMark()) + "");
        map.put("a_logistics", (starBar2.getStarMark() == 0 ? 1 : starBar2.getStarMark()) + "");
        map.put("a_server", (starBar3.getStarMark() == 0 ? 1 : starBar3.getStarMark()) + "");
        //各商品的评价
        List<Map<String, Object>> list0 = new ArrayList<>();
        // Each product becomes one map with its code, its score (0 sent as 1), its text and the
        // user id from LocalDate.
        for (int i = 0; i < evaList.size(); i++) {
            Map<String, Object> mm = new HashMap<>();
            mm.put("p_code", evaList.get(i).p_code);
            mm.put("d_score", evaList.get(i).star == 0 ? 1 : evaList.get(i).star);
            mm.put("d_content", evaList.get(i).eva);
            mm.put("mem_id", LocalDate.getUserID(mContext));
            // Photo fields are numbered by list position from 1, skipping the "null" entry; since
            // uploads insert at the front, ["a", "b", "null"] gives d_pic1=a and d_pic2=b.
            for (int j = 0; j < evaList.get(i).picList.size(); j++) {
                String str = evaList.get(i).picList.get(j);
                if (!"null".equals(str)) {
                    mm.put("d_pic" + (j + 1), str);
                }
            }
            list0.add(mm);
        }
        // The per-product maps go as one JSON string in the list field, because the form map only
        // holds strings.
        map.put("list", new Gson().toJson(list0));
        LoadDialog.start(mContext);

        try {
            PostUtil.PostWithMapBack("https://shop.example/", "api/orderApi.php", map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> data) {
                    LoadDialog.stop();
                    Log.e("data1", data.toString());
                    switch (data.getFlag()) {
                        case 1: {
                            //成功
                            Mytoast.show(mContext, "\u8bc4\u4ef7\u6210\u529f");
                            // On flag 1 the caller gets RESULT_OK with the extra eva = 1 before
                            // the screen closes.
                            setResult(RESULT_OK, new Intent().putExtra("eva", 1));
                            finish();
                            break;
                        }
                        case 0:
                            Mytoast.show(mContext, "\u8bc4\u4ef7\u5931\u8d25");
                            break;
                        case -1:
                            Mytoast.show(mContext, "\u7f51\u7edc\u9519\u8bef-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "\u7f51\u7edc\u9519\u8bef-2");
                            break;

                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "\u51fa\u9519\u5566");
                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            LoadDialog.stop();
            Log.e("ERR2", e.toString());
            e.printStackTrace();
        }
    }
    //评价信息

    class EvaInfo {
        String p_code;
        String p_name;
        String pic;
        /**
         * Score from the row's star bar; UpEva sends 0 as 1.
         */
        int star;
        String eva;
        /**
         * Server paths of uploaded photos followed by the "null" entry; PicAdapter shares this
         * list object directly, so its removals change this entry.
         */
        List<String> picList;

        /**
         * A new entry starts with empty text, five stars and a photo list holding only "null", the
         * add-photo tile that PicAdapter draws.
         */
        public EvaInfo(String p_code, String p_name, String pic) {
            this.p_code = p_code;
            this.p_name = p_name;
            this.pic = pic;
            this.eva = "";
            this.star = 5;
            this.picList = new ArrayList<>();
            picList.add("null");
        }

        public String getP_code() {
            return p_code;
        }

        public String getP_name() {
            return p_name;
        }

        public String getPic() {
            return pic;
        }

        public int getStar() {
            return star;
        }

        public String getEva() {
            return eva;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setEva(String eva) {
            this.eva = eva;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        @Override
        public String toString() {
            return "EvaInfo{" +
                    "p_code=" + p_code +
                    ", p_name='" + p_name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", star=" + star +
                    ", eva='" + eva + '\'' +
                    ", picList=" + picList +
                    '}';
        }
    }
}
