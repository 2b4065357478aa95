package com.dalveren.bke.biz.user.ui;

/**
 * 设置OneTimePin的页面
 */
public interface IOneTimePinActivity extends IPortalActivity {

}
