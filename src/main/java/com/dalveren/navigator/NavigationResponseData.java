package com.dalveren.navigator;

/** The data of a navigation answer; it carries nothing but its status. */
public class NavigationResponseData extends Jsonable {
}
