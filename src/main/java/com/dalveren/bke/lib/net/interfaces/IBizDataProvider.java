package com.dalveren.bke.lib.net.interfaces;

/**
 * Hands the error-code handlers the data of the business that made a request, by key.
 */
public interface IBizDataProvider {
    Object provideData(String key);
}
