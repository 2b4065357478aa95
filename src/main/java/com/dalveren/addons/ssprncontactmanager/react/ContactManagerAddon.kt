package com.dalveren.addons.ssprncontactmanager.react

/** The contact manager add-on of the pay SDK: the phone book that SSPRNContactManager reads. */
interface ContactManagerAddon {
    val contactsProvider: ContactsProvider
}
