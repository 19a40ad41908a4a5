/*
 * Records one reflective call: the proxy class, the target, the method and a read-only view of the
 * argument list.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {

    public final Object target;

    public final Method method;

    public final List arguments;

    public final Class proxyClass;

    public MethodInvocation(Class ownerType, Object target, Method method, ArrayList arguments) {
        this.proxyClass = ownerType;
        this.target = target;
        this.method = method;
        // The view wraps the given list rather than copying it, so later changes to that list show
        // through.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        // For example, class Api, method get and arguments [1, x] give "Api.get() [1, x]".
        return String.format("%s.%s() %s", proxyClass.getName(), method.getName(), arguments);
    }
}
