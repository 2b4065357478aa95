/*
 * Deprecated Gson wrapper holding a raw, untyped list under the viewed_objects key.
 */
package com.dalveren.seabanktracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public final class ViewedObjectsEvent {
    @SerializedName("viewed_objects") private List viewedObjects;

}
