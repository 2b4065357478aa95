/*
 * Supplies app, OS, device, network and user details, each as a String from its own getter, for
 * callers to read as needed.
 */
package com.dalveren.bke.sz.loguploader.net;

public interface IAppInfoProvider {
	public String getAppVersion();
	public String getAppPlatform();
	public String getAppId();
	public String getAppBundleId();
	public String getRomVersion();
	public String getLanguage();
	public String getOsVersion();
	public String getDevicetype();
	public String getNetType();

	public String getScreenDpi();

	public String getDeviceid();
	public String getPhone();
	public String getUserId();
}
