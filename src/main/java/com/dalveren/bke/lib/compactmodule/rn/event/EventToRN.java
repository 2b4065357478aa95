/*
 * Groups string constants for events sent to React Native: the event names, the keys of the JSON
 * payload, the values of its "type" field, and parameter names used inside "param".
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

public interface EventToRN {

    /**
     * Values placed under the "type" key. JS matches on these strings, not on the constant names.
     * For example, TYPE_UPLOAD_AVATAR sends "updateAvatar".
     */
    interface Type {
        String TYPE_LOGIN = "login";
        String TYPE_LINK = "link";
        String TYPE_LOGOUT = "logout";
        String TYPE_UPLOAD_AVATAR = "updateAvatar";
        String TYPE_CONTACTS_CHANGED = "contactsChanged";
        String TYPE_SESSION_TIMEOUT = "seabank_sessionTimeout";
        String TYPE_BIOMETRIC_INVALID = "seabank_biometricInvalid";
        String TYPE_ENV_CHANGED = "envChanged";
        String TYPE_LANGUAGE_CHANGED = "languageChanged";
        String TYPE_LOGIN_PAGES_STATUS = "loginPageStatus";
        String TYPE_RECEIVE_PRESS = "receivePress";
        String TYPE_RN_PAGE_NOT_SHOW = "rnPageNotShow";
        String TYPE_VIDEO_CALL_TIMEOUT = "videoCallTimeout";
        String TYPE_INPUT = "input";
    }

    interface Key {
        String TYPE = "type";
        String PARAM = "param";
    }

    /**
     * Event names passed as the emitted event's name.
     */
    interface Name {
        String DID_RECEIVE_APP_EVENT = "didReceiveAppEvent";
        String PAGE_BECAME_HIDDEN = "pageBecameHidden";
        String VIEW_WILL_REAPPEAR = "viewWillReappear";
    }

    /**
     * Keys used inside the "param" object or beside "type".
     */
    interface ParamName {
        String TOKEN = "shopee-banking-authorization";
        String IS_REGISTRY = "isRegistry";
        String IS_GENERAL_LOGIN = "isGeneralLogin";
        String RESULT = "result";
        String SHOPEECODE = "shopeeCode";
        String LANGUAGE = "language";
        String STATUS = "status";
        String EVENT_ID = "eventId";
    }
}
