/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalveren.bke.biz.sdk;

public final class EmptyPlaceholder {
}
