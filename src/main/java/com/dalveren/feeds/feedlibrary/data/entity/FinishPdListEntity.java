package com.dalveren.feeds.feedlibrary.data.entity;

/** Event: a pick was made, so the picking screens close. */
public class FinishPdListEntity {
}
