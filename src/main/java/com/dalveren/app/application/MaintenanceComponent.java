package com.dalveren.app.application;

import android.app.Application;

import com.dalveren.app.application.maintenance.MaintenanceManager;

/** Holds the maintenance manager that the launcher asks before it starts the app. */
public class MaintenanceComponent {

    private final MaintenanceManager maintenanceManager;

    public MaintenanceComponent(Application app) {
        maintenanceManager = new MaintenanceManager(app);
    }

    public MaintenanceManager maintenanceManager() {
        return maintenanceManager;
    }
}
