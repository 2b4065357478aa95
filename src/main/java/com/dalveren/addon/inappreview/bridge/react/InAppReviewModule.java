/*
 * Keeps the review provider for a React bridge module and defines a callback that turns a
 * ReviewResult into its data response and resolves a promise with it. The callback implements
 * Kotlin's Function1, so it can be passed where a Kotlin lambda is expected.
 */
package com.dalveren.addon.inappreview.bridge.react;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.inappreview.InAppReviewProvider;
import com.dalveren.addon.inappreview.proto.ReviewResult;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class InAppReviewModule extends ReactBaseModuleHelper {
	
	@NotNull
	public final InAppReviewProvider reviewService;
	
    public InAppReviewModule(@NotNull final InAppReviewProvider reviewService) {
		this.reviewService = reviewService;
	}

	// Resolves the promise with the review result's data response
	public static final class ReviewResultCallback implements Function1 {
		
		@NotNull
		public final PromiseResolver<CommonResult<BridgeResultPayload>> promise;
		
        public ReviewResultCallback(@NotNull final PromiseResolver<CommonResult<BridgeResultPayload>> promise) {
			this.promise = promise;
		}

		@Override
		public Object invoke(final Object proto) {
			// The cast fails with ClassCastException if invoke gets anything other than a
			// ReviewResult, and a null argument fails at toDataResponse.
			final ReviewResult result = (ReviewResult) proto;
			this.promise.resolve(result.toDataResponse());
			// Function1 must return a value, so Unit.INSTANCE stands in for Kotlin's Unit return.
			return Unit.INSTANCE;
		}
	}
}
