/*
 * Builds the shared base of a request body. Each new instance gets a fresh RdVerifyInfo, which in
 * turn holds an empty FvInfo. Its channel is copied from the static value last passed to
 * setChannel. All fields are public and are filled in directly by callers.
 */
package com.dalveren.bke.biz.base.param;

public class BaseRequestParam {
    /**
     * 无缓存
     */
    public static final Integer PHONE_NO_CACHED = 0;
    /**
     * 使用缓存
     */
    public static final Integer PHONE_CACHED = 1;


    public RdVerifyInfo rdVerifyInfo;
    /*
     * 业务能力分类
     */
    public String source;
    /*
     * 业务标识
     */
    public String scene;
    /*
     * 调用地点
     */
    public String entryPointId;
    public String step;
    public String tranId;

    /**
     * Read only in the constructor, so setChannel must run before an instance is created. Objects
     * built earlier keep the old value, and the channel is null until the first setChannel call.
     */
    private static String sChannel;

    public BaseRequestParam() {
        this.rdVerifyInfo = new RdVerifyInfo();
        this.rdVerifyInfo.channel = sChannel;
    }

    public static class RdVerifyInfo {
        public String dob;                //出生日期
        public String channel;
        public String pin;                  //密码
        public String deviceFingerprint;
        public String ek;
        public String data;
        public String nik;
        public String email;
        public String phone;
        public String random;
        public String signature;
        /**
         * Boxed, so it stays null unless set, unlike the int bioStatus and the boolean
         * softTokenActivated, which default to 0 and false.
         */
        public Integer clientCached;       //客户是否有缓存
        public String password;
        public String verCode;
        public int bioStatus;              //生物识别状态
        public String action;
        public String softToken;           //软token
        public String softToken2;
        public String dataKey;
        public FvInfo fvInfo;              //活体检测信息
        public String plainText;
        public String operationId;
        public String publicKeyH;
        public String publicKeyP;
        public String publicKeyAuthen;
        public boolean softTokenActivated;

        public RdVerifyInfo() {
            this.fvInfo = new FvInfo();
        }
    }

    public static class FvInfo {
        public String lcType;       //活体检测类型
        public String uuid;         //活体检测唯一ID
        public String fvVersion;    //SDK版本
        public String lcRequestId;  //请求序号
        public String livenessCheckResult; //检测结果
        public String[] photoReference;    //附加信息
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }
}
