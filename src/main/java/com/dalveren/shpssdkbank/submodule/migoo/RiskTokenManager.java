/*
 * Keeps one normalized URL in the field token and uploads it through a state machine that lets
 * only one upload run at a time. setToken, resume and flushPending take a snapshot of token and
 * version under lock, and dispatchSnapshot posts performUpload to ApiClient. performUpload gets a
 * signature from NativeBridge and sends it; parseVerifyResponse then verifies the returned value
 * and stores it in TokenCache. Each path shown that ends an upload calls flushPending or
 * onUploadFailed, which clear uploadInFlight and start the next snapshot if one is pending.
 */
package com.dalveren.shpssdkbank.submodule.migoo;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.ParcelData;
import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.network2.ResponseCallback;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.form.TextWriter;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.net.URL;

import org.json.JSONObject;

public final class RiskTokenManager {
   private static final int TOKEN_LENGTH = 64;
   private static volatile RiskTokenManager instance;
   private final Object lock = new Object();
   private final TokenCache scheduler = TokenCache.getInstance();
   private String token = "";
   /**
    * Bumped on each change of token; a snapshot stays current only while both its version and
    * token still match.
    */
   private long version;
   /**
    * True while the current token still needs uploading; takeSnapshot clears it when it starts an
    * upload.
    */
   private boolean pendingUpload;
   /**
    * True from takeSnapshot until flushPending or onUploadFailed, and blocks any second snapshot
    * meanwhile.
    */
   private boolean uploadInFlight;
   /**
    * Starts false, so nothing uploads until resume is called.
    */
   private boolean started;

   private RiskTokenManager() {
   }

   public static RiskTokenManager getInstance() {
      if (instance == null) {
         synchronized(RiskTokenManager.class) {
            if (instance == null) {
               instance = new RiskTokenManager();
            }
         }
      }

      return instance;
   }

   /**
    * Stops new snapshots but lets an upload already in flight run on; pendingUpload is re-armed
    * when a token exists, so resume uploads it again.
    */
   public void pause() {
      synchronized(this.lock) {
         this.started = false;
         this.pendingUpload = !TextUtils.isEmpty(this.token);
      }
   }

   public void resume() {
      TokenSnapshot snapshot;
      synchronized(this.lock) {
         this.started = true;
         snapshot = this.takeSnapshot();
      }

      // Dispatched outside the lock, so posting the task never happens while the lock is held.
      this.dispatchSnapshot(snapshot);
   }

   public String getStoredToken() {
      return this.scheduler.getToken();
   }

   /**
    * An empty result from normalizeUrl only logs a warning. The same URL with an upload in flight
    * is dropped. The same URL otherwise re-arms the upload without bumping version. A new URL
    * bumps version and is cached in TokenCache, which makes any in-flight snapshot stale.
    */
   public void setToken(String url) {
      String normalized = this.normalizeUrl(url);
      if (TextUtils.isEmpty(normalized)) {
         AppLogger.logWarn(HexCodec.xorHexDecode("18115B054F551E1900141A1F135500051B", "uvvwuuwwv"));
      } else {
         TokenSnapshot snapshot;
         synchronized(this.lock) {
            if (TextUtils.equals(this.token, normalized)) {
               if (this.uploadInFlight) {
                  return;
               }
            } else {
               this.token = normalized;
               ++this.version;
               this.scheduler.setCachedKey(normalized);
            }

            this.pendingUpload = true;
            snapshot = this.takeSnapshot();
         }

         this.dispatchSnapshot(snapshot);
      }
   }

   /**
    * Caller must hold lock. A snapshot is returned only when started, pending, not in flight and
    * token is non-empty, and pending then flips to in-flight; otherwise it returns null, which
    * dispatchSnapshot ignores.
    */
   private TokenSnapshot takeSnapshot() {
      if (this.started && this.pendingUpload && !this.uploadInFlight && !TextUtils.isEmpty(this.token)) {
         this.pendingUpload = false;
         this.uploadInFlight = true;
         return new TokenSnapshot(this.token, this.version);
      } else {
         return null;
      }
   }

   /**
    * Caller must hold lock; a null snapshot never matches.
    */
   private boolean matchesSnapshot(TokenSnapshot snapshot) {
      return snapshot != null && TokenSnapshot.getVersion(snapshot) == this.version && TextUtils.equals(TokenSnapshot.getToken(snapshot), this.token);
   }

   /**
    * If posting throws, flushPending clears in-flight. pendingUpload was already cleared by
    * takeSnapshot, so a new upload starts only if something re-armed it, and posting failures do
    * not loop.
    */
   private void dispatchSnapshot(TokenSnapshot snapshot) {
      if (snapshot != null) {
         try {
            ApiClient.getInstance().postTask(() -> {
               this.uploadSnapshot(snapshot);
            });
         } catch (Throwable error) {
            AppLogger.logWarn(HexCodec.xorHexDecode("1A105A074D57121E06071603161F5710161C1B1213", "wwwuwwvwu"));
            this.flushPending();
         }

      }
   }

