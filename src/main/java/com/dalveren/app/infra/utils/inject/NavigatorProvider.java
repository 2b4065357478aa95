package com.dalveren.app.infra.utils.inject;

import com.dalveren.navigator.Navigator;

import kotlin.jvm.functions.Function0;

/** Hands out the app's Navigator (registered in the ServiceRouter at start). */
public interface NavigatorProvider {
    Function0<Navigator> getNavigator();
}
