package com.dalveren.base.react;

import com.facebook.react.ReactPackage;

import java.util.List;

/** A provider whose React Native packages the app's React host adds to its own. */
public interface ReactPackageProvider {
    List<ReactPackage> provideReactPackages();
}
