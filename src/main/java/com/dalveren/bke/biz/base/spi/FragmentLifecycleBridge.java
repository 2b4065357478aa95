package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The default fragment lifecycle hooks that a screen's fragment implementation falls back on: none
 * has work of its own, and onCreateView leaves the view to the fragment (null).
 */
public final class FragmentLifecycleBridge {
    private FragmentLifecycleBridge() {
    }

    public static void onActivityCreated(Object impl, Fragment fragment, Bundle savedInstanceState) {
    }

    public static void onActivityResult(Object impl, Fragment fragment, int requestCode, int resultCode, Intent data) {
    }

    public static void onAttachActivity(Object impl, Fragment fragment, Activity activity) {
    }

    public static void onAttachContext(Object impl, Fragment fragment, Context context) {
    }

    public static void onConfigurationChanged(Object impl, Fragment fragment, Configuration newConfig) {
    }

    public static View onCreateView(Object impl, Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public static void onViewCreated(Object impl, Fragment fragment, View view, Bundle savedInstanceState) {
    }

    public static void onViewStateRestored(Object impl, Fragment fragment, Bundle savedInstanceState) {
    }

    public static void onStart(Object impl, Fragment fragment) {
    }

    public static void onResume(Object impl, Fragment fragment) {
    }

    public static void onPause(Object impl, Fragment fragment) {
    }

    public static void onStop(Object impl, Fragment fragment) {
    }

    public static void onSaveInstanceState(Object impl, Fragment fragment, Bundle outState) {
    }

    public static void onDestroyView(Object impl, Fragment fragment) {
    }

    public static void onDetach(Object impl, Fragment fragment) {
    }

    public static void onLowMemory(Object impl, Fragment fragment) {
    }

    public static void requestPermissions(Object impl, Fragment fragment, String[] permissions, int requestCode) {
    }

    public static void onRequestPermissionsResult(Object impl, Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }
}
