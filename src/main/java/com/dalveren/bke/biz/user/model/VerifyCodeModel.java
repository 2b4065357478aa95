/*
 * An empty subclass that adds no members to BaseModel.
 */
package com.dalveren.bke.biz.user.model;

import com.dalveren.bke.biz.base.mvvm.BaseModel;

public class VerifyCodeModel extends BaseModel {
}
