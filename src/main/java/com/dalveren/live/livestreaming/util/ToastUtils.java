/*
 * Shows toasts from any thread by posting messages to a handler bound to the main looper, which
 * then calls the matching private *Now method. Each public call stores the application context in
 * a shared static, removes queued toast messages and posts its own after 50 ms, so calls made
 * within that window collapse into the last one. Plain short and long toasts reuse one shared
 * Toast, changing its text and duration, so a new message replaces the one on screen instead of
 * stacking. Positioned toasts use a separate Toast that is cancelled and rebuilt on each call.
 */
package com.dalveren.live.livestreaming.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class ToastUtils {

	private static final int WHAT_SHOW_SHORT_TOAST_WITH_STRING = 1;
	private static final int WHAT_SHOW_SHORT_TOAST_WITH_RES_ID = 2;
	private static final int WHAT_SHOW_LONG_TOAST_WITH_STRING = 3;
	private static final int WHAT_SHOW_LONG_TOAST_WITH_RES_ID = 4;
	private static final int WHAT_SHOW_TOAST_FORCE = 5;
	private static final int WHAT_SHOW_CUSTOM_POSITION_TOAST = 6;
	private static Toast shortToast;
	private static boolean forceNext;
	/**
	 * Read by the handler when a message is dispatched, so it holds the application context of the
	 * latest public call, not necessarily the one that queued that message.
	 */
	private static Context appContext;

	/**
	 * ToastHandler binds to the main looper, so toast creation and show run on the UI thread
	 * whatever thread queued the message.
	 */
	private static Handler handler = new ToastHandler();

	/**
	 * 异步显示toast<br/>
	 * context与resId不应当为null<br/>
	 */
	public static void showShort(Context context, int resId) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		cancelPending();
		// The resource id is passed as both arg1 and arg2; the handler reads arg1 only.
		handler.sendMessageDelayed(Message.obtain(handler, WHAT_SHOW_SHORT_TOAST_WITH_RES_ID, resId, resId), 50);
	}

	/**
	 * 同步显示toast<br/>
	 * context与resId不应当为null<br/>
	 */
	private static void showShortNow(Context context, int resId) {
		if (context == null) {
			return;
		}
		// The first toast is built from the resolved string; later calls reuse that Toast and set
		// the resource id on it directly.
		if (shortToast == null) {
			shortToast = Toast.makeText(context.getApplicationContext(),
				com.garena.android.appkit.tools.ResourceHelper.getString(resId), Toast.LENGTH_SHORT);
		} else {
			shortToast.setDuration(Toast.LENGTH_SHORT);
			shortToast.setText(resId);
		}
		shortToast.show();
	}

	/**
	 * 异步显示toast<br/>
	 * context与str不应当为null<br/>
	 */
	public static void showShort(Context context, String str) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		cancelPending();

		handler.sendMessageDelayed(Message.obtain(handler, WHAT_SHOW_SHORT_TOAST_WITH_STRING, str), 50);
	}

	/**
	 * 同步显示toast<br/>
	 * context与str不应当为null<br/>
	 */
	private static void showShortNow(Context context, String str) {
		if (context == null) {
			return;
		}
		if (shortToast == null) {
			shortToast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			shortToast.setDuration(Toast.LENGTH_SHORT);
			shortToast.setText(str);
		}
		shortToast.show();
	}

	/**
	 * 异步显示toast<br/>
	 * context与resId不应当为null<br/>
	 */
	public static void showLong(Context context, int resId) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		cancelPending();
		handler.sendMessageDelayed(Message.obtain(handler, WHAT_SHOW_LONG_TOAST_WITH_RES_ID, resId, resId), 50);
	}

	/**
	 * 同步显示toast<br/>
	 * context与resId不应当为null<br/>
	 */
	private static void showLongNow(Context context, int resId) {
		if (context == null) {
			return;
		}
		if (shortToast == null) {
			shortToast = Toast.makeText(context.getApplicationContext(),
				com.garena.android.appkit.tools.ResourceHelper.getString(resId), Toast.LENGTH_LONG);
		} else {
			shortToast.setDuration(Toast.LENGTH_LONG);
			shortToast.setText(resId);
		}
		shortToast.show();
	}

	/**
	 * 异步显示toast<br/>
	 * context与str不应当为null<br/>
	 */
	public static void showLong(Context context, String str) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		cancelPending();
		handler.sendMessageDelayed(Message.obtain(handler, WHAT_SHOW_LONG_TOAST_WITH_STRING, str), 50);
	}

	/**
	 * 同步显示toast<br/>
	 * context与str不应当为null<br/>
	 */
	private static void showLongNow(Context context, String str) {
		if (context == null) {
			return;
		}
		if (shortToast == null) {
			shortToast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
		} else {
			shortToast.setDuration(Toast.LENGTH_LONG);
			shortToast.setText(str);
		}
		shortToast.show();
	}

	/**
	 * 强制下一次toast
	 */
	public static void forceNextToast() {
		// The flag stays set until showToastNow consumes it, so it applies to a single forced
		// toast.
		forceNext = true;
	}

	/**
	 * 同步显示toast(仅在调用过forceNextToast的情况下实际显示，否则此方法无效)<br/>
	 * context与str不应当为null<br/>
	 */
	private static void showToastNow(Context context, String str, boolean isLong) {
		if (context == null) {
			return;
		}
		// Without a prior forceNextToast call nothing is shown; the flag is reset only after a
		// toast has actually been shown.
		if (forceNext) {
			if (shortToast == null) {
				shortToast = Toast
					.makeText(context.getApplicationContext(), str, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			} else {
				shortToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
				shortToast.setText(str);
			}
			shortToast.show();
			forceNext = false;
		}
	}

	private static Toast customToast;

	public static void showCustomToast(Context context, String str, boolean isLong, int gravity, int xOffset,
									   int yOffset) {
		if (context == null) {
			return;
		}
		appContext = context.getApplicationContext();
		cancelPending();

		ToastMsgData msgData = new ToastMsgData(str, isLong, gravity, xOffset, yOffset);
		handler.sendMessageDelayed(Message.obtain(handler, WHAT_SHOW_CUSTOM_POSITION_TOAST, msgData), 50);
	}

	private static void showCustomToastNow(Context context, String str, boolean isLong, int gravity, int xOffset,
									   int yOffset) {
		if (context == null) {
			return;
		}

		// The previous positioned toast is cancelled before a fresh one is built with the new
		// gravity and offsets.
		if (customToast != null) {
			customToast.cancel();
		}
		customToast = Toast.makeText(context.getApplicationContext(), str, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		customToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		customToast.setGravity(gravity, xOffset, yOffset);
		customToast.show();
	}

	/**
	 * Removes only messages still waiting in the queue; a toast already on screen is left for the
	 * shared Toast to replace.
	 */
	private static void cancelPending() {
		handler.removeMessages(WHAT_SHOW_SHORT_TOAST_WITH_STRING);
		handler.removeMessages(WHAT_SHOW_SHORT_TOAST_WITH_RES_ID);
		handler.removeMessages(WHAT_SHOW_LONG_TOAST_WITH_STRING);
		handler.removeMessages(WHAT_SHOW_LONG_TOAST_WITH_RES_ID);
		handler.removeMessages(WHAT_SHOW_TOAST_FORCE);
	}

	private static class ToastHandler extends Handler {
		public ToastHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case WHAT_SHOW_SHORT_TOAST_WITH_STRING:
				showShortNow(appContext, (String) msg.obj);
				break;
			case WHAT_SHOW_SHORT_TOAST_WITH_RES_ID:
				showShortNow(appContext, msg.arg1);
				break;
			case WHAT_SHOW_LONG_TOAST_WITH_STRING:
				showLongNow(appContext, (String) msg.obj);
				break;
			case WHAT_SHOW_LONG_TOAST_WITH_RES_ID:
				showLongNow(appContext, msg.arg1);
				break;
			case WHAT_SHOW_TOAST_FORCE:
				// An arg1 above zero selects the long duration.
				showToastNow(appContext, (String) msg.obj, msg.arg1 > 0);
				break;
			case WHAT_SHOW_CUSTOM_POSITION_TOAST:
				ToastMsgData msgData = (ToastMsgData) msg.obj;
				// A null payload skips the toast.
				if (msgData != null) {
					showCustomToastNow(appContext, msgData.text, msgData.lengthLong, msgData.gravity, msgData.xOffset, msgData.yOffset);
				}
				break;
			}
		}
	}

	/**
	 * Carries the positioned toast's arguments through Message.obj, since a Message has only two
	 * int slots besides obj.
	 */
	private static class ToastMsgData extends com.dalveren.sdk.bean.BaseBean {
		String text = "";
		boolean lengthLong;
		int gravity;
		int xOffset;
		int yOffset;

		ToastMsgData(String text, boolean lengthLong, int gravity,int xOffset,int yOffset) {
			this.text = text;
			this.lengthLong = lengthLong;
			this.gravity = gravity;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}
	}
}
