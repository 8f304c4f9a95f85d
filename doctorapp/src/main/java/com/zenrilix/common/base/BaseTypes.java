package com.zenrilix.common.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the view-model and binding classes that a screen names as its base's type arguments. */
final class BaseTypes {
    private BaseTypes() {
    }

    /** The index-th type argument that subclass gives to base, or null when it is not a class. */
    static Class<?> argument(Class<?> subclass, Class<?> base, int index) {
        for (Class<?> c = subclass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }

    /** Inflates a binding class through its static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    static <VB> VB inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass, e);
        }
    }
}
