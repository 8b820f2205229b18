/*
 * Lifecycle hooks whose first four BaseActivity.onCreate calls in the order initContentView,
 * initData, initView, getData.
 */
package com.main.online.view.I_View;

public interface IView {

    void initContentView();
    void initView();
    void getData();
    void initData();
    void loadData();
}
