/*
 * Declares an empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.dalveren.shpssdkbank.risk.detect;

public final class ReservedHolderA {}
