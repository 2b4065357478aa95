/*
 * Holds the tracking library's settings: identity, debug flags, storage limit, upload batch size
 * and timing, server, and reporting switches. Builder starts from fixed defaults and a server made
 * from the Context, lets callers override some values, copies them into a new TrackConfig, and
 * throws unless the server is valid. Three getters swap in short debug values when debugMode is
 * set, so readers should use them rather than the raw fields. The Parcel constructor and
 * writeToParcel must list the fields in the same order and with the same widths.
 */
package com.dalveren.tracking.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.dalveren.tracking.util.LogUtil;

import java.util.concurrent.TimeUnit;

public class TrackConfig implements Parcelable {

  /**
   * Rebuilds a config through the private Parcel constructor; newArray only allocates the empty
   * array Android asks for.
   */
  public static final transient Creator<TrackConfig> CREATOR = new Creator<TrackConfig>() {
    @Override
    public TrackConfig createFromParcel(Parcel parcel) {
      return new TrackConfig(parcel);
    }

    @Override
    public TrackConfig[] newArray(int size) {
      return new TrackConfig[size];
    }
  };

  /**************************************** Fields ********************************************/

  @Expose
  private String trackId;

  @Expose
  private boolean debugMode;

  @Expose
  private boolean debugInSg;

  @Expose
  private String version = "1.0.3.11";

  // Size in bytes, default is 20MB
  @Expose
  private long localStorage = 20 * 1024 * 1024;

  // Batch size when upload to server, default is 50
  @Expose
  private int uploadSize = 50;

  // time interval to upload events when WiFi is connected, default is 30s
  @Expose
  private int intervalInWifi = (int) TimeUnit.SECONDS.toMillis(30);

  // time interval to upload events when mobile network is connected, default is 60s
  @Expose
  private int intervalInMobile = (int) TimeUnit.SECONDS.toMillis(60);

  /**
   * Period in milliseconds: one hour is 3,600,000 ms, well inside int range; getScheduleInterval
   * returns 5,000 ms instead when debug mode is on.
   */
  @Expose
  private int scheduleInterval = (int) TimeUnit.HOURS.toMillis(1);

  @Expose
  private TrackServer trackServer;

  @Expose
  private String channel;

  @Expose
  private boolean enableLog;

  /**
   * Holds the name string that build takes from the builder's Country value, not the Country
   * object itself.
   */
  @Expose
  private String country;

  @Expose
  private boolean enableSZReport = true;

  @Expose
  private String sgAppId;

  @Expose
  private int errorDataType;

  @Expose
  private int pageTimeDataType;

  /**
   * Parceled as an int 1 or 0 rather than a byte, so the reader must use readInt at the matching
   * position.
   */
  @Expose
  private boolean enablePageTimeReport;

  @Expose
  private boolean needUncaughtExceptionHandler;

  /********************************************************************************************/

  private TrackConfig() {
  }

  /**
   * Reads fields in exactly the order and widths writeToParcel writes them; adding or moving a
   * field on one side only shifts every later read and corrupts the result.
   */
  private TrackConfig(Parcel par) {
    trackId = par.readString();
    debugMode = par.readByte() != 0;
    debugInSg = par.readByte() != 0;
    version = par.readString();
    localStorage = par.readLong();
    uploadSize = par.readInt();
    intervalInWifi = par.readInt();
    intervalInMobile = par.readInt();
    scheduleInterval = par.readInt();
    // Uses TrackServer's class loader so its CREATOR can be found; yields null if null was
    // written.
    trackServer = par.readParcelable(TrackServer.class.getClassLoader());
    channel = par.readString();
    enableLog = par.readByte() != 0;
    country = par.readString();
    enableSZReport = par.readByte() != 0;
    sgAppId = par.readString();
    errorDataType = par.readInt();
    pageTimeDataType = par.readInt();
    enablePageTimeReport = par.readInt() == 1;
  }

  public String getSgAppId() {
    return sgAppId;
  }

