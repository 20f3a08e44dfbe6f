/*
 * Shows a first-run dialog whose buttons end the process, accept, or open the terms or privacy
 * page in a browser. Accepting stores "1" under Fister_Home_MZSM in shared preferences and
 * finishes only this screen. The two close-style buttons call System.exit(0) instead, so the whole
 * app stops rather than returning to an earlier screen. Both link buttons send an ACTION_VIEW
 * intent and show a toast when no installed app can handle it.
 */
package com.melnofen.guoxue.reader.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melnofen.guoxue.reader.R;
import com.melnofen.guoxue.reader.base.BaseActivity;
import com.melnofen.guoxue.reader.utils.SharedPreferencesUtils;

public class FisterDialogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fister_dialog2);
        initData();
        // initData is empty, so initView does the setup: it makes this activity the click listener
        // for the five views that onClick handles.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.findViewById(R.id.iv_close_bt).setOnClickListener(this);
        this.findViewById(R.id.iv_kv).setOnClickListener(this);
        this.findViewById(R.id.iv_ty).setOnClickListener(this);
        this.findViewById(R.id.tv_fuwuxie).setOnClickListener(this);
        this.findViewById(R.id.tv_yinsizheng).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_kv:
                System.exit(0);
                break;
            case R.id.iv_close_bt:
                System.exit(0);
                break;
            case R.id.iv_ty:
                SharedPreferencesUtils.saveString(this, "Fister_Home_MZSM", "1");
                finish();
                break;
            case R.id.tv_fuwuxie:
                Uri uri = Uri.parse("https://docs.example/terms-of-service");
                Intent intent_p = new Intent(Intent.ACTION_VIEW,uri);
                // The browser application id extra lets a browser that honours it reuse one window
                // for links from this app.
                intent_p.putExtra("com.android.browser.application_id",getPackageName());
                try {
                    startActivity(intent_p);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"please install any browser !",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_yinsizheng:
                Uri uri2 = Uri.parse("https://docs.example/privacy-policy");
                Intent intent_p2 = new Intent(Intent.ACTION_VIEW,uri2);
                intent_p2.putExtra("com.android.browser.application_id",getPackageName());
                try {
                    startActivity(intent_p2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"please install any browser !",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
