/*
 * Serializer placeholder that reports one dependency but throws IllegalStateException from read,
 * write and describe, so only its dependency list can be used.
 */
package unnamed;

public final class UnsupportedDelegate implements KSerializer {

    public final KSerializer2 dependency;

    public UnsupportedDelegate(KSerializer2 dependency) {
        this.dependency = dependency;
    }

    @Override
    public final Object read(Decoder input) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void write(Encoder output, Object value) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final KSerializer2[] getDependencies() {
        // Returns a new one-element array on each call.
        return new KSerializer2[] { this.dependency };
    }

    @Override
    public final SerialDescriptor describe() {
        throw new IllegalStateException("unsupported");
    }

}
