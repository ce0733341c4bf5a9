/*
 * Base screen that shows the up arrow in the action bar and closes when it is tapped. Subclasses
 * that override onOptionsItemSelected must call super for other items, or the up arrow stops
 * working.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * 二级界面的基类：标题栏带返回按钮，点击返回关闭界面
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrives as android.R.id.home; every other item goes on to AppCompatActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
