/*
 * Collects BusinessContext objects: addContext registers one, and getContexts returns the
 * collected list.
 */
package com.dalveren.shopeenetwork.common.http.businesscontext;

import com.dalveren.shopeenetwork.common.BusinessContext;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BusinessContextRegistry {
    void addContext(@NotNull BusinessContext context);

    @NotNull
    List<BusinessContext> getContexts();
}