   private void uploadSnapshot(TokenSnapshot snapshot) {
      this.performUpload(snapshot);
   }

   private void flushPending() {
      TokenSnapshot snapshot;
      synchronized(this.lock) {
         this.uploadInFlight = false;
         snapshot = this.takeSnapshot();
      }

      this.dispatchSnapshot(snapshot);
   }

   private boolean isSnapshotCurrent(TokenSnapshot snapshot) {
      synchronized(this.lock) {
         return this.matchesSnapshot(snapshot);
      }
   }

   /**
    * Re-arms pendingUpload, but starts a new upload at once only when the token changed during the
    * failed one. For an unchanged token, the retry waits for the next setToken, resume or
    * flushPending.
    */
   private void onUploadFailed(TokenSnapshot snapshot) {
      TokenSnapshot next = null;
      synchronized(this.lock) {
         this.uploadInFlight = false;
         this.pendingUpload = !TextUtils.isEmpty(this.token);
         if (!this.matchesSnapshot(snapshot)) {
            next = this.takeSnapshot();
         }
      }

      this.dispatchSnapshot(next);
   }

   /**
    * Steps: drop a stale snapshot, require a Context, resolve the URL through TokenCache, get a
    * signature from NativeBridge, check staleness again, then post the signature. Any throw ends
    * in flushPending.
    */
   private void performUpload(TokenSnapshot snapshot) {
      try {
         if (!this.isSnapshotCurrent(snapshot)) {
            this.flushPending();
         } else {
            Context context = com.dalveren.shpssdkbank.support.RiskTokenManager.getInstance().getContext();
            if (context == null) {
               AppLogger.logWarn(HexCodec.xorHexDecode("1A105A054D56151A1B03120F035703181403161E1B16151A13", "wwwwwvvuu"));
               this.flushPending();
               return;
            }

            String resolved = this.scheduler.resolveToken(TokenSnapshot.getToken(snapshot));
            String signature = NativeBridge.sendRequestWithFlags(resolved, false, false, TokenSnapshot.getToken(snapshot));
            // A rejected signature goes through onUploadFailed, so the same token is re-armed
            // rather than dropped.
            if (!this.isValidToken(signature)) {
               AppLogger.logWarn(HexCodec.xorHexDecode("18125A054D5506170F191A16135700181700141C1B16151913", "uuwwwuvvv"));
               this.onUploadFailed(snapshot);
               return;
            }

            // the snapshot may have been replaced while the native call ran
            if (!this.isSnapshotCurrent(snapshot)) {
               this.flushPending();
               return;
            }

            // On success, parseVerifyResponse releases in-flight in its finally block; on error,
            // flushPending releases it. onFinish does nothing.
            ApiClient.getInstance().requestWithTimestamp(TokenSnapshot.getToken(snapshot), 1, new TextWriter(signature), new ResponseCallback() {
               @Override
               public void onFinish() {
               }

               @Override
               public void onSuccess(HttpResponse response) {
                  RiskTokenManager.this.parseVerifyResponse(snapshot, context, response);
               }

               @Override
               public void onError(int code, String message) {
                  AppLogger.logWarn(HexCodec.xorHexDecode("1B105A054F56041004031204035510171C1913135B571619121048", "vwwwuvvuu") + code);
                  RiskTokenManager.this.flushPending();
               }
            });
         }
      } catch (Throwable error) {
         AppLogger.logWarn(HexCodec.xorHexDecode("1B115B054D55041004031305035713171C191312", "vvvwwuvuu"));
         this.flushPending();
      }

   }

