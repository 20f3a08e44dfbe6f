/*
 * Shows a splash ad on launch and then opens MainActivity. onCreate fetches the ad directly below
 * API 23; from API 23 on it first checks four runtime permissions and fetches once they are all
 * granted, while a refusal sends the user to the app's settings page and closes this screen. The
 * ad callbacks drive the rest: onADLoaded shows the ad, onADDismissed hands off through canJump
 * together with onResume and onPause, and onNoAD waits out a minimum splash time before moving on.
 * A skip view cancels pending handler work and opens MainActivity at once.
 */
package com.melnofen.guoxue.reader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.melnofen.guoxue.reader.MainActivity;
import com.melnofen.guoxue.reader.R;

import java.util.ArrayList;
import java.util.List;

public class StartingMainActivity extends AppCompatActivity implements SplashADListener{

    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Set by fetchSplashAD when the request starts; onNoAD measures elapsed time from it.
     */
    private long fetchSplashADTime = 0;
    private boolean loadAdOnly = false;
    public boolean canJump = false;
    /**
     * Guards both routes to MainActivity, initGoMain and the delayed task posted in onNoAD.
     */
    private boolean needStartMainActivity=true;
    private SplashAD splashAD;
    /**
     * Bound to the main looper so the delayed navigation in onNoAD runs on the UI thread, and the
     * skip view can clear it with removeCallbacksAndMessages.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private TextView skip_view;
    /**
     * Minimum time in milliseconds the splash stays up when no ad is returned.
     */
    private int minSplashTimeWhenNoAD = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_main);
        container = this.findViewById(R.id.splash_container);
        skip_view = findViewById(R.id.skip_view);
        // Runtime permission checks exist only from API 23, so older versions fetch right away.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, container,"6051117443845552" , this, 0);
        }
        View view = this.findViewById(R.id.skip_view2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler!=null) {
                    // Clearing the handler drops a pending onNoAD navigation, so MainActivity is
                    // not started a second time.
                    handler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(StartingMainActivity.this, MainActivity.class));
                    StartingMainActivity.this.finish();
                }
            }
        });
    }
    /**
     * Collects each of the four permissions not yet granted; with none missing it fetches the ad,
     * otherwise it asks for just the missing ones with request code 1024, which
     * onRequestPermissionsResult checks.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            // 权限都已经有了
            fetchSplashAD(this, container,"6051117443845552", this, 0);
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Records the start time before building the SplashAD so onNoAD can compute how long the fetch
     * took; the ad is then requested for the given container, with this activity passed in as the
     * listener.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String posId, SplashADListener adListener, int fetchDelay) {

        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);

        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied permission, opens the app's settings screen, and
        // this screen finishes without opening MainActivity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container,"6051117443845552", this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * An empty array returns true, since the loop finds no denied element.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个新的Activity，
     * 并且土页面的开屏的倒计时并没有停止，当从新的Activity返回之后，需要关闭开屏页面，所以在这个函数中判断
     */
    private void initGoMain() {
        // canJump is true while the activity is in front, so a dismissal then navigates at once;
        // if it is false the call only sets it, and the next onResume completes the navigation.
        if (canJump) {
            if (needStartMainActivity){
                this.startActivity(new Intent(this, MainActivity.class));
            }
            // finish runs even when needStartMainActivity is false, so the splash closes on this
            // path either way.
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽 Home 键，返回键照常处理
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADDismissed() {
        this.initGoMain();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("===SplashADPresent==","onNoAD"+adError.getErrorMsg());
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
        // Waits only the rest of the minimum counted from the fetch; for example, a failure after
        // 1200 ms is delayed 3800 ms, and a failure after 6000 ms is not delayed.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Unlike the skip view, this path finishes only when it also starts MainActivity.
                if (needStartMainActivity){
                    StartingMainActivity.this.startActivity(new Intent(StartingMainActivity.this, MainActivity.class));
                    StartingMainActivity.this.finish();
                }
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    /**
     * 广告加载成功的回调
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("===AD_DEMO===", " onADLoaded:" + expireTimestamp);
        // Shows the loaded ad in the same container that was given to fetchSplashAD.
        splashAD.showAd(container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears canJump, so a resume only sets it, unless the ad was dismissed while the
        // splash was away, as on returning from an ad's landing page; then it navigates away.
        if (canJump) {
            this.initGoMain();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another page, such as an ad's landing page, is in front, a dismissal only arms
        // canJump; onResume then opens MainActivity.
        canJump = false;
    }
}
