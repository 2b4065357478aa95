/*
 * Collects app and device details into an object whose fields carry Gson serialized names. Callers
 * create an AppInfoBuilder, whose constructor fills defaults from fixed strings and the platform
 * Build values. They then overwrite its public fields and call build(). The AppInfo constructor
 * copies the builder's fields and adds values of its own: an encoded SDK version, an app type of
 * 0, and copies of the device id and fingerprint under a second pair of JSON keys. After
 * construction the object exposes its values through getters only.
 */
package com.dalveren.addon.application.proto;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class AppInfo {

  /**
   * Copy of appDeviceFingerprint that is serialized under a second key. It is final because it is
   * set once, at the end of the constructor.
   */
  @SerializedName("deviceFingerprint")
  private final String deviceFingerprint;

  /**
   * Copy of appDeviceId that is serialized under a second key, set at the end of the constructor.
   */
  @SerializedName("deviceID")
  private final String deviceId;

  /**
   * Encoded as major * 10000 + minor * 100 + patch, or 0 if the version text cannot be parsed.
   */
  @SerializedName("sdkVersion")
  private int sdkVersion;

  @SerializedName("appVersion")
  private String appVersion;

  /**
   * The constructor always sets this to 0, and the builder has no matching field.
   */
  @SerializedName("appType")
  private int appType;

  @SerializedName("appDeviceID")
  private String appDeviceId;

  @SerializedName("appDeviceFingerprint")
  private String appDeviceFingerprint;

  @SerializedName("appEnvironment")
  private String appEnvironment;

  @SerializedName("appCountry")
  private String appCountry;

  @SerializedName("appLanguage")
  private String appLanguage;

  // os version
  @SerializedName("appOSVersion")
  private String appOsVersion;

  // <brand,model,os version,manufacturer>
  @SerializedName("appDeviceName")
  private String appDeviceName;

  @SerializedName("clientName")
  private String clientName;

  // Custom web server
  @SerializedName("customWebServer")
  private String customWebServer;

  // Brand
  @SerializedName("brand")
  private String brand;

  // Model
  @SerializedName("model")
  private String model;

  @SerializedName("appsFlyerDeviceID")
  private String appsFlyerDeviceId;

  @SerializedName("isInternalBuild")
  private boolean isInternalBuild;

  @SerializedName("deviceRamSize")
  private long deviceRamSize;

  @SerializedName("isFirstLaunch")
  private boolean isFirstLaunch;

  @SerializedName("urlBase")
  private String urlBase;

  @SerializedName("BCAXOWidgetDeviceID")
  private String bcaxoWidgetDeviceId;

  @SerializedName("helpCenterUrlSource")
  private int helpCenterUrlSource;

  @SerializedName("isDebug")
  private boolean isDebug;

  @SerializedName("imageServer")
  private String imageServer;

  @SerializedName("domain")
  private String domain;

  @SerializedName("openGLVersion")
  private float openGlVersion;

  /**
   * Each call reads the builder's fields as they are at that moment, so changing the builder later
   * does not affect an AppInfo that was already built.
   */
  private AppInfo(AppInfoBuilder builder) {
    int version = 0;
    try {
      // Any text after a '-' is dropped before the dotted parts are read. Here there is no '-', so
      // subVersion[0] is the whole string, which gives 1 * 10000 + 5 * 100 + 17 = 10517.
      String[] subVersion = "1.5.17".split(Pattern.quote("-"));
      String[] versionArray = subVersion[0].split(Pattern.quote("."));
      version = Integer.parseInt(versionArray[0]) * 10000 + Integer.parseInt(versionArray[1]) * 100
          + Integer.parseInt(versionArray[2]);
    } catch (Exception ignored) {
    }
    // If there are fewer than three dotted parts, or a part is not numeric, an exception is thrown
    // and swallowed, so version stays 0.
    this.sdkVersion = version;

    this.appVersion = builder.appVersion;
    this.appType = 0;
    this.appDeviceId = builder.appDeviceId;
    this.appDeviceFingerprint = builder.appDeviceFingerprint;
    this.appEnvironment = builder.appEnvironment;
    this.appCountry = builder.appCountry;
    this.appLanguage = builder.appLanguage;
    this.appOsVersion = builder.appOsVersion;
    this.appDeviceName = builder.appDeviceName;
    this.customWebServer = builder.customWebServer;
    this.brand = builder.brand;
    this.model = builder.model;
    this.appsFlyerDeviceId = builder.appsFlyerDeviceId;
    this.isInternalBuild = builder.isInternalBuild;
    this.deviceRamSize = builder.deviceRamSize;
    this.clientName = builder.clientName;
    this.isFirstLaunch = builder.isFirstLaunch;
    this.urlBase = builder.urlBase;
    this.bcaxoWidgetDeviceId = builder.bcaxoWidgetDeviceId;
    this.helpCenterUrlSource = builder.helpCenterUrlSource;
    this.isDebug = builder.isDebug;
    this.imageServer = builder.imageServer;
    this.domain = builder.domain;
    this.openGlVersion = builder.openGlVersion;

    // These must come after the builder copy above, because they read the fields that were just
    // assigned.
    this.deviceFingerprint = this.appDeviceFingerprint;
    this.deviceId = this.appDeviceId;
  }

  public int getSdkVersion() {
    return sdkVersion;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public int getAppType() {
    return appType;
  }

  public String getAppDeviceId() {
    return appDeviceId;
  }

  public String getAppDeviceFingerprint() {
    return appDeviceFingerprint;
  }

  public String getAppEnvironment() {
    return appEnvironment;
  }

  public String getAppCountry() {
    return appCountry;
  }

  public String getAppLanguage() {
    return appLanguage;
  }

  public String getAppOsVersion() {
    return appOsVersion;
  }

  public String getAppDeviceName() {
    return appDeviceName;
  }

  public String getCustomWebServer() {
    return customWebServer;
  }

  public String getBrand() {
    return brand;
  }

  public String getModel() {
    return model;
  }

  public String getAppsFlyerDeviceId() {
    return appsFlyerDeviceId;
  }

  public boolean isInternalBuild() {
    return isInternalBuild;
  }

  public long getDeviceRamSize() {
    return deviceRamSize;
  }

  public String getClientName() {
    return clientName;
  }

  public boolean isFirstLaunch() {
    return isFirstLaunch;
  }

  public String getUrlBase() {
    return urlBase;
  }

  public String getBcaxoWidgetDeviceId() {
    return bcaxoWidgetDeviceId;
  }

  public int getHelpCenterUrlSource() {
    return helpCenterUrlSource;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public String getImageServer() {
    return imageServer;
  }

  public String getDomain() {
    return domain;
  }

  public float getOpenGlVersion() {
    return openGlVersion;
  }

  /**
   * A mutable holder with public fields: set the ones you need, then call build(). One builder can
   * be built more than once, and each call gives a new AppInfo.
   */
  public static final class AppInfoBuilder {
    public String appVersion;
    public String appDeviceId;
    public String appDeviceFingerprint;
    public String appEnvironment;
    public String appCountry;
    public String appLanguage;
    public String appOsVersion;
    public String appDeviceName;
    public String brand;
    public String model;
    /**
     * Unlike most of the string fields, customWebServer, appsFlyerDeviceId and bcaxoWidgetDeviceId
     * get no default in the constructor, so they stay null unless a caller sets them.
     */
    public String customWebServer;
    public String appsFlyerDeviceId;
    public boolean isInternalBuild;
    public long deviceRamSize;
    public String clientName;
    public boolean isFirstLaunch;
    public String urlBase;
    public String bcaxoWidgetDeviceId;
    public int helpCenterUrlSource;
    public boolean isDebug;
    public String imageServer;
    public String domain;
    public float openGlVersion;

    public AppInfoBuilder() {
      this.appVersion = "";
      this.appDeviceId = "";
      this.appDeviceFingerprint = "";
      this.appEnvironment = "live";
      this.appCountry = "SG";
      this.appLanguage = "en";
      // The platform API level as decimal text, for example "30".
      this.appOsVersion = String.valueOf(Build.VERSION.SDK_INT);
      // Spaces in brand and model become underscores and both are lowercased, while the
      // manufacturer is kept as is. For example, brand "My Brand", model "X 1", API 30 and
      // manufacturer "Maker" give "Brand/my_brand Model/x_1 OSVer/30 Manufacturer/Maker".
      this.appDeviceName =
          "Brand/" + Build.BRAND.replaceAll(" ", "_").toLowerCase() + " Model/" + Build.MODEL
              .replaceAll(" ", "_").toLowerCase() + " OSVer/" + Build.VERSION.SDK_INT + " Manufacturer/" + Build.MANUFACTURER;
      // Raw Build values, without the underscore and lowercase changes used in appDeviceName.
      this.brand = Build.BRAND;
      this.model = Build.MODEL;
      this.isInternalBuild = false;
      this.deviceRamSize = 0;
      this.clientName = "SHOPEE";
      this.isFirstLaunch = false;
      this.urlBase = "";
      this.domain = "";
      this.helpCenterUrlSource = 0;
      this.isDebug = false;
      this.imageServer = "";
      this.openGlVersion = 0.0f;
    }

    public AppInfo build() {
      return new AppInfo(this);
    }
  }
}
