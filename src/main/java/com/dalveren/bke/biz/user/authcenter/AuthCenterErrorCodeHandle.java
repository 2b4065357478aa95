/*
 * Classifies server codes and action names into AuthCenterErrorCodeType keys, using four lookup
 * tables held by one shared instance. Each table maps a type key to an array of values. init
 * stores an optional callback and fills every table, first with built-in defaults and then with
 * whatever the callback adds or replaces. Each handle method scans only its own table and returns
 * the first key whose array holds the given value, or the empty NULL type when none does. Because
 * the tables are independent, one code can resolve to different keys in different tables.
 */
package com.dalveren.bke.biz.user.authcenter;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Account errorCode type
 *
 */
public class AuthCenterErrorCodeHandle {
    private final static String TAG = "AuthCenterErrorCodeHandle";
    /**
     * Optional callback kept for later initData calls; when it is null, the tables hold only the
     * built-in defaults.
     */
    private AuthCenterErrorCodeHandleInterface authCenterErrorCodeHandleInterface;

    /**
     * Each method receives the live table after its defaults are loaded, so entries it puts there
     * are used by the matching lookup.
     */
    public interface AuthCenterErrorCodeHandleInterface {
         void initBizCodeMap(Map<String, String[]> bizCodeMap);
         void initCodeMap(Map<String, String[]> codeMap);
         void initActions(Map<String, String[]> actionMap);
         void initTokenDiffCodeMap(Map<String, String[]> tokenDiffCodeMap);
    }

    /**
     * Returns the one shared instance, whose tables stay empty until init or initData runs.
     */
    public static AuthCenterErrorCodeHandle get() {
        return AuthCenterErrorCodeHandle.SingletonHolder.instance;
    }

    /**
     * JVM class loading creates the instance lazily, on the first get call, and only once even
     * across threads.
     */
    public static class SingletonHolder {
        private static final AuthCenterErrorCodeHandle instance = new AuthCenterErrorCodeHandle();

        private SingletonHolder() {}
    }


    /**
     * Selectors for getDefaultConfig, each naming one table to reset; any other number leaves all
     * tables untouched.
     */
    public static final int BIZ_CODE = 1;
    public static final int CODE = 2;
    public static final int ACTIONS = 3;

    public static final int TOKEN_DIFF_CODE = 4;

    /**
     *  bizCode mapping table, errorCodeType: [list of biz codes]
     *  For the purpose of mainly avoiding hard code, more detailed feedback can be provided for some businesses
     */
    public Map<String, String[]> bizCodeMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Token diff code mapping table, errorCodeType : [list of codes]
     */
    public Map<String, String[]> tokenDiffCodeMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Code mapping table，errorCodeType : [list of codes]
     */
    public Map<String, String[]> codeMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds action names rather than numeric codes; the defaults list only one action.
     */
    public Map<String, String[]> actionMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Check if the given bizCode belongs to some businesses. If it belongs then return the corresponding AuthCenterErrorCodeType
     */
    public synchronized String bizCodeHandle(String bizCode) {
        if (!bizCodeMap.isEmpty()) {
            // Key order follows the HashMap and is unspecified, so a code listed under two keys
            // could return either one. With the defaults, "4065103" returns RA, "4066026" returns
            // CA, and a null or unknown code returns the empty string.
            for (String key : bizCodeMap.keySet()) {
                String[] bizCodeArray = bizCodeMap.get(key);
                if (bizCodeArray != null && bizCodeArray.length > 0) {
                    for (String code : bizCodeArray) {
                        if (code.equals(bizCode)) {
                            return key;
                        }
                    }
                }
            }
        }
        return AuthCenterErrorCodeType.NULL;
    }

    /**
     * Same scan over the token diff table. With the defaults, "4065001" returns RWA here, although
     * codeHandle returns UI for that same code.
     */
    public synchronized String tokenDiffCodeHandle(String tokenDiffCode) {
        if (!tokenDiffCodeMap.isEmpty()) {
            for (String key : tokenDiffCodeMap.keySet()) {
                String[] tokenDiffCodeArray = tokenDiffCodeMap.get(key);
                if (tokenDiffCodeArray != null && tokenDiffCodeArray.length > 0) {
                    for (String code : tokenDiffCodeArray) {
                        if (code.equals(tokenDiffCode)) {
                            return key;
                        }
                    }
                }
            }
        }
        return AuthCenterErrorCodeType.NULL;
    }

    /**
     * Check if the given code belongs to a service. If it belongs, return the corresponding AuthCenterErrorCodeType
     */
    public synchronized String codeHandle(String code) {
        if (!codeMap.isEmpty()) {
            for (String key : codeMap.keySet()) {
                String[] codeArray = codeMap.get(key);
                // Empty arrays, such as the default TP entry, are skipped, so by default no code
                // resolves to TP.
                if (codeArray != null && codeArray.length > 0) {
                    for (String co : codeArray) {
                        if (co.equals(code)) {
                            return key;
                        }
                    }
                }
            }
        }
        return AuthCenterErrorCodeType.NULL;
    }

