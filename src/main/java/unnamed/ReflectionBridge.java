/*
 * PageTransformerAdapter variant that always passes 27 to its parent and uses mode to choose how
 * parameters are described and how default interface methods are invoked. Every mode reports
 * default methods as ones to skip.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class ReflectionBridge extends PageTransformerAdapter 
{

	public ReflectionBridge(int opcode) 
	{
		// The parent always receives 27; the constructor argument only sets mode.
		super(27);
		this.mode = opcode;
	}

	public final int mode;
	
	@Override
	public String describeParameter(Method method, int parameterIndex) 
	{
	    switch (mode) 
	    {
            case 1:
            {
            	Parameter[] parameters = method.getParameters();
                Parameter parameter = parameters[parameterIndex];
                // Mode 1 uses the reflected name when isNamePresent reports it, giving for example
                // parameter 'id'. Otherwise, and in every other mode, the parent's text is used.
                return parameter.isNamePresent() ? "parameter '" + parameter.getName() + "'" : super.describeParameter(method, parameterIndex);
            }
            default:
                return super.describeParameter(method, parameterIndex);
        }
	}

	@Override
	public final Object invokeMethod(
			Method method, Class target, Object proxy, Object[] args)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException 
	{
        switch (mode) 
        {
            case 0:
            { 
	            // Mode 0 invokes default methods only on API level 26 (O) and above and throws
	            // UnsupportedOperationException below that. Other modes invoke without the check.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 
	            {
	              return BitUtils2.invokeDefault(method, target, proxy, args);
	            }
	            
	            throw new UnsupportedOperationException("Calling default methods on API 24 and 25 is not supported");
	        }
            default:
                return BitUtils2.invokeDefault(method, target, proxy, args);
        }
	}

	@Override
	public final boolean shouldSkipMethod(Method method) 
	{
        // Both branches return the same result, so mode does not change which methods are skipped.
        switch (mode) 
        {
            case 0:
                return method.isDefault();
            default:
                return method.isDefault();
        }
    }
	
}
