package com.dalveren.app.util;

/** The chat's remote (CCMS) settings (the login observable component hands it on; the first commit calls none of its members). */
public class CcmsConfigManager {
}
