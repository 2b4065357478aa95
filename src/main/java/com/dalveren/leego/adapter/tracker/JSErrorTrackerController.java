package com.dalveren.leego.adapter.tracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What a bundle's JS errors are reported with, and the errors not sent yet. */
public class JSErrorTrackerController {
    String dre_engine_version;
    String dre_bundle_version;
    String dre_bundle_name;
    String package_name;
    String dre_build_id;
    final List<String> cachedErrors = new CopyOnWriteArrayList<>();

    public void setDre_engine_version(String value) {
        dre_engine_version = value;
    }

    public void setDre_bundle_version(String value) {
        dre_bundle_version = value;
    }

    public void setDre_bundle_name(String value) {
        dre_bundle_name = value;
    }

    public void setPackage_name(String value) {
        package_name = value;
    }

    public void setDre_build_id(String value) {
        dre_build_id = value;
    }
}
