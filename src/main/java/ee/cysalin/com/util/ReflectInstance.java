/*
 * Lets a base page create its presenter without a factory in each subclass. newTypeInstance finds
 * the generic argument by walking up the superclasses, then newInstance picks a matching
 * one-argument constructor and calls it with the view. Every failure path ends in null, so the
 * caller must check the result.
 */
package ee.cysalin.com.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds a page's presenter from the page class's generic type arguments, e.g. for
 * {@code LoginActivity extends BaseYsbActivity<LoginPresenter>} index 0 gives a new
 * LoginPresenter(view).
 */
public class ReflectInstance {

    /**
     * Looks up the superclass chain of cls for the first generic superclass whose type argument
     * at index is a concrete class, and calls that class's one-argument constructor that accepts
     * view. Null when there is no such argument or constructor, or the constructor fails.
     */
    public static Object newTypeInstance(Class<?> cls, int index, Object view) {
        Class<?> current = cls;
        // Climbing matters when the page extends an intermediate class without type arguments: for
        // A extends B and B extends Base<P>, A's generic superclass is plain B, so the loop moves
        // on to B and finds P there.
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // An argument that is a type variable or a parameterized type, and not a Class, is
                // skipped and the search goes on up the chain; an index beyond the arguments is
                // skipped the same way.
                if (index < args.length && args[index] instanceof Class) {
                    return newInstance((Class<?>) args[index], view);
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    private static Object newInstance(Class<?> typeClass, Object view) {
        try {
            // getDeclaredConstructors includes non-public ones, and when several one-argument
            // constructors accept view, the first in the returned order wins.
            for (Constructor<?> constructor : typeClass.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // With a null view any one-argument constructor qualifies, and it receives null.
                if (params.length == 1 && (view == null || params[0].isInstance(view))) {
                    // Needed so that private or package-private constructors can be invoked.
                    constructor.setAccessible(true);
                    return constructor.newInstance(view);
                }
            }
        } catch (Exception e) {
            // Reflection and constructor exceptions are printed, not thrown, and the method then
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
