/*
 * Builds value adapters for types whose raw class carries a ProviderBinding annotation. create
 * reads the annotation and hands off to createAdapter. createAdapter constructs the annotation's
 * value class through the constructor holder, uses it directly if it is a ValueAdapter, or asks it
 * for an adapter if it is an AdapterFactory, and wraps the result as null-safe when the annotation
 * asks for that. Factory instances are cached per raw class in a ConcurrentHashMap, so concurrent
 * callers settle on one shared factory.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonAdapterFactory implements AdapterFactory {
    public static final PlaceholderFactory emptyFactory = new PlaceholderFactory(0);
    public final ConcurrentHashMap adapterCache;
    public final Holder2 constructorConstructor;

    static {
        new PlaceholderFactory(0);
    }

    public JsonAdapterFactory(Holder2 constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.adapterCache = new ConcurrentHashMap();
    }

    @Override
    public final ValueAdapter create(JsonParser2 parser, TypeKey typeToken) {
        ProviderBinding providerBinding = (ProviderBinding) typeToken.getRawType().getAnnotation(ProviderBinding.class);
        if (providerBinding == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, parser, typeToken, providerBinding, true);
    }

    public final ValueAdapter createAdapter(Holder2 constructorConstructor, JsonParser2 parser, TypeKey typeToken, ProviderBinding annotation, boolean useTypeAdapterFactories) {
        Object bind = constructorConstructor.lookup(TypeKey.get(annotation.value()), true).construct();
        boolean nullable = annotation.nullSafe();
        ValueAdapter typeAdapter;

        if (bind instanceof ValueAdapter) {
            typeAdapter = (ValueAdapter) bind;
        } else if (bind instanceof AdapterFactory) {
            AdapterFactory typeAdapterFactory = (AdapterFactory) bind;
            if (useTypeAdapterFactories) {
                Class cls = typeToken.getRawType();
                // putIfAbsent keeps the first factory stored for a class. A later caller drops its
                // newly built instance and uses the stored one.
                AdapterFactory existingFactory = (AdapterFactory) this.adapterCache.putIfAbsent(cls, typeAdapterFactory);
                if (existingFactory != null) {
                    typeAdapterFactory = existingFactory;
                }
            }
            typeAdapter = typeAdapterFactory.create(parser, typeToken);
        } else {
            // Any other kind of object is rejected with a message naming its class and the target
            // type.
            throw new IllegalArgumentException("Invalid attempt to bind an instance of " + bind.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
        }

        // A null adapter from a factory is returned as is; null-safe wrapping is applied only to a
        // real adapter.
        if (typeAdapter != null && nullable) {
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }
}
