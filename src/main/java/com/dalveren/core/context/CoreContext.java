package com.dalveren.core.context;

/**
 * The context a call is made in (a page, a plugin, a module). It is handed on with each request,
 * e.g. as the typed tag of an OkHttp request, so listeners can tell who asked.
 */
public interface CoreContext {
}
