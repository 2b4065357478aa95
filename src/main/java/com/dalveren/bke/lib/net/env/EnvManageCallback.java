package com.dalveren.bke.lib.net.env;

/** Keeps the environment config on disk for EnvManager. */
public interface EnvManageCallback {
    EnvConfig readFromDisk();

    void writeToDisk(EnvConfig config);
}
