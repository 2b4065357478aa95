package com.dalveren.sz.sellersupport.chat.data.entity;

/** The data of an answer that carries none. */
public class NullEntity {
}
