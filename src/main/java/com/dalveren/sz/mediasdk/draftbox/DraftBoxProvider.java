package com.dalveren.sz.mediasdk.draftbox;

/** The host's store of saved drafts, handed to a job. */
public interface DraftBoxProvider {
}
