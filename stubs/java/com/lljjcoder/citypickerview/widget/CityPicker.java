// Stand-in for CityPicker (com.lljjcoder.citypickerview), written from the app's calls: show()
// opens a dialog with a few fixed "province city district" choices, the Builder's one ticked;
// confirming calls onSelected(province, city, district, code).
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /**
     * Unlike the library, which loads every region of China from its bundled data, this stub
     * offers only these five.
     */
    private static final String[][] PLACES = {
            {"浙江省", "嘉兴市", "南湖区", "330402"},
            {"浙江省", "杭州市", "西湖区", "330106"},
            {"北京市", "北京市", "东城区", "110101"},
            {"上海市", "上海市", "黄浦区", "310101"},
            {"广东省", "广州市", "天河区", "440106"},
    };

    private final Builder builder;
    private OnCityItemClickListener listener;
    private int checked;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[PLACES.length];
        checked = 0;
        for (int i = 0; i < PLACES.length; i++) {
            String[] p = PLACES[i];
            labels[i] = p[0] + " " + p[1] + " " + p[2];
            if (p[0].equals(builder.province) && p[1].equals(builder.city) && p[2].equals(builder.district)) {
                checked = i;
            }
        }
        // An AlertDialog list replaces the library's wheel pop-up, and the choice is reported only
        // when the confirm button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSelected(PLACES[checked].clone());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        if (builder.confirmTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.confirmTextColor));
        }
    }

    public static class Builder {
        private final Context context;
        private String province, city, district, confirmTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
