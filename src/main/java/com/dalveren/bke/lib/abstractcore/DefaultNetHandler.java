/*
 * Default network handler: every Retrofit factory returns null whatever base URL or client it
 * gets. The four final OkHttpClient factories hand this handler and their integer flags to
 * NetClientHelper.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.INetAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.NetClientHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

class DefaultNetHandler implements INetAdapterHandler {

    /**
     * A session timeout reported here has no effect.
     */
    @Override
    public void sessionTimeout() {
        //empty implement
    }

    @Override
    public int getNetworkType() {
        //不返回正常值，表示没实现getNetworkType方法
        return 0;
    }

    @Override
    public Retrofit adaptRetrofit() {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(OkHttpClient client) {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(String baseUrl) {
        return null;
    }

    @Override
    public Retrofit adaptRetrofit(String baseUrl, OkHttpClient client) {
        return null;
    }

    @Override
    public final OkHttpClient adaptOkHttpClient() {
        return NetClientHelper.adaptOkHttpClient(this);
    }

    /**
     * The flag values are forwarded unchanged; the overloads differ only in how many flags reach
     * the helper.
     */
    @Override
    public final OkHttpClient adaptOkHttpClient(int trustAed) {
        return NetClientHelper.adaptOkHttpClient(this, trustAed);
    }

    @Override
    public final OkHttpClient adaptOkHttpClient(int trustAed, int needCheckCheckSum, int needDoubleSession) {
        return NetClientHelper.adaptOkHttpClient(this, trustAed, needCheckCheckSum, needDoubleSession);
    }

    @Override
    public final OkHttpClient adaptOkHttpClient(int trustAed, int pinCertificate, int needCancel, int antiTamper) {
        return NetClientHelper.adaptOkHttpClient(this, trustAed, pinCertificate, needCancel, antiTamper);
    }
}
