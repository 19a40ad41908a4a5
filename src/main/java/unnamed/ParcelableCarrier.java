/*
 * Concrete parcelable that hands its object and metadata to BaseParcelable and exposes a shared
 * creator and a size spec built with 8.
 */
package unnamed;

public final class ParcelableCarrier extends BaseParcelable {
    public static final ParcelableCreator CREATOR = new ParcelableCreator();
    public static final SizeSpec sizeSpec = new SizeSpec(8);

    public ParcelableCarrier(Object obj, ParcelMeta parcelMeta) {
        super(obj, parcelMeta);
    }
}
