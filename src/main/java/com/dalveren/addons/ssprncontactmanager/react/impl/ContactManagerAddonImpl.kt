package com.dalveren.addons.ssprncontactmanager.react.impl

import com.dalveren.addons.ssprncontactmanager.react.ContactManagerAddon
import com.dalveren.addons.ssprncontactmanager.react.ContactsProvider

/** The contact manager add-on on the device's phone book. */
class ContactManagerAddonImpl : ContactManagerAddon {
    override val contactsProvider: ContactsProvider = PhoneBookContactsProvider()
}
