/*
 * Shows a two-pane screen: a category list on the left, a three-column paged grid of episodes on
 * the right, a banner ad along the bottom and an interstitial ad that can come before playback.
 * initData asks GuoLeftDataPresenter for home data, keeps the children of the entry named 国学 in
 * childBeans and requests the first page of one of them through getRightData, which fills
 * listRightBeans for BaseRightAdapter. Tapping a category resets page to 1 and fetches again;
 * pull-to-refresh and load-more reuse LeftID and the page field. Tapping an episode opens
 * ParticularsActivity when isSZJ is set; otherwise it shows a loaded interstitial, whose close
 * callback starts VodPlayerActivity, or it starts VodPlayerActivity directly. onResume rebuilds
 * the interstitial each time, and onDestroy detaches the presenters and destroys both ads.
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
import com.melnofen.guoxue.reader.activity.Presenter.GuoLeftDataPresenter;
import com.melnofen.guoxue.reader.activity.Presenter.GuoXDataPresenter;
import com.melnofen.guoxue.reader.activity.bean.GuoXPageDataBean;
import com.melnofen.guoxue.reader.activity.bean.HomeDataBean;
import com.melnofen.guoxue.reader.activity.moudle.GuoXPageDataView;
import com.melnofen.guoxue.reader.activity.moudle.HomeRetrofitNewView;
import com.melnofen.guoxue.reader.application.BaseApplication;
import com.melnofen.guoxue.reader.base.BaseActivity;
import com.melnofen.guoxue.reader.base.BaseRVAdapter;
import com.melnofen.guoxue.reader.base.BaseViewHolder;
import com.melnofen.guoxue.reader.utils.MoneyUtils;
import com.melnofen.guoxue.reader.video.VodPlayerActivity;
import com.melnofen.guoxue.reader.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SinologyGXActivity extends BaseActivity {

    private RecyclerView recy_left_item, recy_zj_item;
    private String[] LeftItem = {"论语", "三字经", "百家姓", "二十四孝"};
    /**
     * Index of the highlighted left row. It starts at 1 to match the second child, which
     * getGuoXData selects by default when there are at least two.
     */
    private int LeftItemPossting = 1;

    /**
     * The same list object is handed to baseRVAdapterLeft, so it is cleared and filled in place
     * and then the adapter is notified, never replaced.
     */
    private List<HomeDataBean.DataBean.ChildBean> childBeans = new ArrayList<>();
    /**
     * The same list object backs BaseRightAdapter; a page-1 response replaces its contents and
     * later pages append to it.
     */
    private List<GuoXPageDataBean.DataBean.ListBean> listRightBeans = new ArrayList<>();
    private XRecyclerView XRecy_clerView;
    private int GuoX_id;
    /**
     * Picks the tap target for an episode. It starts true, so until a category is tapped, episode
     * taps open ParticularsActivity.
     */
    private boolean isSZJ = true;

    /**
     * page is the last page requested for LeftID. Refresh and a category tap set it to 1, load
     * more increments it, and a failure steps it back. Refresh and load more pass page_size, while
     * the first request and category taps pass a literal 20.
     */
    private int page = 1, page_size = 20;
    /**
     * Id of the selected category, which refresh and load more request again.
     */
    private int LeftID;

    private GuoLeftDataPresenter presenter;
    private GuoXDataPresenter guoXDataPresenter;
    private UnifiedInterstitialAD iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sinology_gx);

        // initData runs before initView, so the home-data request is already out when the lists
        // are built; its callbacks use baseRightAdapter, which initView creates.
        BaseApplication.addDestoryActivity(this,"Sino");

        //获取页面类型
        initData();
        //初始化模块
        initView();

    }
    /**
     * True only between the interstitial's onADReceive and the next getIAD or onNoAD, so a tap
     * shows the ad only once it has loaded.
     */
    private boolean isGDT_CP = false;

    @Override
    protected void initData() {
        // The extra defaults to 0 when the starting intent does not carry it.
        GuoX_id = getIntent().getIntExtra("GuoX_id", 0);

        //获取国学页面数据
        getGuoXData();
        // The container must be assigned before getBanner, which adds the new banner to it.
        bannerContainer = this.findViewById(R.id.banner_container);
        this.getBanner().loadAD();
    }

    ViewGroup bannerContainer;
    /**
     * The banner currently in bannerContainer; getBanner replaces it and onDestroy destroys it.
     */
    UnifiedBannerView bv;


    /**
     * Removes and destroys any earlier banner, builds a new one, adds it to bannerContainer and
     * stores it in bv; the caller still has to call loadAD.
     */
    private UnifiedBannerView getBanner() {
        if (this.bv != null) {
            bannerContainer.removeView(this.bv);
            this.bv.destroy();
        }
        UnifiedBannerView banner = new UnifiedBannerView(this, "BANNER_POS_ID_PLACEHOLDER", new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                //没有广告
                bannerContainer.removeAllViews();
                Log.e("====gdt-banner==", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.e("====gdt-banner==", "onADReceive");
            }

            @Override
            public void onADExposure() {
                //广告展示
            }

            @Override
            public void onADClosed() {
                //广告关闭
            }

            @Override
            public void onADClicked() {
                //广告点击
            }

            @Override
            public void onADLeftApplication() {
                //广告点击离开应用
            }

            @Override
            public void onADOpenOverlay() {
                //广告点击覆盖其他内容
            }

            @Override
            public void onADCloseOverlay() {
                //广告覆盖其他内容关闭
            }
        });
        this.bannerContainer.addView(banner, this.getUnifiedBannerLayoutParams());
        this.bv = banner;
        return banner;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // For example, a screen 1080 pixels wide gives 1080 x 200, and one 1440 pixels wide gives
        // 1350 x 200.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner is 1350 x 200 pixels, narrowed to the screen's width where that is less.
        return new FrameLayout.LayoutParams(Math.min(screenSize.x, 1350), 200);
    }


    /**
     * 插屏广告
     */
    private void initgetAd() {
        // The order is required: getIAD creates iad, setVideoOption configures that instance, and
        // loadAD comes last so the options are set before loading.
        getIAD();
        setVideoOption();
        iad.loadAD();
    }

    /**
     * Close and destroy any earlier interstitial before creating a new one. After this, only one
     * instance, and one listener, is live at a time, and it is not ready until it has loaded.
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        isGDT_CP = false;
        iad = new UnifiedInterstitialAD(this, "INTERSTITIAL_POS_ID_PLACEHOLDER", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The listener reads the iad field, which at this point is the instance that
                // created it, since getIAD assigns the field before loadAD is called.
                Log.d("===InterslAD==", "eCPMLevel = " + iad.getECPMLevel());
                // This flag gates iad.show() in the item click handler. getIAD and onNoAD clear it.
                isGDT_CP = true;
                // 视频广告
                if (iad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    // The media listener is attached only for native video interstitials, and only
                    // its error callback does anything.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoError(AdError error) {
                            Log.d("===InterslAD==", "onVideoError = " + error.getErrorMsg());
                        }

                        @Override
                        public void onVideoReady(long duration) {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoComplete() {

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
            public void onNoAD(AdError adError) {
                isGDT_CP = false;
                Log.d("===InterslAD==", "onNoAD = " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADOpened() {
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
            public void onADClosed() {
                Log.i("===InterslAD==", "onADClosed");
                // isItemPosition was set by the tap that showed the ad, so closing the ad starts
                // that episode.
                startActivity(new Intent(SinologyGXActivity.this, VodPlayerActivity.class).putExtra("videoUrl",listRightBeans.get(isItemPosition).getVideo()));

            }
        });
        return iad;

    }
    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption option = builder.build();
        option = builder.setAutoPlayMuted(true)//设置播放时是否静音
                .setAutoPlayPolicy(AutoPlayPolicy.ALWAYS)//设置播放策略
                .setDetailPageMuted(false) //设置在详情页播放时是否静音
                .build();

        iad.setVideoOption(option);//设置视频可播控属性
        iad.setMinVideoDuration(0); //设置视频广告能接受的最短时长
        iad.setMaxVideoDuration(0);//设置视频广告能接受的最长时长
        // setVideoOption builds with auto-play policy ALWAYS, so this always passes AUTO.
        iad.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(), this));
    }
    // 由自动播放策略得出视频播放策略，WIFI 策略时按是否连着 WiFi 决定
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // An auto-play policy other than ALWAYS, WIFI or NEVER leaves the result as UNKNOWN.
        int videoPolicy = VideoPlayPolicy.UNKNOWN;
        if (autoPlayPolicy == AutoPlayPolicy.ALWAYS) {
            videoPolicy = VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == AutoPlayPolicy.WIFI) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null NetworkInfo, meaning no Wi-Fi interface, is treated like a disconnected Wi-Fi
            // and gives MANUAL.
            NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                videoPolicy = VideoPlayPolicy.AUTO;
            } else {
                videoPolicy = VideoPlayPolicy.MANUAL;
            }
        } else if (autoPlayPolicy == AutoPlayPolicy.NEVER) {
            videoPolicy = VideoPlayPolicy.MANUAL;
        }
        return videoPolicy;
    }

    /**
     * 获取国学页面数据
     */
    private void getGuoXData() {
        // A new presenter is created for each call. It is kept in a field so that onDestroy can
        // detach it.
        presenter = new GuoLeftDataPresenter();
        presenter.getHomeData();
        // The progress dialog is dismissed in getRightData's callbacks, or in failed below when
        // this request fails.
        ShowDialogProcess();
        presenter.attachView(new HomeRetrofitNewView() {
            @Override
            public void success(List<HomeDataBean.DataBean> bean) {

                // Clearing first keeps a repeated success from duplicating the categories.
                childBeans.clear();
                for (int i = 0; i < bean.size(); i++) {
                    if (bean.get(i).getName().equals("国学")) {
                        childBeans.addAll(bean.get(i).getChild());
                        baseRVAdapterLeft.notifyDataSetChanged();

                        // With children A, B and C, LeftID becomes B's id, page 1 of B is
                        // requested, and LeftItemPossting stays 1 so row B is highlighted. With a
                        // single child, index 0 is used and the highlight moves to 0. With no
                        // children, nothing is requested.
                        if (childBeans.size() > 1) {
                            LeftID = childBeans.get(1).getId();
                            getRightData(String.valueOf(childBeans.get(1).getId()), 1, 20);
                        } else if (childBeans.size() > 0) {
                            LeftID = childBeans.get(0).getId();
                            getRightData(String.valueOf(childBeans.get(0).getId()), 1, 20);
                            LeftItemPossting = 0;
                            baseRVAdapterLeft.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void failed(String msg) {
                Log.i("===请求失败==", msg + "==");
                dismissProcessDialog();
            }
        });
    }

    @Override
    protected void initView() {
        // The close button routes to onClick below, which finishes the activity.
        findViewById(R.id.iv_close_bt).setOnClickListener(this);

        recy_left_item = findViewById(R.id.recy_left_item);
        recy_left_item.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        recy_zj_item = findViewById(R.id.recy_zj_item);
        recy_zj_item.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        XRecy_clerView = findViewById(R.id.XRecy_clerView);
        // Three columns, so items 0, 1 and 2 make up the first row.
        XRecy_clerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        XRecy_clerView.setPullRefreshEnabled(true);//下拉刷新
        XRecy_clerView.setLoadingMoreEnabled(true);//上拉加载
        XRecy_clerView.setRefreshProgressStyle(22);
        XRecy_clerView.setLoadingMoreProgressStyle(25);

        XRecy_clerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is bound to the main thread's looper, so the request starts one
                // second later on the UI thread. refreshComplete runs as soon as the request is
                // sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getRightData(String.valueOf(LeftID), page, page_size);
                        Log.e("====加载第一页==", "==" + page);
                        XRecy_clerView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If page 2 is loaded, this asks for page 3; if that request fails, page
                        // drops back to 2 and the next load more asks for 3 again.
                        page++;
                        Log.e("====加载下一页==", "==" + page);
                        getRightData(String.valueOf(LeftID), page, page_size);
                        XRecy_clerView.refreshComplete();
                    }
                }, 1000);
            }
        });

        initSetLeftData();
        initSetRight();
    }

    /**
     * The parameters page and page_size shadow the fields of the same names. Inside the callbacks,
     * page is the requested page, which is why failed writes the field through
     * SinologyGXActivity.this.
     */
    private void getRightData(String id, int page, int page_size) {
        // Each request replaces guoXDataPresenter, so only the latest one is detached in
        // onDestroy. A page-1 request replaces the list, so the one before it is detached here.
        if (page == 1 && guoXDataPresenter != null) {
            guoXDataPresenter.detachView();
        }
        guoXDataPresenter = new GuoXDataPresenter();
        guoXDataPresenter.getGuoXData(id, page, page_size);
        guoXDataPresenter.attachView(new GuoXPageDataView() {
            @Override
            public void success(List<GuoXPageDataBean.DataBean.ListBean> bean) {
                // Dismisses the progress dialog shown by getGuoXData or by a category tap.
                dismissProcessDialog();
                //刷新数据
                if (page == 1) {
                    listRightBeans.clear();
                }
                listRightBeans.addAll(bean);
                baseRightAdapter.notifyDataSetChanged();
                hideBottomUIMenu();
            }

            @Override
            public void failed(String msg) {
                Log.i("===请求失败22==", msg + "==");
                dismissProcessDialog();
                // The failed page is asked for again by the next load more.
                SinologyGXActivity.this.page = Math.max(1, page - 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_bt:
                finish();
                break;
        }
    }

    /**
     * 初始化左侧分类列表
     */
    private void initSetLeftData() {
        Arrays.asList(LeftItem);
        recy_left_item.setAdapter(baseRVAdapterLeft);
    }

    //左侧列表适配器
    BaseRVAdapter baseRVAdapterLeft = new BaseRVAdapter<HomeDataBean.DataBean.ChildBean>(this, childBeans) {

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_Leftitem);
            textView.setText(childBeans.get(position).getName());
            // Only the row at LeftItemPossting gets the selected colour and background; every
            // other row is reset, so reused views do not keep an old highlight.
            if (LeftItemPossting == position) {
                textView.setTextColor(getResources().getColor(R.color.recy_leftItem_xz));
                textView.setBackgroundResource(R.drawable.recy_left_bg_xz);
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.recy_left_bg_wxz);
            }
            // A new listener is set on each bind and captures that bind's position.
            holder.getView(R.id.ll_LeftItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeftItemPossting = position;

                    // Only an exact name match turns on isSZJ; every other category turns it off.
                    if (childBeans.get(position).getName().equals("三字经")) {
                        isSZJ = true;
                    } else {
                        isSZJ = false;
                    }

                    ShowDialogProcess();
                    LeftID = childBeans.get(position).getId();
                    // A new selection always starts again at page 1 with 20 items, and the page
                    // field with it, so that load more asks for page 2 next.
                    page = 1;
                    getRightData(String.valueOf(childBeans.get(position).getId()), 1, 20);

                    baseRVAdapterLeft.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recy_left_item;
        }
    };

    private void initSetRight() {
        // The adapter gets the same list object as listRightBeans, so getItemCount and
        // onBindViewHolder read the same data.
        baseRightAdapter = new BaseRightAdapter(listRightBeans, this);
        XRecy_clerView.setAdapter(baseRightAdapter);
    }


    private BaseRightAdapter baseRightAdapter;
    //右侧列表适配器
    BaseRVAdapter baseRVAdapterRight = new BaseRVAdapter<GuoXPageDataBean.DataBean.ListBean>(this, listRightBeans) {

        @Override
        public void onBind(BaseViewHolder holder, int position) {

            //将阿拉伯数字转换为汉字
            String toChinese = MoneyUtils.toChinese(position + 1);
            holder.getTextView(R.id.tv_itemNum).setText("第 " + toChinese + " 集");
            RoundImageView iv_image_icon = (RoundImageView) holder.getView(R.id.iv_image_icon);
            iv_image_icon.setImageResource(R.mipmap.image_zwt);

            holder.getTextView(R.id.tv_name_right).setText(listRightBeans.get(position).getName());

            //加载图片
            Glide.with(SinologyGXActivity.this)
                    .load(listRightBeans.get(position).getThumb())
                    .into(iv_image_icon);

            holder.getView(R.id.rl_item_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSZJ) {
                        startActivity(new Intent(SinologyGXActivity.this, ParticularsActivity.class)
                                .putExtra("videoUrl", listRightBeans.get(position).getVideo()).putExtra("position", position));
                    } else {
                        startActivity(new Intent(SinologyGXActivity.this, VodPlayerActivity.class).putExtra("videoUrl", listRightBeans.get(position).getVideo()));
                    }
                }
            });

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recy_right_item;
        }
    };

    /**
     * Inner adapter for the episode grid. It reads the activity's listRightBeans, isSZJ, iad and
     * isGDT_CP directly instead of holding its own copies.
     */
    class BaseRightAdapter extends RecyclerView.Adapter<BaseRightAdapter.ViewHolder> {

        private List<GuoXPageDataBean.DataBean.ListBean> datas;
        private Context context;


        public BaseRightAdapter(List<GuoXPageDataBean.DataBean.ListBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = View.inflate(context, R.layout.recy_right_item, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            //将阿拉伯数字转换为汉字
            String toChinese = MoneyUtils.toChinese(position + 1);
            holder.mTextView.setText("第 " + toChinese + " 集");
            holder.tv_name_right.setText(listRightBeans.get(position).getName());
            //加载图片
            Glide.with(SinologyGXActivity.this)
                    .load(listRightBeans.get(position).getThumb())
                    .into(holder.iv_image_icon);

            holder.rl_item_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recorded before branching so that the interstitial's onADClosed knows which
                    // episode to play.
                    isItemPosition = position;

                    if (isSZJ) {

                        startActivity(new Intent(SinologyGXActivity.this, ParticularsActivity.class)
                                .putExtra("videoUrl", listRightBeans.get(position).getVideo()).putExtra("position", position));
                    } else if (iad != null && isGDT_CP) {//广告加载成功即可展示
                        iad.show();
                    } else {
                        startActivity(new Intent(SinologyGXActivity.this, VodPlayerActivity.class).putExtra("videoUrl", listRightBeans.get(isItemPosition).getVideo()));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public RoundImageView iv_image_icon;
            public RelativeLayout rl_item_bt;
            public TextView tv_name_right;


            public ViewHolder(View view) {
                super(view);
                mTextView = view.findViewById(R.id.tv_itemNum);
                tv_name_right = view.findViewById(R.id.tv_name_right);
                iv_image_icon = view.findViewById(R.id.iv_image_icon);
                rl_item_bt = view.findViewById(R.id.rl_item_bt);
            }

        }
    }

    /**
     * Position of the last tapped episode, read by onADClosed and the direct-play branch.
     */
    private int isItemPosition = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh interstitial is created and loaded on every resume, for example after returning
        // from the player. isGDT_CP stays false until that new ad loads.
        initgetAd();
    }

    @Override
    protected void onDestroy() {
        // Detach the presenters' views so their callbacks no longer reach this activity's views,
        // and destroy the banner and the interstitial.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (guoXDataPresenter != null) {
            guoXDataPresenter.detachView();
        }
        if (bv != null) {
            bv.destroy();
        }
        if (iad != null) {
            iad.destroy();
        }
    }
}
