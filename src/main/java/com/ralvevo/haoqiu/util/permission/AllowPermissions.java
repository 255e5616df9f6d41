package com.ralvevo.haoqiu.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permissions that are allowed for the annotated class.
 * Results are delivered to the methods annotated with PermissionSuccess (or PermissionFail)
 * that carry the matching requestCode.
 */
@Target({ElementType.TYPE})//定义注解范围 只能以类注解为范畴
@Retention(RetentionPolicy.RUNTIME)//定义注解生命周期 CLASS(类加载时), RUNTIME（）, SOURCE(代码中)
public @interface AllowPermissions {
    // Permission names requested for the annotated class; it is kept at runtime so reflection can
    // read it.
    String[] value();
}
