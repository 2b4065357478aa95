package com.dalveren.sz.mediasdk.load;

/** A source of the media editor's CreatorInfo resources that the host app hands to a job. */
public interface CreatorInfoProvider {
}
