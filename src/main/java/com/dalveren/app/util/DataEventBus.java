package com.dalveren.app.util;

/** The app's bus of data events (the login observable component hands it on to the chat interactors). */
public class DataEventBus {
}
