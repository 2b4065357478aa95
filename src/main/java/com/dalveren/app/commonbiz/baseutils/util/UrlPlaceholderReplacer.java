/*
 * A one-argument Kotlin function that fills the <cid_tld> and <env> tokens in a URL string. The
 * values are the account region TLD and the environment TLD, with dots escaped as "\.". A token
 * whose value cannot be found becomes an empty string.
 */
package com.dalveren.app.commonbiz.baseutils.util;

import com.dalveren.app.infra.appcontext.AppContextHolder;
import com.dalveren.app.infra.utils.RegionInfo;
import com.dalveren.app.infra.utils.RegionInfoProvider;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class UrlPlaceholderReplacer implements Function1 {
    private String replaceUrlPlaceholders(String url) {
        String regionTld;
        String quotedRegionTld;
        String envTld;
        String quotedEnvTld;
        RegionInfo accountRegionInfo = RegionInfoProvider.getRegionInfo();
        // Falls back to "" when the region info, its TLD or the replaced string is null. A TLD of
        // "x.y" is inserted as "x\.y".
        if (accountRegionInfo == null
                || (regionTld = accountRegionInfo.getCidTld(AppContextHolder.getInstance().getRegionConfig().getDefaultRegionCode())) == null
                || (quotedRegionTld = StringsKt.replace(regionTld, ".", "\\.", false)) == null) {
            quotedRegionTld = "";
        }
        // Every occurrence is replaced, and matching is case-sensitive.
        String replaceUrl = StringsKt.replace(url, "<cid_tld>", quotedRegionTld, false);

        // The region info is fetched again for the environment, whose TLD is looked up from its
        // own getEnv value.
        RegionInfo envRegionInfo = RegionInfoProvider.getRegionInfo();
        if (envRegionInfo == null
                || (envTld = envRegionInfo.getEnvTld(envRegionInfo.getEnv())) == null
                || (quotedEnvTld = StringsKt.replace(envTld, ".", "\\.", false)) == null) {
            quotedEnvTld = "";
        }
        return StringsKt.replace(replaceUrl, "<env>", quotedEnvTld, false);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a String throws ClassCastException.
        return replaceUrlPlaceholders(((String)o));
    }
}
