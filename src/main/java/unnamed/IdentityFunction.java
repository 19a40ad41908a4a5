package unnamed;

/**
 * Implementation of the identity function.
 */
public final class IdentityFunction implements ValueTransform {

    @Override
    public float transform(float fraction) {
        // The input comes back unchanged, so 0.25 gives 0.25. NaN and out-of-range values pass
        // through as they are.
        return fraction;
    }
}
