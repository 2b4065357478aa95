package com.dalveren.bke.biz.user.risk.bean;

/**
 * What the risk page shows: riskType 0 is one malware app, 1 several, 2 screen sharing.
 */
public class RiskUIData {
    public int riskType;
    public CharSequence title;
    public CharSequence descExplain;
    public boolean showScreenShareUI;
    public CharSequence descSafeguard;
    public CharSequence descUninstallMalware;
    public CharSequence descTurnOffAcc;
    public CharSequence descContactCs;
    public CharSequence descTurnOffWifi;
    public CharSequence descLearnMore;
    public CharSequence textBtnTop;
    public CharSequence textBtnBottom;
}
