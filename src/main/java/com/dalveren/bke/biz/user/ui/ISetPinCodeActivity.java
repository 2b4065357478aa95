package com.dalveren.bke.biz.user.ui;

/**
 * 设置PinCode的页面
 */
public interface ISetPinCodeActivity extends IPortalActivity {

}
