package com.dalveren.sz.mediasdk.badge;

import com.appsflyer.internal.interfaces.IAFz3z;

/** One request of a job's album guide card (sent through the job's guide provider). */
public class LibraryPageCardRequester {
    public static IAFz3z perfEntry;
    public final String jobId;

    /** The requester's answer type: the repository's card callback. */
    public interface TemplateCardCallback extends TemplateCardRepository.TemplateCardCallback {
    }

    public LibraryPageCardRequester(String jobId) {
        this.jobId = jobId;
    }
}
