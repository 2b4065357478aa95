package com.dalveren.tracking.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The URL that tracked events are posted to. The default comes from the application's meta-data
 * "com.dalveren.tracking.server", so each build (or test) points it at its own server.
 */
public class TrackServer implements Parcelable {
  public static final String META_SERVER = "com.dalveren.tracking.server";

  public static final Creator<TrackServer> CREATOR = new Creator<TrackServer>() {
    @Override
    public TrackServer createFromParcel(Parcel in) {
      return new TrackServer(in.readString());
    }

    @Override
    public TrackServer[] newArray(int size) {
      return new TrackServer[size];
    }
  };

  @Expose
  private final String url;

  public TrackServer(String url) {
    this.url = url;
  }

  public static TrackServer create(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle meta = info.metaData;
      return new TrackServer(meta == null ? null : meta.getString(META_SERVER));
    } catch (PackageManager.NameNotFoundException e) {
      return new TrackServer(null);
    }
  }

  public String getUrl() {
    return url;
  }

  public boolean isValid() {
    return url != null && (url.startsWith("http://") || url.startsWith("https://"));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
  }

  @Override
  public String toString() {
    return "TrackServer{url='" + url + "'}";
  }
}
