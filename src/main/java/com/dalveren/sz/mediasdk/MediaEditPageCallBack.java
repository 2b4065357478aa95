package com.dalveren.sz.mediasdk;

/** The older single listener of the edit page (kept on the job, replaced by SSZMediaCallBack). */
public interface MediaEditPageCallBack {
}
