package cn.com.elrotor.mobile.base.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose names must be kept (JSON beans). */
@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
