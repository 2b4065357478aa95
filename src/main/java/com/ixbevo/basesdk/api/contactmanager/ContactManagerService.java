package com.ixbevo.basesdk.api.contactmanager;

/** The contact manager service that the pay SDK looks up; nothing in the app calls it yet. */
public interface ContactManagerService {
}
