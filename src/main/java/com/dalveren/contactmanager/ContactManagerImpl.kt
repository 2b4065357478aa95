package com.dalveren.contactmanager

import com.ixbevo.basesdk.api.contactmanager.ContactManagerService

/** The app's contact manager service, registered for the pay SDK. */
class ContactManagerImpl : ContactManagerService
