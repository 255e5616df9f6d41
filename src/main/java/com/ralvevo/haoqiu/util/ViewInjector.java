package com.ralvevo.haoqiu.util;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Fills a holder's fields marked {@link ViewById} with the views of those ids found in a layout.
 */
public class ViewInjector {

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewById {
        int id();
    }

    public static void initInjectedView(Object holder, View sourceView) {
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewById viewById = field.getAnnotation(ViewById.class);
                if (viewById == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(holder, sourceView.findViewById(viewById.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + field.getName(), e);
                }
            }
        }
    }
}