   /**
    * Reads a nested object from the JSON body and one string field inside it. An empty body,
    * missing object or empty field logs and returns, and the finally block still releases
    * in-flight.
    */
   private void parseVerifyResponse(TokenSnapshot snapshot, Context context, HttpResponse response) {
      JSONObject data = null;

      try {
         String value = null;
         if (response != null) {
            value = response.getBody();
         }

         if (!TextUtils.isEmpty(value)) {
            data = (new JSONObject(value)).optJSONObject(HexCodec.xorHexDecode("13160114", "wwuuwwwvw"));
         }

         if (data == null) {
            value = "";
         } else {
            value = data.optString(HexCodec.xorHexDecode("071C051E23181E1019", "uuvuwwuuw"));
         }

         if (TextUtils.isEmpty(value)) {
            AppLogger.logWarn(HexCodec.xorHexDecode("1A125B074D57041304071A180612571F180116191F11", "wuvuwwvvw"));
            return;
         }

         // Under lock, a stale snapshot only logs a status. A current one runs verifyWithServer
         // and then validateAndStore, and a failure of either is logged without stopping the
         // other.
         synchronized(this.lock) {
            String status;
            if (!this.matchesSnapshot(snapshot)) {
               status = HexCodec.xorHexDecode("181058074D550502161912550712060619190612551C101B19041211", "uwuuwuvvw");
            } else {
               if (!this.verifyWithServer(context, TokenSnapshot.getToken(snapshot), value)) {
                  AppLogger.logWarn(HexCodec.xorHexDecode("1A125B054D5711130757061E16571414161F125510161E1B1011", "wuvwwwuuw"));
               }

               if (!this.scheduler.validateAndStore(TokenSnapshot.getToken(snapshot), value)) {
                  AppLogger.logWarn(HexCodec.xorHexDecode("1B115A074D5502191E1318571616161E135510171E191211", "vvwuwuvvu"));
               }

               status = HexCodec.xorHexDecode("1B125A054C5506001515100404", "vuwwvuuuv");
            }

            AppLogger.logDebug(status);
         }
      } catch (Throwable error) {
         AppLogger.logWarn(HexCodec.xorHexDecode("1A115A054D560510060719190412561E1B03161A1E13", "wvwwwvwuu"));
      } finally {
         this.flushPending();
      }

   }

   /**
    * Builds a JSON request from value, the first install time and url, passes it with code 58 to
    * NativeBridge, and succeeds only if the result has status 1 and a 32-character token. A
    * missing context, url, value or install time returns false, and so does any throw.
    */
   private boolean verifyWithServer(Context context, String url, String value) {
      if (context != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(value)) {
         String installInfo = DeviceInfo.getFirstInstallTime(context);
         if (TextUtils.isEmpty(installInfo)) {
            return false;
         } else {
            try {
               ParcelData result = NativeBridge.createResultWithString(58, (new JSONObject()).put(HexCodec.xorHexDecode("03181D1319", "wwvvwvuww"), value).put(HexCodec.xorHexDecode("1F180403141A1A221F1B13", "vvwwuvvvv"), installInfo).put(HexCodec.xorHexDecode("17071E3F180602", "vwwwwuvwu"), url).put(HexCodec.xorHexDecode("18031304051C12102712051904033C12101B031C020F311C13191104", "wuvvwuvuu"), true).toString());
               return result != null && result.status == 1 && result.token != null && result.token.length() == 32;
            } catch (Throwable error) {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   // a 64-character string made only of '0' and '1' counts as a failed result
   private boolean isValidToken(String value) {
      // Any non-empty string whose length is not 64 is accepted without its characters being
      // inspected.
      if (TextUtils.isEmpty(value)) {
         return false;
      } else if (value.length() != 64) {
         return true;
      } else {
         int index = 0;

         for(int length = value.length(); index < length; ++index) {
            char current = value.charAt(index);
            if (current != '0' && current != '1') {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Trims the URL and prefixes a default scheme when neither accepted prefix is present. It then
    * repeatedly strips a fixed suffix from the end and parses the result with java.net.URL. An
    * empty input or parse failure yields an empty string, which setToken treats as invalid.
    */
   private String normalizeUrl(String url) {
      if (TextUtils.isEmpty(url)) {
         return "";
      } else {
         String normalized = url.trim();
         if (!normalized.startsWith(HexCodec.xorHexDecode("1F020306054D5858", "wvwvvwwwv")) && !normalized.startsWith(HexCodec.xorHexDecode("1E0203054D5859", "vvwuwwvuu"))) {
            normalized = HexCodec.xorHexDecode("1E020107054C5859", "vvuwvvwvv") + normalized;
         }

         while(normalized.endsWith(HexCodec.xorHexDecode("58", "wuwvwuwuw"))) {
            normalized = normalized.substring(0, normalized.length() - 1);
         }

         try {
            URL parsed = new URL(normalized);
            String protocol = parsed.getProtocol();
            // By precedence, the result is empty when the protocol matches neither allowed name or
            // the host is empty; otherwise the normalized string is returned.
            return !HexCodec.xorHexDecode("1E01030706", "vuwwuwvww").equalsIgnoreCase(protocol) && !HexCodec.xorHexDecode("1F030105", "wwuuuwvvv").equalsIgnoreCase(protocol) || TextUtils.isEmpty(parsed.getHost()) ? "" : normalized;
         } catch (Throwable error) {
            return "";
         }
      }
   }

   /**
    * Immutable pair of token and version captured under lock; the static accessors read its
    * private fields.
    */
   public static final class TokenSnapshot {
      private final String token;
      private final long version;

      private TokenSnapshot(String token, long version) {
         this.token = token;
         this.version = version;
      }

      public static String getToken(TokenSnapshot snapshot) {
         return snapshot.token;
      }

      public static long getVersion(TokenSnapshot snapshot) {
         return snapshot.version;
      }
   }
}
