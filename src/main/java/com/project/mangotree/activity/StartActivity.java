/*
 * Splash screen: lays out activity_start and applies the immersion bar to the bound view. After a
 * delay it opens MainActivity and closes itself.
 */
package com.project.mangotree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.project.mangotree.R;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    @BindView(R.id.view)
    View mView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
        initImmersionBar(mView);
        // Posted to the main looper, so it runs 2000 ms later on the UI thread; finish drops the
        // splash from the back stack.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
}
