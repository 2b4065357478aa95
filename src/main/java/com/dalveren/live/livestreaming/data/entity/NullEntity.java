package com.dalveren.live.livestreaming.data.entity;

/** The data of a live answer that carries none. */
public class NullEntity {
}
