/*
 * Lets the user pick one stock row of a product by choosing one option in each of up to six spec
 * tabs, set a quantity, and return that choice to the calling screen. init parses the JSON extras,
 * and getSpecTitleList gives every distinct option value a key, records which keys each in-stock
 * row uses, and builds a chip for each option in every titled tab. A chip click goes through
 * changeTab, which toggles that tab's key in spec, and then showSelects, which works out which
 * options can still be combined and restyles every chip. Once every titled tab has a choice,
 * showSelects loads the matching row's price and stock through setSpecInfo. sp_id gets a row id
 * only in setSpecInfo and gates the quantity buttons and the confirm button; confirm sends the row
 * id, quantity, price and row JSON back through setResult.
 */
package com.eldaria.as_pdd.goods_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAddToCart extends Activity {

    /**
     * These values are stored as each option chip's view tag. changeTab reads the tag back and
     * ignores clicks on chips tagged SPEC_STATE_NO_NUM.
     */
    static final int SPEC_STATE_CHECK = 2;
    static final int SPEC_STATE_NORMAL = 1;
    static final int SPEC_STATE_NO_NUM = 3;

    Context mContext;
    /**
     * Number of tabs whose p_specN title is non-empty, counted in getSpecTitleList. showSelects
     * treats the selection as complete when the number of tabs with a choice equals this.
     */
    int specNum;
    List<String> mSpecList1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_note1)
    TextView tvNote1;
    @BindView(R.id.fl1)
    FlowLayout fl1;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.fl2)
    FlowLayout fl2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.fl3)
    FlowLayout fl3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;
    @BindView(R.id.fl4)
    FlowLayout fl4;
    @BindView(R.id.tv_note5)
    TextView tvNote5;
    @BindView(R.id.fl5)
    FlowLayout fl5;
    @BindView(R.id.tv_note6)
    TextView tvNote6;
    @BindView(R.id.fl6)
    FlowLayout fl6;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * selectSpec starts as the optional "spec" extra, a row map used to preselect options.
     * setSpecInfo replaces it with the matched stock row, and the confirm button adds c_amount to
     * it before sending it back as JSON.
     */
    Map<String, Object> map, selectSpec;
    List<Map<String, Object>> specList;
    /**
     * Each specMapN maps option key to display value for one tab. A key is "tab-rowIndex" of the
     * row where the value first appeared, and values within one map are unique. specMapAll is
     * their union, and the tab prefix keeps keys from colliding. specMapCanSelct is the subset of
     * keys currently enabled.
     */
    Map<String, String> specMap1, specMap2, specMap3, specMap4, specMap5, specMap6, specMapAll, specMapCanSelct;
    /**
     * Holds the chips built for each tab, in the order of that tab's map. A list stays null for a
     * tab whose title is empty, because setTextViews is never called for it.
     */
    List<TextView> textViewList1, textViewList2, textViewList3, textViewList4, textViewList5, textViewList6;
    List<TextView> textviewList;
    String mSeries = null;

    /**
     * Current selection as one option key per tab; "" means nothing is chosen in that tab.
     */
    Spec spec;
    int a_id = 0 ;

    int p_id = 0;
    /**
     * Quantity to add. It starts at 1 and becomes 0 when the amount field is emptied.
     */
    int num = 1;

    /**
     * Stays 0 until a complete selection is matched to a row. Every quantity and confirm action
     * checks sp_id > 0, and sp_stock is the limit for the add button.
     */
    int sp_id = 0;
    int sp_stock = 0;
    float yun = 0f; //运费

    String p_logo = " ";
    String sp_pic = " ";
    String p_name = " ";

    float item_price1; //购买价
    int m_vip;

    /**
     * One entry per row in stock: the option keys that row uses, one per non-empty tab.
     */
    List<Map<String, String>> groupSpecList;

    /**
     * ButterKnife.bind must run before init, because init writes to the bound views (name, image,
     * amount field, chip layouts).
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart);
        App app = (App) getApplication();
        app.activities.add(this);
        mContext = this;
        ButterKnife.bind(this);
        init();
    }

    void init() {
        String sp_json = getIntent().getStringExtra("specList");
        String g_json = getIntent().getStringExtra("map");
        String selectSpecString = getIntent().getStringExtra("spec");
        // specList has one map per stock row, read here through the keys sp1..sp6, sp_stock,
        // sp_id, sp_price2, sp_price3 and sp_pic.
        specList = new Gson().fromJson(sp_json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        map = new Gson().fromJson(g_json, new TypeToken<Map<String, Object>>() {
        }.getType());
        // The "spec" extra is optional. Without it selectSpec stays null and no option is
        // preselected.
        if (!TextUtils.isEmpty(selectSpecString)) {
            selectSpec = new Gson().fromJson(selectSpecString, new TypeToken<Map<String, Object>>() {
            }.getType());
        }

        setGoodsInfo(map);
        // The field is disabled below, so its text changes only through setText in setBtn and
        // setSpecInfo. Each such change re-parses num here.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets num to 0; any other text is parsed as an int.
                if (etAmount.getText().toString().length() > 0) {
                    num = Integer.parseInt(etAmount.getText().toString());
                    setBtn2(num);
                } else {
                    num = 0;
                    setBtn2(num);
                }
            }
        });
        etAmount.setEnabled(false);

        // spec must exist before getSpecTitleList. Without a preselection it stays this all-empty
        // Spec, which changeTab and showSelects read and update in place.
        spec = new Spec("", "", "", "", "", "");
        getSpecTitleList();

    }

    void setGoodsInfo(Map<String, Object> map) {
        p_id = MapUtil.getInt(map, "p_id");
        p_name = MapUtil.getString(map, "p_name");
        p_logo = MapUtil.getString(map, "p_logo");
        tvGoodsName.setText(p_name);
        // Loads the product image into ivPic, appending p_logo as a path to a fixed base URL.
        Glide.with(mContext).load("https://shop.example/" + p_logo).into(ivPic);
    }

    /**
     * Writes a positive count into etAmount. That fires the TextWatcher, which sets num again and
     * calls setBtn2. A count of 1 also shows the "cannot reduce further" toast; the reduce button
     * stays visible in both branches.
     */
    void setBtn(int count) {
        if (count == 1) {
            ivReduce.setVisibility(View.VISIBLE);
            Mytoast.show(mContext, "不能再减少了");
        } else {
            ivReduce.setVisibility(View.VISIBLE);
        }
        if (count > 0) {
            etAmount.setText("" + count);
        }
    }

    /**
     * Same toast and visibility logic as setBtn but without writing the field. The TextWatcher
     * calls it, so it does not feed back through setText.
     */
    void setBtn2(int count) {
        if (count == 1) {
            ivReduce.setVisibility(View.VISIBLE);
            Mytoast.show(mContext, "不能再减少了");
        } else {
            ivReduce.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Closes with the same animation as the close button, and still hands the key event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the option keys for all six tabs, the per-row key sets of in-stock rows, the chips
     * for each titled tab, and then applies any preselection. Example rows: 0 = Red/S stock 5, 1 =
     * Red/M stock 0, 2 = Blue/S stock 3. These give specMap1 {1-0:Red, 1-2:Blue}, specMap2 {2-0:S,
     * 2-1:M}, and groupSpecList [{1-0,2-0}, {1-2,2-0}].
     */
    void getSpecTitleList() {
        groupSpecList = new ArrayList<>();
        specMap1 = new HashMap<>();
        specMap2 = new HashMap<>();
        specMap3 = new HashMap<>();
        specMap4 = new HashMap<>();
        specMap5 = new HashMap<>();
        specMap6 = new HashMap<>();
        for (int i = 0; i < specList.size(); i++) {
            Map<String, Object> spec = specList.get(i);
            String s1 = MapUtil.getString(spec, "sp1");
            String s2 = MapUtil.getString(spec, "sp2");
            String s3 = MapUtil.getString(spec, "sp3");
            String s4 = MapUtil.getString(spec, "sp4");
            String s5 = MapUtil.getString(spec, "sp5");
            String s6 = MapUtil.getString(spec, "sp6");
            Map<String, String> specMap = new HashMap<>();
            if (!TextUtils.isEmpty(s1)) {
                // Values in specMap1 are unique, so this loop finds exactly one key and row i
                // reuses it instead of creating a new one.
                if (specMap1.values().contains(s1)) {
                    String key = "";
                    for (String s : specMap1.keySet()) {
                        if (specMap1.get(s).equals(s1)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s1);
                } else {
                    // A value not seen before gets a key from the tab number and this row's index.
                    // For example, Blue first seen in row 2 gets "1-2".
                    String key = "1" + "-" + i;
                    specMap1.put(key, s1);
                    specMap.put(key, s1);
                }
            }

            if (!TextUtils.isEmpty(s2)) {
                if (specMap2.values().contains(s2)) {
                    String key = "";
                    for (String s : specMap2.keySet()) {
                        if (specMap2.get(s).equals(s2)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s2);
                } else {
                    String key = "2" + "-" + i;
                    specMap2.put(key, s2);
                    specMap.put(key, s2);
                }
            }

            if (!TextUtils.isEmpty(s3)) {
                if (specMap3.values().contains(s3)) {
                    String key = "";
                    for (String s : specMap3.keySet()) {
                        if (specMap3.get(s).equals(s3)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s3);
                } else {
                    String key = "3" + "-" + i;
                    specMap3.put(key, s3);
                    specMap.put(key, s3);
                }
            }

            if (!TextUtils.isEmpty(s4)) {
                if (specMap4.values().contains(s4)) {
                    String key = "";
                    for (String s : specMap4.keySet()) {
                        if (specMap4.get(s).equals(s4)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s4);
                } else {
                    String key = "4" + "-" + i;
                    specMap4.put(key, s4);
                    specMap.put(key, s4);
                }
            }
            if (!TextUtils.isEmpty(s5)) {
                if (specMap5.values().contains(s5)) {
                    String key = "";
                    for (String s : specMap5.keySet()) {
                        if (specMap5.get(s).equals(s5)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s5);
                } else {
                    String key = "5" + "-" + i;
                    specMap5.put(key, s5);
                    specMap.put(key, s5);
                }
            }
            if (!TextUtils.isEmpty(s6)) {
                if (specMap6.values().contains(s6)) {
                    String key = "";
                    for (String s : specMap6.keySet()) {
                        if (specMap6.get(s).equals(s6)) {
                            key = s;
                        }
                    }
                    specMap.put(key, s6);
                } else {
                    String key = "6" + "-" + i;
                    specMap6.put(key, s6);
                    specMap.put(key, s6);
                }
            }
            // Out-of-stock rows are left out only of groupSpecList. Their values are already in
            // specMapN above, so they still get chips.
            if (MapUtil.getInt(spec, "sp_stock") > 0) groupSpecList.add(specMap);
        }

        // Merging cannot overwrite anything, because each tab's keys start with a different tab
        // number.
        specMapAll = new HashMap<>();
        specMapAll.putAll(specMap1);
        specMapAll.putAll(specMap2);
        specMapAll.putAll(specMap3);
        specMapAll.putAll(specMap4);
        specMapAll.putAll(specMap5);
        specMapAll.putAll(specMap6);

        String s1 = MapUtil.getString(map, "p_spec1");
        String s2 = MapUtil.getString(map, "p_spec2");
        String s3 = MapUtil.getString(map, "p_spec3");
        String s4 = MapUtil.getString(map, "p_spec4");
        String s5 = MapUtil.getString(map, "p_spec5");
        String s6 = MapUtil.getString(map, "p_spec6");
        // Only tabs with a non-empty title count toward specNum and get chips. Values under a
        // blank title get no chips.
        specNum = 0;
        if (s1 != null && s1.length() > 0) {
            specNum++;
            tvNote1.setVisibility(View.VISIBLE);
            fl1.setVisibility(View.VISIBLE);
            tvNote1.setText(s1);
            setTextViews(1, specMap1);
        }

        if (s2 != null && s2.length() > 0) {
            specNum++;
            tvNote2.setText(s2);
            tvNote2.setVisibility(View.VISIBLE);
            fl2.setVisibility(View.VISIBLE);
            setTextViews(2, specMap2);
        }
        if (s3 != null && s3.length() > 0) {
            specNum++;
            tvNote3.setText(s3);
            tvNote3.setVisibility(View.VISIBLE);
            fl3.setVisibility(View.VISIBLE);
            setTextViews(3, specMap3);
        }
        if (s4 != null && s4.length() > 0) {
            specNum++;
            tvNote4.setText(s4);
            tvNote4.setVisibility(View.VISIBLE);
            fl4.setVisibility(View.VISIBLE);
            setTextViews(4, specMap4);
        }
        if (s5 != null && s5.length() > 0) {
            specNum++;
            tvNote5.setText(s5);
            tvNote5.setVisibility(View.VISIBLE);
            fl5.setVisibility(View.VISIBLE);
            setTextViews(5, specMap5);
        }
        if (s6 != null && s6.length() > 0) {
            specNum++;
            tvNote6.setText(s6);
            tvNote6.setVisibility(View.VISIBLE);
            fl6.setVisibility(View.VISIBLE);
            setTextViews(6, specMap6);
        }

        // The preselection is applied after every chip exists, because showSelects restyles the
        // textViewListN chips.
        if (selectSpec != null) {
            spec = getSelectSpec();
            showSelects();
        }
    }

    /**
     * Rebuilds one tab's chips from its key-to-value map. Chip order follows HashMap iteration, so
     * it is not the row order. Each listener passes its own tab index to changeTab.
     */
    void setTextViews(int specTabIndex, Map<String, String> specIdMap) {

        if (specTabIndex == 1) {
            fl1.removeAllViews();
            textViewList1 = new ArrayList<>();
            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl1.addView(textView);
                textViewList1.add(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 1);
                    }
                });
            }
        }
        if (specTabIndex == 2) {
            fl2.removeAllViews();
            textViewList2 = new ArrayList<>();

            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl2.addView(textView);
                textViewList2.add(textView);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 2);
                    }
                });
            }

        }

        if (specTabIndex == 3) {
            fl3.removeAllViews();
            textViewList3 = new ArrayList<>();

            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl3.addView(textView);
                textViewList3.add(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 3);
                    }
                });
            }

        }

        if (specTabIndex == 4) {
            fl4.removeAllViews();
            textViewList4 = new ArrayList<>();
            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl4.addView(textView);
                textViewList4.add(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 4);
                    }
                });
            }

        }
        if (specTabIndex == 5) {
            fl5.removeAllViews();
            textViewList5 = new ArrayList<>();

            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl5.addView(textView);
                textViewList5.add(textView);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 5);

                    }
                });
            }

        }
        if (specTabIndex == 6) {
            fl6.removeAllViews();
            textViewList6 = new ArrayList<>();

            for (String key : specIdMap.keySet()) {
                TextView textView = initTextView(specIdMap.get(key));
                fl6.addView(textView);
                textViewList6.add(textView);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        changeTab(textView, 6);
                    }
                });
            }

        }
    }

    /**
     * Creates an unselected option chip. Padding and min width are converted from dp, but the
     * margins are raw pixels. The SPEC_STATE_NORMAL tag lets changeTab accept the first click.
     */
    TextView initTextView(String s) {
        TextView textView = new TextView(mContext);
        textView.setText(s);
        textView.setMinWidth(DensityUtils.dp2px(mContext, 50));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.bg_line_radius_line_round_5);
        textView.setTag(SPEC_STATE_NORMAL);
        int pad = DensityUtils.dp2px(mContext, 5);
        textView.setPadding(pad, pad, pad, pad);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(5, 5, 10, 5);
        textView.setLayoutParams(layoutParams3);
        return textView;
    }

    @OnClick({R.id.iv_close, R.id.tv_sure, R.id.iv_reduce, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
                break;
            // Decreases only when num > 1 and a row is matched. With num 1, nothing changes, and
            // setBtn(1) shows the "cannot reduce further" toast.
            case R.id.iv_reduce:
                if (num > 1) {
                    if (sp_id > 0) {
                        num--;
                    } else {
                        Mytoast.show(mContext, "请先选择规格");
                    }
                }
                setBtn(num);
                break;

            case R.id.iv_add:
                // Stops at the row's stock. With sp_stock 3 and num 3, the toast shows and num
                // stays 3; with num 2, it goes to 3.
                if (sp_id > 0 && num >= sp_stock) {
                    Mytoast.show(mContext, "库存不足");
                } else if (sp_id > 0) {
                    num++;
                    setBtn(num);
                } else {
                    Mytoast.show(mContext, "请先选择规格");
                }

                break;
            case R.id.tv_sure:
                // Confirms only when a row is matched and it has stock. Without a match it asks
                // the user to choose a spec first.
                if (sp_id > 0) {
                    if (sp_stock < 1) {
                        Mytoast.show(mContext, "库存不足");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("sp_id", sp_id);
                        intent.putExtra("num", num);
                        intent.putExtra("item_price1", item_price1);
                        intent.putExtra("sp_pic", sp_pic);
                        // The spec name sent back is the label showSelects put in tvChoose: the
                        // chosen values joined by spaces.
                        intent.putExtra("sp_name", tvChoose.getText().toString().trim());
                        // Here selectSpec is the row map from setSpecInfo, because sp_id becomes
                        // non-zero only there, and setSpecInfo sets selectSpec in the same call.
                        selectSpec.put("c_amount",num);
                        intent.putExtra("spec",new Gson().toJson(selectSpec));
                        // The caller receives result code -2. This path finishes without the close
                        // animation.
                        setResult(-2, intent);
                        finish();
                    }
                } else {
                    Mytoast.show(mContext, "请先选择规格");
                }

                break;
        }
    }

    /**
     * Restyles an existing chip and updates its tag to match. SPEC_STATE_NO_NUM keeps the outlined
     * background but uses white text. Unlike initTextView, the left margin here is 0.
     */
    void setTextViewState(TextView textView, int state) {
        textView.setMinWidth(DensityUtils.dp2px(mContext, 50));
        textView.setGravity(Gravity.CENTER);
        if (state == SPEC_STATE_NORMAL) {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.bg_line_radius_line_round_5);
            textView.setTag(SPEC_STATE_NORMAL);
        }
        if (state == SPEC_STATE_CHECK) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_red_radius_red_round5);
            textView.setTag(SPEC_STATE_CHECK);
        }
        if (state == SPEC_STATE_NO_NUM) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_line_radius_line_round_5);
            textView.setTag(SPEC_STATE_NO_NUM);
        }
        int pad = DensityUtils.dp2px(mContext, 5);
        textView.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 5, 10, 5);
        textView.setLayoutParams(layoutParams3);
    }

    /**
     * Converts the preselected row's values to option keys, one per tab. A value that matches no
     * key in its tab leaves that tab as "".
     */
    Spec getSelectSpec() {
        Spec spec = new Spec("", "", "", "", "", "");
        String s1 = MapUtil.getString(selectSpec, "sp1");
        String s2 = MapUtil.getString(selectSpec, "sp2");
        String s3 = MapUtil.getString(selectSpec, "sp3");
        String s4 = MapUtil.getString(selectSpec, "sp4");
        String s5 = MapUtil.getString(selectSpec, "sp5");
        String s6 = MapUtil.getString(selectSpec, "sp6");
        for (String key : specMap1.keySet()) {
            if (specMap1.get(key).equals(s1)) {
                spec.setSpec1(key);
            }
        }
        for (String key : specMap2.keySet()) {
            if (specMap2.get(key).equals(s2)) {
                spec.setSpec2(key);
            }
        }
        for (String key : specMap3.keySet()) {
            if (specMap3.get(key).equals(s3)) {
                spec.setSpec3(key);
            }
        }
        for (String key : specMap4.keySet()) {
            if (specMap4.get(key).equals(s4)) {
                spec.setSpec4(key);
            }
        }
        for (String key : specMap5.keySet()) {
            if (specMap5.get(key).equals(s5)) {
                spec.setSpec5(key);
            }
        }
        for (String key : specMap6.keySet()) {
            if (specMap6.get(key).equals(s6)) {
                spec.setSpec6(key);
            }
        }
        return spec;
    }

    /**
     * Handles a chip click by finding the key for the chip's text in that tab and toggling it in
     * spec, then refreshing everything through showSelects.
     */
    void changeTab(TextView textView, int specTabIndex) {
        int tag = (int) textView.getTag();
        // Disabled chips ignore clicks, so an option that cannot be combined with the current
        // choices can never be selected.
        if (tag == SPEC_STATE_NO_NUM) {
            return;
        }
        String s = textView.getText().toString().trim();
        if (specTabIndex == 1) {
            String key = "";
            for (String k : specMap1.keySet()) {
                if (specMap1.get(k).equals(s)) {
                    key = k;
                }
            }
            // Clicking the chip that is already selected clears the tab to ""; any other chip
            // replaces the choice. For example, spec1 "1-0" plus a click on Red (1-0) gives "",
            // and a click on Blue gives "1-2".
            spec.setSpec1(spec.getSpec1().length() > 0 && spec.getSpec1().equals(key) ? "" : key);
        }

        if (specTabIndex == 2) {
            String key = "";
            for (String k : specMap2.keySet()) {
                if (specMap2.get(k).equals(s)) {
                    key = k;
                }
            }
            spec.setSpec2(spec.getSpec2().length() > 0 && spec.getSpec2().equals(key) ? "" : key);
        }

        if (specTabIndex == 3) {
            String key = "";
            for (String k : specMap3.keySet()) {
                if (specMap3.get(k).equals(s)) {
                    key = k;
                }
            }
            spec.setSpec3(spec.getSpec3().length() > 0 && spec.getSpec3().equals(key) ? "" : key);
        }

        if (specTabIndex == 4) {
            String key = "";
            for (String k : specMap4.keySet()) {
                if (specMap4.get(k).equals(s)) {
                    key = k;
                }
            }
            spec.setSpec4(spec.getSpec4().length() > 0 && spec.getSpec4().equals(key) ? "" : key);
        }
        if (specTabIndex == 5) {
            String key = "";
            for (String k : specMap5.keySet()) {
                if (specMap5.get(k).equals(s)) {
                    key = k;
                }
            }
            spec.setSpec5(spec.getSpec5().length() > 0 && spec.getSpec5().equals(key) ? "" : key);
        }
        if (specTabIndex == 6) {
            String key = "";
            for (String k : specMap6.keySet()) {
                if (specMap6.get(k).equals(s)) {
                    key = k;
                }
            }
            spec.setSpec6(spec.getSpec6().length() > 0 && spec.getSpec6().equals(key) ? "" : key);
        }

        showSelects();
    }

    /**
     * Recomputes which option keys can still be picked, restyles all chips, updates the label, and
     * matches a row once every titled tab has a choice.
     */
    void showSelects() {
        Map<String, String> spec_map_1;
        Map<String, String> spec_map_2;
        Map<String, String> spec_map_3;
        Map<String, String> spec_map_4;
        Map<String, String> spec_map_5;
        Map<String, String> spec_map_6;

        spec_map_1 = new HashMap<>();
        spec_map_2 = new HashMap<>();
        spec_map_3 = new HashMap<>();
        spec_map_4 = new HashMap<>();
        spec_map_5 = new HashMap<>();
        spec_map_6 = new HashMap<>();

        // spec_map_1 collects every key used by an in-stock row that contains the chosen tab-1
        // key. With Red (1-0) in the example, that is {1-0, 2-0}.
        if (spec.getSpec1().length() > 0) {
            String s = spec.getSpec1();
            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_1.putAll(k);
                }
            }
            // Adding all of tab 1's own keys keeps the other options in the same tab enabled, so
            // the user can switch from Red to Blue directly.
            spec_map_1.putAll(specMap1);
        }
        if (spec.getSpec2().length() > 0) {
            String s = spec.getSpec2();
            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_2.putAll(k);
                }
            }
            spec_map_2.putAll(specMap2);
        }
        if (spec.getSpec3().length() > 0) {
            String s = spec.getSpec3();

            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_3.putAll(k);
                }
            }
            spec_map_3.putAll(specMap3);
        }
        if (spec.getSpec4().length() > 0) {
            String s = spec.getSpec4();
            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_4.putAll(k);
                }
            }
            spec_map_4.putAll(specMap4);
        }
        if (spec.getSpec5().length() > 0) {
            String s = spec.getSpec5();
            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_5.putAll(k);
                }
            }
            spec_map_5.putAll(specMap5);
        }
        if (spec.getSpec6().length() > 0) {
            String s = spec.getSpec6();
            for (Map<String, String> k : groupSpecList) {
                if (k.keySet().contains(s)) {
                    spec_map_6.putAll(k);
                }
            }
            spec_map_6.putAll(specMap6);
        }

        // With nothing selected, every key stays enabled, even an option whose rows are all out of
        // stock. specMapAll is never modified, because getIntersection returns a new map.
        specMapCanSelct = specMapAll;
        if (spec.getSpec1().length() > 0) {
            // Each chosen tab narrows the enabled set. With Red chosen: {1-0,1-2,2-0,2-1} ∩
            // {1-0,2-0,1-2} = {1-0,1-2,2-0}, so M (2-1) is disabled because Red/M has no stock.
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_1);
        }
        if (spec.getSpec2().length() > 0) {
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_2);
        }
        if (spec.getSpec3().length() > 0) {
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_3);
        }
        if (spec.getSpec4().length() > 0) {
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_4);
        }
        if (spec.getSpec5().length() > 0) {
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_5);
        }
        if (spec.getSpec6().length() > 0) {
            specMapCanSelct = getIntersection(specMapCanSelct, spec_map_6);
        }
        // This runs for all six tabs. A tab whose map is empty skips the loop in setSelectedSpec,
        // so its null chip list is never read.
        setSelectedSpec(specMap1, textViewList1, 1);
        setSelectedSpec(specMap2, textViewList2, 2);
        setSelectedSpec(specMap3, textViewList3, 3);
        setSelectedSpec(specMap4, textViewList4, 4);
        setSelectedSpec(specMap5, textViewList5, 5);
        setSelectedSpec(specMap6, textViewList6, 6);
        int selectNum = 0;
        String s = "";
        // Builds the label from the chosen values in tab order, each followed by a space, and
        // counts the chosen tabs.
        if (spec.getSpec1().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec1())) + " ";
        }
        if (spec.getSpec2().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec2())) + " ";
        }
        if (spec.getSpec3().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec3())) + " ";
        }
        if (spec.getSpec4().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec4())) + " ";
        }
        if (spec.getSpec5().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec5())) + " ";
        }
        if (spec.getSpec6().length() > 0) {
            selectNum++;
            s = s + (specMapAll.get(spec.getSpec6())) + " ";
        }
        if (s.length() > 0) {
            tvChoose.setText(s);
        } else {
            tvChoose.setText("请选择规格");
        }
        // The selection is complete when every titled tab has a choice. Lookups for unchosen tabs
        // use "", which has no entry in specMapAll, and the null results become "".
        if (selectNum == specNum) {
            String sp1 = specMapAll.get(spec.getSpec1());
            String sp2 = specMapAll.get(spec.getSpec2());
            String sp3 = specMapAll.get(spec.getSpec3());
            String sp4 = specMapAll.get(spec.getSpec4());
            String sp5 = specMapAll.get(spec.getSpec5());
            String sp6 = specMapAll.get(spec.getSpec6());
            sp1 = sp1 == null ? "" : sp1;
            sp2 = sp2 == null ? "" : sp2;
            sp3 = sp3 == null ? "" : sp3;
            sp4 = sp4 == null ? "" : sp4;
            sp5 = sp5 == null ? "" : sp5;
            sp6 = sp6 == null ? "" : sp6;

            Spec s1 = new Spec(sp1, sp2, sp3, sp4, sp5, sp6);
            // Passes the six values and specList to SpecManager.getNewSpecList. If it returns any
            // rows, the first one becomes the current row.
            List<Map<String, Object>> spList = SpecManager.getNewSpecList(specList, s1);
            if (spList.size() > 0) {
                setSpecInfo(spList.get(0));
            }

        } else {
            // An incomplete selection clears sp_id, which turns the quantity and confirm buttons
            // back into "choose a spec first" prompts.
            sp_id = 0;
        }
    }

    /**
     * Makes the given row current: it stores the row and its id, stock and picture, and shows its
     * price and stock.
     */
    void setSpecInfo(Map<String, Object> map) {
        selectSpec = map;
        sp_id = MapUtil.getInt(map, "sp_id");
        float sp_price2 = MapUtil.getFloat(map, "sp_price2");
        float sp_price3 = MapUtil.getFloat(map, "sp_price3");
        sp_stock = MapUtil.getInt(map, "sp_stock");
        sp_pic = MapUtil.getString(map, "sp_pic");
        // m_vip is set to 0 just above the test, so the else branch runs. sp_price2 becomes both
        // the shown price and item_price1.
        m_vip = 0;
        if (m_vip > 0) {
            tvPrice.setText("" + sp_price3);
            item_price1 = sp_price3;
        } else {
            tvPrice.setText("" + sp_price2);
            item_price1 = sp_price2;
        }
        tvStock.setText("" + sp_stock);
        // Clamps the quantity to the row's stock when the stock is positive. For example, num 5
        // with stock 3 becomes 3 and is written to the field, which fires the TextWatcher. With
        // stock 0, num is left as it is, and confirm reports insufficient stock.
        if (sp_stock > 0 && num > sp_stock) {
            num = sp_stock;
            etAmount.setText("" + num);
        }
    }

    /**
     * Sets each chip of one tab to checked, normal or disabled. A chip is enabled only if its key
     * is in specMapCanSelct, and checked only if that key is the tab's current choice.
     */
    void setSelectedSpec(Map<String, String> spec_map, List<TextView> tvList, int tab_index) {
        for (String k : spec_map.keySet()) {
            String s = spec_map.get(k);
            // If no chip's text matches the value, the state is applied to this new TextView,
            // which is never added to a layout.
            TextView textView = new TextView(mContext);
            for (int i = 0; i < tvList.size(); i++) {
                if (tvList.get(i).getText().toString().trim().equals(s)) {
                    textView = tvList.get(i);
                }
            }
            // A null or empty result means the key is not enabled.
            String s1 = specMapCanSelct.get(k);
            String selected = "";
            if (tab_index == 1) {
                selected = spec.getSpec1();

            }
            if (tab_index == 2) {
                selected = spec.getSpec2();
            }
            if (tab_index == 3) {
                selected = spec.getSpec3();

            }
            if (tab_index == 4) {
                selected = spec.getSpec4();

            }
            if (tab_index == 5) {
                selected = spec.getSpec5();

            }
            if (tab_index == 6) {
                selected = spec.getSpec6();
            }
            if (!TextUtils.isEmpty(s1)) {
                if (k.equals(selected)) { //选中按钮
                    setTextViewState(textView, SPEC_STATE_CHECK);//选中
                } else {
                    setTextViewState(textView, SPEC_STATE_NORMAL);//默认

                }
            } else {
                setTextViewState(textView, SPEC_STATE_NO_NUM); //禁用
            }
        }
    }

    /**
     * Returns the entries of map1 whose keys are also in map2, keeping map1's values. This nested
     * scan costs size(map1) × size(map2) comparisons.
     */
    Map<String, String> getIntersection(Map<String, String> map1, Map<String, String> map2) {
        Map<String, String> resultMap = new HashMap<>();
        for (String k1 : map1.keySet()) {
            for (String k2 : map2.keySet()) {
                if (k1.equals(k2)) {
                    resultMap.put(k1, map1.get(k1));
                }
            }
        }
        return resultMap;
    }

}
