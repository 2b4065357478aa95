package com.dalveren.navigator;

/** The data of a response that carries nothing but its status. */
public class ResponseData extends Jsonable {
}
