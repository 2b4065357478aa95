/*
 * Passes each SDK risk-result list unchanged to RiskDataManager.handleExtRiskResult, which updates
 * the shared singleton.
 */
package com.dalveren.bke.biz.sdk.container.user.risk;

import com.dalveren.shpssdkbank.SPSExtResultCallback;

import java.util.List;

public final class ExtRiskResultCallback implements SPSExtResultCallback {
	@Override
	public final void result(List rsp) {
		RiskDataManager.handleExtRiskResult(rsp);
	}
}
