/*
 * Callback for the home request: MainActivity refills its list on success and logs failures.
 */
package com.melnofen.guoxue.reader.activity.moudle;

import com.melnofen.guoxue.reader.activity.bean.HomeDataBean;

import java.util.List;

public interface HomeRetrofitNewView {
    void success(List<HomeDataBean.DataBean> bean);

    void failed(String msg);
}
