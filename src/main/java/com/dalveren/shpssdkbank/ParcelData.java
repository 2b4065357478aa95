/*
 * Carries a result between processes as a Parcelable. Only code, status, message and token cross
 * the parcel, in that fixed order, while payload, rawData and digest stay on the local object. The
 * static helpers pass fixed configuration values to ErrorLogger and return its elapsed time.
 */
package com.dalveren.shpssdkbank;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.shpssdkbank.support.ErrorLogger;

public class ParcelData implements Parcelable {
   public static final int STATUS_SUCCESS = 1;
   public int code;
   public Object payload;
   public int status;
   public String message;
   public byte[] rawData;
   public byte[] digest;
   public String token;

   public static void configureFlags() {
      ErrorLogger.configure(128, ErrorLogger.ReasonCodes.DEFAULT);
   }

   public static void configureTimeouts(long value) {
      ErrorLogger.configureTimeouts(value, 256, 512, 1024);
   }

   public static long getElapsedTime() {
      return ErrorLogger.elapsedTime();
   }

   public ParcelData() {
   }

   /**
    * Reads fields in the same order writeToParcel writes them; changing one order without the
    * other shifts every later field.
    */
   public ParcelData(Parcel in) {
      this.code = in.readInt();
      this.status = in.readInt();
      this.message = in.readString();
      this.token = in.readString();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      out.writeInt(this.code);
      out.writeInt(this.status);
      out.writeString(this.message);
      out.writeString(this.token);
   }

   public static final Creator<ParcelData> CREATOR = new Creator<ParcelData>() {
      public ParcelData createFromParcel(Parcel in) {
         return new ParcelData(in);
      }

      public ParcelData[] newArray(int size) {
         // A negative size is clamped to zero, so the array allocation cannot throw.
         return new ParcelData[Math.max(size, 0)];
      }
   };
}
