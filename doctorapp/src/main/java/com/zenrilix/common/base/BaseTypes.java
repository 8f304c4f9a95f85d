/*
 * Walks a class's superclass chain to find which concrete classes it passed as type arguments to a
 * given base. It also inflates a binding class found that way through reflection. The fragment
 * bases use both to build their binding and view model.
 */
package com.zenrilix.common.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/** Finds the view-model and binding classes that a screen names as its base's type arguments. */
final class BaseTypes {
    private BaseTypes() {
    }

    /**
     * The index-th type argument that subclass gives to base, or null when it is not a class. A
     * generic class in between (such as a Hilt_ base) passes its own type parameters on.
     */
    static Class<?> argument(Class<?> subclass, Class<?> base, int index) {
        // Maps each type variable of a generic class in the chain to what its subclass gave for
        // it. Example: X extends Mid<LoginVM, LoginBinding>, and Mid<A, B> extends BaseFragment<A,
        // B>. At X the map gets A to LoginVM and B to LoginBinding. At Mid the arguments A and B
        // become those classes, so index 1 yields LoginBinding.
        Map<TypeVariable<?>, Type> given = new HashMap<>();
        for (Class<?> c = subclass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            for (int i = 0; i < args.length; i++) {
                if (given.containsKey(args[i])) args[i] = given.get(args[i]);
            }
            if (p.getRawType() == base) {
                // A wildcard, a parameterized type or a variable left unresolved is not a Class,
                // so null is returned for it.
                return args[index] instanceof Class ? (Class<?>) args[index] : null;
            }
            TypeVariable<?>[] params = ((Class<?>) p.getRawType()).getTypeParameters();
            for (int i = 0; i < params.length && i < args.length; i++) given.put(params[i], args[i]);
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
