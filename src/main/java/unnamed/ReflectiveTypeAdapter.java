package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Base class for adapters of objects whose values are read and written through bound fields.
 */
public abstract class ReflectiveTypeAdapter extends BaseTypeAdapter {
    public final FieldBindings bindings;

    public ReflectiveTypeAdapter(FieldBindings bindings) {
        this.bindings = bindings;
    }

  @Override
  public final Object read(JsonTokenReader in) {
    // A null token is consumed and null returned without creating an instance.
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }
    Object instance = createInstance();
    Map<String, FieldBinding> bindingsMap = this.bindings.boundFields;

    try {
      in.beginObject();

      while (in.hasNext()) {
        String name = in.nextName();
        FieldBinding binding = (FieldBinding) bindingsMap.get(name);
        // Names with no bound field are skipped with their value, so unknown JSON properties are
        // ignored.
        if (binding == null) {
          in.skipValue();
          continue;
        }

        readField(instance, in, binding);
      }
    } catch (IllegalStateException e) {
      // State errors inside the object become JsonSyntaxError. endObject below sits outside the
      // try, so its errors pass through unwrapped.
      throw new JsonSyntaxError(11, e);
    } catch (IllegalAccessException e) {
      FieldAccessHelper accessHelper = ReflectionUtil.accessHelper;
      throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
              e);
    }

    in.endObject();
    // Values are read into the mutable instance first, and only then converted into the result.
    return buildInstance(instance);
  }
    /** Creates the instance that the read field values are stored into. */
    public abstract Object createInstance();

    /** Reads the value for the given binding from 'in' into 'target'. */
    public abstract void readField(Object target, JsonTokenReader in, FieldBinding binding) throws IllegalAccessException;

    /** Converts the filled instance into the value returned by {@link #read}. */
    public abstract Object buildInstance(Object result);

  @Override
  public final void write(JsonTokenWriter out, Object value) {
    // A null value is written as a JSON null, not as an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      // Output follows the order of fieldList, not the order of the boundFields map.
      for (FieldBinding boundField : (List<FieldBinding>) this.bindings.fieldList) {
        boundField.write(out, value);
      }
    } catch (IllegalAccessException e) {
      FieldAccessHelper accessHelper = ReflectionUtil.accessHelper;
      throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
              e);
    }
    out.endObject();
  }
}
