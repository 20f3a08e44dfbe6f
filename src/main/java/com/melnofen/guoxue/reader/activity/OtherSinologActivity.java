/*
 * Shows one category's items as a three-column paged grid and plays an item's video, with a banner
 * ad and an interstitial ad in front of playback. The category id comes from the launching intent,
 * and each request uses a fresh OtherDataPresenter whose success callback fills the shared list
 * that OtherAdapter draws. Pull to refresh goes back to page 1, and load more asks for the next
 * page. Every onResume builds and loads a new interstitial, and an item tap shows that ad first
 * when one has been received. Close, back and onDestroy detach the presenter.
 */
package com.melnofen.guoxue.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.cfg.VideoOption.AutoPlayPolicy;
import com.qq.e.ads.cfg.VideoOption.VideoPlayPolicy;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.melnofen.guoxue.reader.R;
import com.melnofen.guoxue.reader.activity.Presenter.OtherDataPresenter;
import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;
import com.melnofen.guoxue.reader.activity.moudle.GuoXPageDataView;
import com.melnofen.guoxue.reader.base.BaseActivity;
import com.melnofen.guoxue.reader.base.BaseRVAdapter;
import com.melnofen.guoxue.reader.base.BaseViewHolder;
import com.melnofen.guoxue.reader.utils.MoneyUtils;
import com.melnofen.guoxue.reader.video.VodPlayerActivity;
import com.melnofen.guoxue.reader.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherSinologActivity extends BaseActivity {
    private XRecyclerView recy_XView;
    ViewGroup bannerContainer;
    UnifiedBannerView bv;
    private RecyclerView recy_content_item;
    /**
     * 1-based page number: refresh resets it to 1, load more increments it before the request, and
     * a failed request steps it back.
     */
    private int page = 1;
    private int page_size = 20;
    private OtherDataPresenter otherDataPresenter;
    /**
     * Stays 0 when the intent has no other_id extra; sent as a string to each list request.
     */
    private int other_id;
    /**
     * OtherAdapter keeps this same object as its datas, so changing this list and notifying
     * otherAdapter updates the grid.
     */
    private List<GuoXPageDataBean.DataBean.ListBean> OtherlistBeans = new ArrayList<>();
    BaseRVAdapter baseRVAdapter = new BaseRVAdapter(this, OtherlistBeans) {
        @Override
        public void onBind(BaseViewHolder holder, int position) {
            String str = MoneyUtils.toChinese(position + 1);
            holder.getTextView(R.id.tv_itemNum).setText("第 " + str + " 集");
            RoundImageView imageView = (RoundImageView) holder.getView(R.id.iv_image_icon);
            Glide.with(OtherSinologActivity.this).load(OtherlistBeans.get(position).getThumb()).into(imageView);
            holder.getView(R.id.rl_item_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(OtherSinologActivity.this, VodPlayerActivity.class)
                            .putExtra("videoUrl", OtherlistBeans.get(position).getVideo()));
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recy_content_item;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_sinolog);
        initData();
        initView();
    }

    private OtherAdapter otherAdapter;

    @Override
    protected void initData() {
        //上个页面传入该页面的id
        other_id = getIntent().getIntExtra("other_id", other_id);
        Log.e("===other_id==", other_id + "==");
        bannerContainer = this.findViewById(R.id.banner_container);
        // Emptied before the first request so page 1 starts from an empty list.
        OtherlistBeans.clear();
        // Both the success and failed callbacks of getOtherData dismiss this dialog.
        ShowDialogProcess();

        getOtherData(String.valueOf(other_id), page, page_size);

    }

    private UnifiedInterstitialAD iad;

    /**
     * Any earlier interstitial is closed and destroyed before a new one is made, so at most one is
     * live, and taps go to the player until the new one has loaded. onResume calls this each time.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        isGDT_CP = false;
        iad = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Marks the ad ready for the next item tap; only NATIVE_VIDEO ads get a media
                // listener, and that listener only logs video errors.
                Log.d("===InterslAD==", "eCPMLevel = " + iad.getECPMLevel());
                isGDT_CP = true;
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) { // 视频广告
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady(long l) {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Log.d("===InterslAD==", "onVideoError = " + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {

                        }

                        @Override
                        public void onVideoPageClose() {

                        }
                    });
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError error) {
                // With no ad, item taps skip the interstitial and open the player directly.
                isGDT_CP = false;
                Log.d("===InterslAD==", "onNoAD = " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
            }


            @Override
            public void onADOpened() {
            }

            @Override
            public void onADClosed() {
                Log.i("===InterslAD==", "onADClosed");
                // Playback for the ad path starts here, once the ad is closed, using the position
                // saved by the item click.
                startActivity(new Intent(OtherSinologActivity.this, VodPlayerActivity.class)
                        .putExtra("videoUrl", OtherlistBeans.get(isItemPosition).getVideo()));

            }

            @Override
            public void onVideoCached() {
            }
        });
        return iad;
    }

    /**
     * Needs iad to exist, so it runs after getIAD. Video ads auto-play muted under the ALWAYS
     * policy and keep sound on in the detail page.
     */
    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.build();
        VideoOption videoOption =
                builder.setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                        .setDetailPageMuted(false)
                        .build();
        iad.setVideoOption(videoOption);
        iad.setMinVideoDuration(0);
        iad.setMaxVideoDuration(0);
        iad.setVideoPlayPolicy(getVideoPlayPolicy(videoOption.getAutoPlayPolicy(), this));
    }

    /**
     * Maps the SDK auto-play policy to a playback policy. ALWAYS gives AUTO, WIFI gives AUTO only
     * with a connected Wi-Fi network and otherwise MANUAL, NEVER gives MANUAL, and any other value
     * gives UNKNOWN. setVideoOption passes ALWAYS, so there it returns AUTO.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == AutoPlayPolicy.ALWAYS) {
            return VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == AutoPlayPolicy.WIFI) {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info != null && info.isConnected() ? VideoPlayPolicy.AUTO
                    : VideoPlayPolicy.MANUAL;
        } else if (autoPlayPolicy == AutoPlayPolicy.NEVER) {
            return VideoPlayPolicy.MANUAL;
        } else {
            return VideoPlayPolicy.UNKNOWN;
        }
    }

    //other数据
    private void getOtherData(String other_id, int page, int page_size) {
        // Each request uses a new presenter. The field then points at the latest one, which is the
        // one later detached. A page-1 request replaces the list, so the one before it is detached.
        if (page == 1 && otherDataPresenter != null) {
            otherDataPresenter.detachView();
        }
        otherDataPresenter = new OtherDataPresenter();
        otherDataPresenter.getGuoXData(other_id, page, page_size);
        otherDataPresenter.attachView(new GuoXPageDataView() {
            @Override
            public void success(List<GuoXPageDataBean.DataBean.ListBean> list) {
                dismissProcessDialog();
                // This page is the parameter, not the field, so only a result for page 1 replaces
                // the list; later pages append.
                if (page == 1) {
                    OtherlistBeans.clear();
                }
                OtherlistBeans.addAll(list);
                otherAdapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String msg) {
                Log.i("===请求失败other==", msg + "==");
                // Example: load more for page 4 fails, so the field goes back to 3 and the next
                // load more asks for 4 again. A failed page 1 stays at 1.
                dismissProcessDialog();
                // The failed page is asked for again by the next load more.
                OtherSinologActivity.this.page = Math.max(1, page - 1);
            }
        });
    }

    @Override
    protected void initView() {


        // The XRecyclerView is the grid the user pages through; it uses three vertical columns.
        recy_XView = this.findViewById(R.id.recy_XView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_XView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));


        this.findViewById(R.id.iv_close_bt).setOnClickListener(this);
        //底部Recy
        recy_content_item = this.findViewById(R.id.recy_content_item);
        recy_content_item.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));

        //刷新
        recy_XView.setPullRefreshEnabled(true);
        recy_XView.setLoadingMoreEnabled(true);
        recy_XView.setRefreshProgressStyle(22);
        recy_XView.setLoadingMoreProgressStyle(25);
        recy_XView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait one second on the main thread before requesting.
                // refreshComplete runs as soon as the request is sent, not when its result
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        getOtherData(String.valueOf(other_id), page, page_size);
                        Log.e("====加载第一页==", "==" + page);
                        recy_XView.refreshComplete();
                    }

                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Incremented before the request, so the call asks for the page after the
                        // last one loaded.
                        page++;
                        Log.e("====加载下一页==", "==" + page);
                        getOtherData(String.valueOf(other_id), page, page_size);
                        recy_XView.refreshComplete();
                    }
                }, 1000);
            }
        });

        // initSetData creates otherAdapter, which the success callback of getOtherData notifies.
        initSetData();
        getBanner().loadAD();

    }

    /**
     * Replaces any earlier banner: the old view is removed from the container and destroyed before
     * the new one is added at the size from getUnifiedBannerLayoutParams.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        this.bv = new UnifiedBannerView(this,"YOUR_BANNER_POS_ID" , new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // When no ad is served, the container is emptied.
                bannerContainer.removeAllViews();
                Log.e("====gdt-banner==", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.e("====gdt-banner==", "onADReceive");
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            public void onADOpenOverlay() {

            }

            public void onADCloseOverlay() {

            }
        });
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        // getSize gives the display size in pixels, so a 1080-pixel-wide screen gets 1080×200 and
        // a 1440-wide one gets 1350×200.
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // 1350×200 pixels, narrowed to the screen's width where that is less.
        return new FrameLayout.LayoutParams(Math.min(screenSize.x, 1350), 200);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from the
        // player, so each time a fresh interstitial is built and loaded.
        initgetAd();
    }

    private void initgetAd() {
        // Order matters: getIAD sets iad, setVideoOption configures it, and only then does loadAD
        // start the request.
        getIAD();
        setVideoOption();
        iad.loadAD();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_close_bt) {
            // Finishes only when MoneyUtils.isFastClick returns true, and detaches the presenter
            // first so its callbacks no longer reach this screen.
            if (MoneyUtils.isFastClick()) {
                if (otherDataPresenter != null) {
                    otherDataPresenter.detachView();
                }
                finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MoneyUtils.isFastClick()) {
                if (otherDataPresenter != null) {
                    otherDataPresenter.detachView();
                }
                finish();
            }
            // The back key is consumed either way, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases what setup created: the latest presenter's view, the banner and the current
        // interstitial.
        super.onDestroy();
        if (otherDataPresenter != null) {
            otherDataPresenter.detachView();
        }
        if (bv != null) {
            bv.destroy();
        }
        if (iad != null) {
            iad.destroy();
        }
    }


    /**
     * Position of the last tapped item, kept so onADClosed can open that item's video after the
     * interstitial.
     */
    private int isItemPosition = 0;
    /**
     * True between the interstitial's onADReceive and the next onNoAD or getIAD reset; decides
     * whether a tap shows the ad first.
     */
    private boolean isGDT_CP = false;
    private void initSetData() {
        otherAdapter = new OtherAdapter(OtherlistBeans, this);
        recy_XView.setAdapter(otherAdapter);


    }

    /**
     * Draws each item as an episode cell with label, name and thumbnail. datas is the same list
     * object as OtherlistBeans, so getItemCount and the bindings that read OtherlistBeans always
     * agree.
     */
    class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.ViewHolder> {
        private Context context;
        private List<GuoXPageDataBean.DataBean.ListBean> datas;

        public OtherAdapter(List<GuoXPageDataBean.DataBean.ListBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int vewType) {
            View view = View.inflate(context, R.layout.recy_content_item, null);
            return new OtherAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OtherAdapter.ViewHolder holder, final int position) {
            // Label built from MoneyUtils.toChinese of the 1-based position, so the first cell
            // gets the number 1.
            String str = MoneyUtils.toChinese(position + 1);
            holder.mTextView.setText("第 " + str + " 集");
            holder.tv_name_item.setText(OtherlistBeans.get(position).getName());
            Glide.with(OtherSinologActivity.this).load(OtherlistBeans.get(position).getThumb()).into(holder.iv_image_icon);

            holder.rl_item_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved first because both the ad path and the direct path open the video at
                    // isItemPosition.
                    isItemPosition = position;
                    if (iad != null && isGDT_CP) {
                        iad.show();
                    } else {
                        startActivity(new Intent(OtherSinologActivity.this, VodPlayerActivity.class)
                                .putExtra("videoUrl", OtherlistBeans.get(isItemPosition).getVideo()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView, tv_name_item;
            public RoundImageView iv_image_icon;
            public RelativeLayout rl_item_bt;

            public ViewHolder(View view) {
                super(view);
                mTextView = view.findViewById(R.id.tv_itemNum);
                iv_image_icon = view.findViewById(R.id.iv_image_icon);
                rl_item_bt = view.findViewById(R.id.rl_item_bt);
                tv_name_item = view.findViewById(R.id.tv_name_item);

            }
        }
    }

}
