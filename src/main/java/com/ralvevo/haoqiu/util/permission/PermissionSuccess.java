package com.ralvevo.haoqiu.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to run when the permission request with the matching requestCode is allowed.
 */
@Target({ElementType.METHOD})//定义注解范围 只能用于方法
@Retention(RetentionPolicy.RUNTIME)//定义注解生命周期 CLASS(类加载时), RUNTIME（）, SOURCE(代码中)
public @interface PermissionSuccess {
    // Has to equal the code passed when making the request, or this method will not be found.
    int requestCode();
}
