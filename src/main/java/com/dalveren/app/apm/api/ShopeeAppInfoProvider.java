package com.dalveren.app.apm.api;

/** The app's information for the APM clients; OkHttpClientProvider takes it and asks it nothing. */
public interface ShopeeAppInfoProvider {
}
