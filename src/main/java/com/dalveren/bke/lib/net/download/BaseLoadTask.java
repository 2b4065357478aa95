/*
 * Runnable base that holds a cancel flag and a retry counter for subclasses to read.
 */
package com.dalveren.bke.lib.net.download;

public abstract class BaseLoadTask implements Runnable{

    /**
     * Volatile, so a cancle call from another thread is seen by the thread running the task.
     */
    private volatile boolean cancle = false;
//请求次数
    private int retryTimes = 0;


    public void reduceRetryTimes(){
        // The counter stops at zero: from 1 it drops to 0, and later calls leave it at 0.
        if(retryTimes <= 0){
            return;
        }
        retryTimes--;
    }

    public void cancle(){
        this.cancle = true;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isCancle() {
        return cancle;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

}
