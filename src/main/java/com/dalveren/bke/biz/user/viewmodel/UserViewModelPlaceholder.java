/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dalveren.bke.biz.user.viewmodel;

public final class UserViewModelPlaceholder {
}
