/*
 * Shows a profit screen from its layout. onCreate adds the screen to the App's activity list,
 * binds views so the back icon closes it, and calls init, whose body is empty.
 */
package com.eldaria.as_pdd.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;

/**
 * 收益
 */

public class ActivityProfit extends Activity {



    Context mContext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getApplication()).activities.add(this);
        mContext=this;
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        init();
    }
    void init(){

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
