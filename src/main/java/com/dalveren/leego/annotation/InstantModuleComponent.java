package com.dalveren.leego.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a DRE instant module: JS reaches the module by this name (InstantModuleRegistry). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InstantModuleComponent {
    String value();
}
