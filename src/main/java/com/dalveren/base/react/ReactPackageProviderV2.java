package com.dalveren.base.react;

import com.facebook.react.ReactPackage;

import java.util.List;

/** The packages a provider builds on its second React Native binding; the React host adds them too. */
public interface ReactPackageProviderV2 {
    List<ReactPackage> provideReactPackagesV2();
}
