/*
 * A request body with no fields, which the token refresh call posts.
 */
package com.dalveren.bke.biz.auth.videoauth.token;

public class EmptyParam {
}
