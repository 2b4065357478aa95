package com.dalveren.navigator;

/** A response model that is handed on as JSON, like Jsonable. */
public abstract class JsonModel extends Jsonable {
}
