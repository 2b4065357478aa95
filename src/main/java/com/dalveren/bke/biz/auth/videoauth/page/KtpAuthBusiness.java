/*
 * Holds the route path strings for the KTP, address-proof and identification photo capture pages.
 */
package com.dalveren.bke.biz.auth.videoauth.page;

public interface KtpAuthBusiness {
    interface Auth {
        String PATH_EKYC_KTP = "/me/takecertificatephoto";
        String PATH_EKYC_ADDRESS_PROOF = "/me/address_proof";
        String PATH_EKYC_IDENTIFICATION = "/me/multipletakecertificatephoto";
    }
}
