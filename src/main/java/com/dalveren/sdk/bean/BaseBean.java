package com.dalveren.sdk.bean;

/** The base of the app's plain data beans (share payloads, panel answers, live entities). */
public class BaseBean {
}