  public boolean getDebugMode() {
    return debugMode;
  }

  public long getLocalStorage() {
    return localStorage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * In debug mode returns a fixed batch of 5 instead of the stored size, for example 5 rather than
   * the default 50.
   */
  public int getUploadSize() {
    return getDebugMode() ? 5 : uploadSize;
  }

  /**
   * Debug mode shortens the Wi-Fi upload interval to 1,000 ms from the default 30,000 ms.
   */
  public long getIntervalInWifi() {
    return getDebugMode() ? TimeUnit.SECONDS.toMillis(1) : intervalInWifi;
  }

  /**
   * Has no debug override, so it returns the stored value, 60,000 ms by default.
   */
  public long getIntervalInMobile() {
    return intervalInMobile;
  }

  /**
   * Debug mode gives 5,000 ms in place of the stored one-hour period.
   */
  public long getScheduleInterval() {
    return getDebugMode() ? TimeUnit.SECONDS.toMillis(5) : scheduleInterval;
  }

  public String getTrackId() {
    return trackId;
  }

  public void setTrackId(String trackId) {
    this.trackId = trackId;
  }

  public TrackServer getTrackServer() {
    return trackServer;
  }

  public void setTrackServer(TrackServer trackServer) {
    this.trackServer = trackServer;
  }

  public String getChannel() {
    return channel;
  }

  public boolean getEnableSZReport() {
    return enableSZReport;
  }

  public String getCountry() {
    return country;
  }

  public boolean getDebugInSg() {
    return debugInSg;
  }

  /**
   * Checks for null first, so a missing server counts as invalid instead of throwing.
   */
  public boolean isTrackServerInvalid() {
    return trackServer == null || !trackServer.isValid();
  }

  public boolean getNeedUncaughtExceptionHandler() {
    return needUncaughtExceptionHandler;
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  /**
   * Each setter returns the builder for chaining; only build checks the values, and a builder can
   * be reused for more than one build.
   */
  public static final class Builder {
    private String trackId;
    private boolean debugMode;
    private String version;
    private long localStorage;
    private int scheduleInterval;
    private int uploadSize;
    private int intervalInWifi;
    private int intervalInMobile;
    private String sgAppId;
    private int errorDataType;
    private int pageTimeDataType;

    private TrackServer trackServer;
    /**
     * Default country; build turns it into its name string, so passing null to setCountry makes
     * build throw a NullPointerException.
     */
    private Country country = Country.SINGAPORE;
    private String channel = "unknown";
    private boolean enableLog;
    private boolean debugInSg = false;
    private boolean enableSZReport = true;
    private boolean enablePageTimeReport = true;
    private boolean needUncaughtExceptionHandler = false;

    /**
     * The Context is used only to create the default TrackServer; the numeric defaults equal
     * TrackConfig's field initialisers, so a built config agrees with a bare instance.
     */
    private Builder(Context context) {
      debugMode = false;
      version = "1.0.3.11";
      // Size in bytes, default is 20MB
      localStorage = 20 * 1024 * 1024;
      // Batch size when upload to server, default is 50
      uploadSize = 50;
      // time interval to upload events when WiFi is connected, default is 30s
      intervalInWifi = (int) TimeUnit.SECONDS.toMillis(30);
      // time interval to upload events when mobile network is connected, default is 60s
      intervalInMobile = (int) TimeUnit.SECONDS.toMillis(60);
      scheduleInterval = (int) TimeUnit.HOURS.toMillis(1);
      // Default server comes from the Context; setTrackServer can replace it, even with null, and
      // validity is checked only when build runs.
      trackServer = TrackServer.create(context);
    }

    public Builder setTrackId(String trackId) {
      this.trackId = trackId;
      return this;
    }

    public Builder setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
      return this;
    }

    public Builder setTrackServer(TrackServer trackServer) {
      this.trackServer = trackServer;
      return this;
    }

    public Builder setEnableLog(boolean value) {
      this.enableLog = value;
      return this;
    }

    public Builder setDebugInSg(boolean debugInSg) {
      this.debugInSg = debugInSg;
      return this;
    }

    public Builder setCountry(Country country) {
      this.country = country;
      return this;
    }

    public Builder setEnableSZReport(boolean enableSZReport) {
      this.enableSZReport = enableSZReport;
      return this;
    }

    /**
     * Copies every builder value into a fresh instance on each call, so configs built from one
     * builder share the same TrackServer reference.
     */
    public TrackConfig build() {
      TrackConfig config = new TrackConfig();
      config.debugMode = this.debugMode;
      config.trackId = this.trackId;
      config.version = this.version;
      config.localStorage = this.localStorage;
      config.scheduleInterval = this.scheduleInterval;
      config.uploadSize = this.uploadSize;
      config.intervalInWifi = this.intervalInWifi;
      config.intervalInMobile = this.intervalInMobile;
      config.trackServer = this.trackServer;
      config.channel = this.channel;
      config.enableLog = this.enableLog;
      config.debugInSg = this.debugInSg;
      config.country = this.country.getName();
      config.enableSZReport = this.enableSZReport;
      config.sgAppId = this.sgAppId;
      config.errorDataType = this.errorDataType;
      config.pageTimeDataType = this.pageTimeDataType;
      config.enablePageTimeReport = this.enablePageTimeReport;
      config.needUncaughtExceptionHandler = this.needUncaughtExceptionHandler;

      // Raises the global LogUtil level before the server check, so it takes effect even when
      // build then throws.
      if (config.enableLog) {
        LogUtil.setLogLevel(Log.VERBOSE);
      }

      // Returns only when a non-null server reports itself valid; otherwise the new config is
      // dropped and the exception below is thrown.
      if (trackServer != null && trackServer.isValid()) {
        return config;
      }

      throw new IllegalArgumentException("trackServer is not valid, trackServer = " + trackServer);
    }
  }

  /**
   * Defines the wire format the Parcel constructor reads back; booleans go out as single bytes
   * except enablePageTimeReport, which goes out as an int.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(trackId);
    dest.writeByte((byte) (debugMode ? 1 : 0));
    dest.writeByte((byte) (debugInSg ? 1 : 0));
    dest.writeString(version);
    dest.writeLong(localStorage);
    dest.writeInt(uploadSize);
    dest.writeInt(intervalInWifi);
    dest.writeInt(intervalInMobile);
    dest.writeInt(scheduleInterval);
    dest.writeParcelable(trackServer, flags);
    dest.writeString(channel);
    dest.writeByte((byte) (enableLog ? 1 : 0));
    dest.writeString(country);
    dest.writeByte((byte) (enableSZReport ? 1 : 0));
    dest.writeString(sgAppId);
    dest.writeInt(errorDataType);
    dest.writeInt(pageTimeDataType);
    dest.writeInt(enablePageTimeReport ? 1 : 0);
  }

  @Override
  public String toString() {
    return "TrackConfig{"
        + "trackId='" + trackId + '\''
        + "sgAppId='" + sgAppId + '\''
        + ", isDebugMode=" + debugMode
        + ", debugInSg=" + debugInSg
        + ", version='" + version + '\''
        + ", localStorage=" + localStorage
        + ", uploadSize=" + uploadSize
        + ", intervalInWifi=" + intervalInWifi
        + ", intervalInMobile=" + intervalInMobile
        + ", scheduleInterval=" + scheduleInterval
        + ", trackServer=" + trackServer
        + ", channel='" + channel + '\''
        + ", enableLog=" + enableLog
        + ", country='" + country + '\''
        + ", enableSZReport='" + enableSZReport + '\''
        + ", errorDataType='" + errorDataType + '\''
        + ", pageTimeDataType='" + pageTimeDataType + '\''
        + ", enablePageTimeReport='" + enablePageTimeReport + '\''
        + ", needUncaughtExceptionHandler='" + needUncaughtExceptionHandler + '\''
        + '}';
  }
}
