/*
 * Shows an image fetched from a remote endpoint for the current user, with a back button that
 * closes the screen. onCreate registers the activity in the application's shared activities list,
 * sets the layout and binds the views. It then calls init(), which relies on ivPic already being
 * bound.
 */
package com.eldaria.as_pdd.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ActivityInvitation extends Activity {

    Context mContext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_invitation);
        // Binding must come after setContentView so the annotated ids can be found in the window.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    void init() {
        // Glide loads the image asynchronously and shows no_pic until the request completes. The
        // user id from LocalDate is appended as a query parameter.
        Glide.with(mContext).load("https://app.example/api/qrcode.php?mem_id=" + LocalDate.getUserID(mContext))
                .apply(new RequestOptions().placeholder(R.drawable.no_pic))
                .into(ivPic);
        ivPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // hh is the 12-hour field, so 14:05:09 and 02:05:09 both produce the time part
                // 020509.
                CharSequence save_Time = DateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA));
                String fileName = "small" + save_Time + ".jpg";
                // Only the camera directory is created; no image is written here
                String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
                File dirs = new File(dirPath);
                // mkdirs creates any missing parent folders and simply returns false when the
                // directory already exists.
                dirs.mkdirs();
                // Returning true consumes the long press, so no ordinary click is dispatched
                // afterwards.
                return true;
            }
        });
    }
}
