/*
 * Calls a method by name on an SSLSocket through reflection, so the method is used only where the
 * runtime class has it. findMethod looks the method up by name and parameter types, keeps it only
 * if it is public, and when returnType is set also checks that its return type is assignable to
 * returnType. invokeRequired fails with AssertionError when the method is absent. invokeIfPresent
 * silently does nothing in that case. invokeWrapped calls invokeRequired and unwraps
 * InvocationTargetException. Kind changes only the lookup strategy in findMethod.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.net.ssl.SSLSocket;

public final class ReflectiveSocketCaller {

    /**
     * Only findMethod reads this: 0 walks up to the first public class, any other value looks up
     * directly on the given class. Both branches of each invoke method behave the same.
     */
    public final int kind;
    public final String methodName;
    public final Class[] parameterTypes;
    /**
     * Null accepts any return type; otherwise the found method's return type must be assignable to
     * it, so a subtype passes.
     */
    public final Class returnType;

    public ReflectiveSocketCaller(final Class returnType, final String methodName, final Class[] parameterTypes, final int kind) {
        this.kind = kind;
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    // Walks up to the first public class and returns the method only if it is public (modifier bit 1).
    public static Method findPublicMethod(Class<?> cls, String name, Class<?>[] types) {
        Method method = null;
        // A null class means the walk went past Object without reaching a public class, so the
        // result is null.
        if (cls != null) {
            try {
                if ((cls.getModifiers() & 1) != 0) {
                    method = cls.getMethod(name, types);
                    if ((method.getModifiers() & 1) != 0) {
                        return method;
                    }
                    // A non-public method on a public class also ends the search with null.
                    return null;
                }
            } catch (NoSuchMethodException e) {
                // getMethod threw, so method is still null; a method missing from the first public
                // class ends the search instead of trying superclasses.
                return method;
            }
            // Only non-public classes reach this recursion, so the lookup happens on a public
            // ancestor rather than on an inaccessible class.
            return findPublicMethod(cls.getSuperclass(), name, types);
        }
        return null;
    }

    public final Method findMethod(Class<?> cls) {
        switch (this.kind) {
            case 0:
                Method method = findPublicMethod(cls, this.methodName, this.parameterTypes);
                // Example: with returnType String, a method returning Object fails
                // isAssignableFrom and null is returned.
                return method != null && this.returnType != null && !this.returnType.isAssignableFrom(method.getReturnType()) ? null : method;
            default:
                Method method2;
                try {
                    // getMethod also returns public inherited methods, so the declaring class may
                    // be a superclass of the socket's class.
                    method2 = cls.getMethod(this.methodName, this.parameterTypes);
                    if ((method2.getModifiers() & 1) == 0) {
                        method2 = null;
                    }
                } catch (NoSuchMethodException e) {
                    method2 = null;
                }
                if (method2 != null) {
                    if (this.returnType != null && !this.returnType.isAssignableFrom(method2.getReturnType())) {
                        return null;
                    }
                }
                return method2;
        }
    }

    /**
     * Exceptions thrown by the invoked method reach the caller as InvocationTargetException; a
     * missing method is an AssertionError, never a null result.
     */
    public final Object invokeRequired(final SSLSocket sSLSocket, final Object... args) throws InvocationTargetException {
        switch (this.kind) {
            case 0:
                Method method = findMethod(sSLSocket.getClass());
                if (method != null) {
                    try {
                        return method.invoke(sSLSocket, args);
                    } catch (IllegalAccessException e2) {
                        AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
                        assertionError.initCause(e2);
                        throw assertionError;
                    }
                }
                throw new AssertionError("Method " + this.methodName + " not supported for object " + sSLSocket);
            default:
                Method method2 = findMethod(sSLSocket.getClass());
                if (method2 != null) {
                    try {
                        return method2.invoke(sSLSocket, args);
                    } catch (IllegalAccessException e2) {
                        AssertionError assertionError2 = new AssertionError("Unexpectedly could not call: " + method2);
                        assertionError2.initCause(e2);
                        throw assertionError2;
                    }
                }
                throw new AssertionError("Method " + this.methodName + " not supported for object " + sSLSocket);
        }

    }

    /**
     * The return value is discarded, and IllegalAccessException is swallowed. A RuntimeException
     * thrown by the method is rethrown unchanged; any other throwable, Errors included, is wrapped
     * in an AssertionError.
     */
    public final void invokeIfPresent(final SSLSocket sSLSocket, final Object... args) {
        switch (this.kind) {
            case 0:
                try {
                    final Method method = findMethod(sSLSocket.getClass());
                    if (method != null) {
                        try {
                            method.invoke(sSLSocket, args);
                        } catch (IllegalAccessException ignored) {
                        }
                        return;
                    }
                    return;
                } catch (InvocationTargetException e2) {
                    final Throwable targetException = e2.getTargetException();
                    if (targetException instanceof RuntimeException) {
                        throw ((RuntimeException) targetException);
                    }
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
            default:
                try {
                    final Method method2 = findMethod(sSLSocket.getClass());
                    if (method2 != null) {
                        try {
                            method2.invoke(sSLSocket, args);
                        } catch (IllegalAccessException ignored) {
                        }
                        return;
                    }
                    return;
                } catch (InvocationTargetException e2) {
                    final Throwable targetException = e2.getTargetException();
                    if (targetException instanceof RuntimeException) {
                        throw ((RuntimeException) targetException);
                    }
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
        }
    }

    /**
     * Like invokeRequired but with no checked exception: a RuntimeException from the target is
     * rethrown unchanged, and any other cause, including an Error, is wrapped in an
     * AssertionError.
     */
    public Object invokeWrapped(final SSLSocket sSLSocket, final Object... args) {
        switch (this.kind) {
            case 0:
                try {
                    return invokeRequired(sSLSocket, args);
                } catch (InvocationTargetException e) {
                    Throwable targetException = e.getTargetException();
                    if (targetException instanceof RuntimeException) {
                        throw ((RuntimeException) targetException);
                    }
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
            default:
                try {
                    return invokeRequired(sSLSocket, args);
                } catch (InvocationTargetException e) {
                    Throwable targetException = e.getTargetException();
                    if (targetException instanceof RuntimeException) {
                        throw ((RuntimeException) targetException);
                    }
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
        }
    }
}