    /**
     * Matches action names exactly and case-sensitively; with the defaults, "FACIAL_VERIFICATION"
     * returns SA.
     */
    public synchronized String actionHandle(String action) {
        if (!actionMap.isEmpty()) {
            for (String key : actionMap.keySet()) {
                String[] actionArray = actionMap.get(key);
                if (actionArray != null && actionArray.length > 0) {
                    for (String ac : actionArray) {
                        if (ac.equals(action)) {
                            return key;
                        }
                    }
                }
            }
        }
        return AuthCenterErrorCodeType.NULL;
    }

    /**
     * Passing null keeps only the built-in defaults. Calling init again replaces the callback and
     * rebuilds every table.
     */
    public void init(AuthCenterErrorCodeHandleInterface authCenterErrorCodeHandleInterface) {
        this.authCenterErrorCodeHandleInterface = authCenterErrorCodeHandleInterface;
        initData();
    }

    /**
     * Defaults go in before each callback because getDefaultConfig clears its table, so a callback
     * run first would have its entries wiped. Running this again resets every table to defaults
     * and replays the callback, which discards direct edits made to the public maps in between.
     */
    public synchronized void initData(){
        getDefaultConfig(BIZ_CODE);
        if (authCenterErrorCodeHandleInterface != null) {
            authCenterErrorCodeHandleInterface.initBizCodeMap(bizCodeMap);
        }
        getDefaultConfig(TOKEN_DIFF_CODE);
        if (authCenterErrorCodeHandleInterface != null) {
            authCenterErrorCodeHandleInterface.initTokenDiffCodeMap(tokenDiffCodeMap);
        }
        getDefaultConfig(CODE);
        if (authCenterErrorCodeHandleInterface != null) {
            authCenterErrorCodeHandleInterface.initCodeMap(codeMap);
        }
        getDefaultConfig(ACTIONS);
        if (authCenterErrorCodeHandleInterface != null) {
            authCenterErrorCodeHandleInterface.initActions(actionMap);
        }
    }

    /**
     * Each case clears only its own table and puts fresh arrays, so repeated calls never pile up
     * stale or duplicate entries.
     */
    private void getDefaultConfig(int type){
        AdapterCore.getLogHandler().d(TAG, "AuthCenter getDefaultConfig by default config:"+type);
        switch (type) {
            case BIZ_CODE:
                String[] caBin = {
                        //Account has not been set
                        "4066026",
                        "4065002",
                        "4065003",
                        "4065004",
                        "4065021",
                        "4065019",
                        "4020013",
                        "4020030"
                };
                String[] raBin = {"4065103"};
                String[] btBin = {
                        //Withdrawal failure
                        "4065151",
                        "4065017",
                        "4065014",
                        //5 restriction levels
                        "4065141",
                        "4065071",
                        "4065093"
                };
                bizCodeMap.clear();
                bizCodeMap.put(AuthCenterErrorCodeType.CA,caBin);
                bizCodeMap.put(AuthCenterErrorCodeType.RA,raBin);
                bizCodeMap.put(AuthCenterErrorCodeType.BT,btBin);
                break;
            case CODE:
                String[] daCode = {"4020051"};
                String[] saCode = {
                        //start address confirmation
                        "4021004",
                        "4021006",
                        "4022020",
                        "4022021",
                        // start liveness
                        "4020063",
                        "4020091",
                        "4020090",
                        "4020065",
                        "4020066",
                        //end address confirmation
                        "4021012",
                        "4021013",
                        "4021014",
                        "4021015",
                        "4021016",
                        "4021017",
                        "4021018",
                        "4021010",
                        "4021019",
                        "4021020",
                        "4021021",
                        "4021022",
                        "4021023",
                        "4021024",
                        "4021025",
                        "4021026",
                        "4021027",
                        "4021028",
                        //end liveness
                        "4020070",// reject sa
                        "4020045"// reject sa
                };
                // UI && TP
                String[] uiCode = {"4100004","4100020","4100021","4100022","4065001",
                        "4100005",
                        "4100006",
                        "4100023",
                        "4100007",
                };
                // Stays empty, so TP exists as a key with no codes.
                String[] tpCode = {};
                String[] tmaCode = {"4020067"};//TMA
                String[] mbbCode = {"4022022"};//MBB
                // The UI array includes "4065001", which the token diff defaults also list under
                // RWA; the two lookups never read each other's table.
                codeMap.clear();
                codeMap.put(AuthCenterErrorCodeType.DA,daCode);//DA,
                codeMap.put(AuthCenterErrorCodeType.SA,saCode);//SA,
                codeMap.put(AuthCenterErrorCodeType.UI,uiCode);//UI,
                codeMap.put(AuthCenterErrorCodeType.TP,tpCode);//TP,
                codeMap.put(AuthCenterErrorCodeType.TMA,tmaCode);//TMA,
                codeMap.put(AuthCenterErrorCodeType.MBB,mbbCode);//MBB,
                break;
            case ACTIONS:
                String faceActionCode = "FACIAL_VERIFICATION";
                String[] actionBin = {faceActionCode};
                actionMap.clear();
                actionMap.put(AuthCenterErrorCodeType.SA, actionBin);
                break;
            case TOKEN_DIFF_CODE:
                String[] rwaBin = {"4065001"};
                String[] riaBin = {"4065018"};

                tokenDiffCodeMap.clear();
                tokenDiffCodeMap.put(AuthCenterErrorCodeType.RWA, rwaBin);
                tokenDiffCodeMap.put(AuthCenterErrorCodeType.RIA, riaBin);
                break;
            default:
                break;
        }
    }

}
