package com.dalveren.live.livestreaming.data.entity;

/** The data of the answer to a sent danmaku message. */
public class DamakuResponseEntity {
}
