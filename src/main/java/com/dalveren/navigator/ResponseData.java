package com.dalveren.navigator;

/**
 * The payload of a response that carries no data of its own.
 */
public class ResponseData {
}
