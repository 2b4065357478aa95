package com.dalveren.live.livewrapper.abtest;

import java.util.Map;

import io.reactivex.functions.Consumer;

/** Keeps the fetched variants in LiveAbTestManager. */
public final class AbTestResultConsumer implements Consumer<Map<String, String>> {
    public static final AbTestResultConsumer INSTANCE = new AbTestResultConsumer();

    private AbTestResultConsumer() {
    }

    @Override
    public void accept(Map<String, String> variants) {
        LiveAbTestManager.update(variants);
    }
}
