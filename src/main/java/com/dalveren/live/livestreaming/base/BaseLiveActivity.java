package com.dalveren.live.livestreaming.base;

import androidx.appcompat.app.AppCompatActivity;

/** A live-streaming screen. */
public abstract class BaseLiveActivity extends AppCompatActivity {
}
