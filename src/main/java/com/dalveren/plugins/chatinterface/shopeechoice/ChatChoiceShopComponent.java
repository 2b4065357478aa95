package com.dalveren.plugins.chatinterface.shopeechoice;

/** The choice-shop chat plugin (the login observable component hands it on; the first commit calls none of its members). */
public class ChatChoiceShopComponent {
}
