/*
 * Bundle keys that the interceptors share for the push scene and target path.
 */
package com.dalveren.bke.lib.compactmodule.router.constant;

public interface RouterConstants {

    String PUSHSCENE = "pushScene";

    String PUSHPATH = "pushPath";
}
