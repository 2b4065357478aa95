package com.dalveren.bke.lib.processor.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The bank router's path of a screen, e.g. {@code @Route(path = "/user/login")}. Kept at run time,
 * so the route table can read the path from the screen's class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
