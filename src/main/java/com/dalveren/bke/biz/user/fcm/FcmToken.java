package com.dalveren.bke.biz.user.fcm;

/**
 * Declares an empty class with no fields, constructors or methods.
 */
public class FcmToken {
}
