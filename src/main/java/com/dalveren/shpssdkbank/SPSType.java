package com.dalveren.shpssdkbank;

/** The device risks that getRiskSync and the poll report (RiskDetector maps native types 1, 8, 2, 4, 16). */
public enum SPSType {
    ROOT, EMULATOR, DEBUG, HOOK, INSTALL_RISK_APP
}
