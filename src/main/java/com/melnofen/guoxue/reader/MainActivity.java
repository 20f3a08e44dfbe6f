/*
 * Home screen listing the categories from HomeDataPresenter in a RecyclerView. initData attaches a
 * callback and starts the request, whose success refills homeBeans in place and refreshes the
 * adapter; a tap on a row opens SinologyGXActivity for the category named 国学 and
 * OtherSinologActivity for any other, passing the category id. On first use it also opens
 * FisterDialogActivity, and onDestroy detaches the presenter.
 */
package com.melnofen.guoxue.reader;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnofen.guoxue.reader.activity.FisterDialogActivity;
import com.melnofen.guoxue.reader.activity.OtherSinologActivity;
import com.melnofen.guoxue.reader.activity.Presenter.HomeDataPresenter;
import com.melnofen.guoxue.reader.activity.SinologyGXActivity;
import com.melnofen.guoxue.reader.activity.bean.HomeDataBean;
import com.melnofen.guoxue.reader.activity.moudle.HomeRetrofitNewView;
import com.melnofen.guoxue.reader.base.BaseActivity;
import com.melnofen.guoxue.reader.base.BaseRVAdapter;
import com.melnofen.guoxue.reader.base.BaseViewHolder;
import com.melnofen.guoxue.reader.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：分类列表，国学进入 SinologyGXActivity，其它分类进入 OtherSinologActivity
 */
public class MainActivity extends BaseActivity {
    /**
     * The adapter holds this very list, so it is cleared and refilled, never reassigned; it is
     * declared before baseRVAdapter because field initializers run in order and the adapter would
     * otherwise get null.
     */
    private List<HomeDataBean.DataBean> homeBeans = new ArrayList<>();
    private HomeDataPresenter presenter;

    BaseRVAdapter baseRVAdapter = new BaseRVAdapter<HomeDataBean.DataBean>(this, homeBeans) {
        @Override
        public void onBind(BaseViewHolder holder, int position) {
            HomeDataBean.DataBean bean = homeBeans.get(position);
            holder.getTextView(R.id.tv_home_name).setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getName().equals("国学")) {
                        // The id travels under GuoX_id here and under other_id in the else branch.
                        startActivity(new Intent(MainActivity.this, SinologyGXActivity.class).putExtra("GuoX_id", bean.getId()));
                    } else {
                        startActivity(new Intent(MainActivity.this, OtherSinologActivity.class).putExtra("other_id", bean.getId()));
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recy_home_item;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initData();
        initView();
        // 首次使用先显示服务协议与隐私政策
        if (!"1".equals(SharedPreferencesUtils.getString(this, "Fister_Home_MZSM"))) {
            // The stored value reads back as "" when never saved, so a fresh install takes this
            // branch.
            startActivity(new Intent(this, FisterDialogActivity.class));
        }
    }

    @Override
    protected void initData() {
        presenter = new HomeDataPresenter();
        presenter.attachView(new HomeRetrofitNewView() {
            @Override
            public void success(List<HomeDataBean.DataBean> bean) {
                // Clearing first keeps rows from an earlier response from piling up on a repeated
                // success.
                homeBeans.clear();
                homeBeans.addAll(bean);
                baseRVAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String msg) {
                // Failures are only logged; the list keeps whatever it showed before.
                Log.i("===请求失败home==", msg + "==");
            }
        });
        presenter.getHomeData();
    }

    @Override
    protected void initView() {
        RecyclerView recy_home = findViewById(R.id.recy_home);
        recy_home.setLayoutManager(new LinearLayoutManager(this));
        recy_home.setAdapter(baseRVAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter was set by initData during onCreate, so it is not null here.
        presenter.detachView();
    }
}
