package com.dalveren.bke.biz.base.event;

/** EventBus event: posted as is, its subscribers act on its type alone. */
public class LoginSuccess {
}
