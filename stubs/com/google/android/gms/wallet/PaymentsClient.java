package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Pay's PaymentsClient (Google Pay's wallet needs Google Play services on the
 * device; a payment service is not rebuilt): Google Pay is never ready here, and a payment request
 * fails unpaid. Its tasks are Play services' own (play-services-tasks).
 */
public final class PaymentsClient {
    /** The status code of the stand-in's refusal (the API is not available). */
    public static final int API_NOT_AVAILABLE = 17;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(API_NOT_AVAILABLE, "Google Pay is not available")));
    }
}
