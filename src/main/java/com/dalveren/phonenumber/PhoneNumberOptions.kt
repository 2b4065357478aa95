package com.dalveren.phonenumber

/** How a number is checked: allowLandline accepts fixed-line numbers beside mobile ones. */
data class PhoneNumberOptions(val allowLandline: Boolean = false)
