package com.melnofen.guoxue.reader.base;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the content screens: click handling, one loading dialog and the immersive navigation bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressDialog processDialog;

    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void onClick(View view) {
    }

    /**
     * Shows the loading dialog; a second call while it shows keeps the one dialog.
     */
    public void ShowDialogProcess() {
        // Created once on first use and reused by later calls.
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
            processDialog.setMessage("加载中...");
        }
        if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    public void dismissProcessDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        // IMMERSIVE_STICKY keeps the bar hidden: a swipe shows it only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissProcessDialog();
        super.onDestroy();
    }
}
