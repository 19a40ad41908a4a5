/*
 * BaseParcelable subclass that hands its value and ParcelMeta to the superclass, with a shared
 * ParcelSpec and a WrapperCreator as its CREATOR.
 */
package unnamed;

public final class ParcelableWrapper3 extends BaseParcelable {
    public static final ParcelSpec DEFAULT_SPEC;
    public static final WrapperCreator CREATOR;

    static {
        DEFAULT_SPEC = new ParcelSpec(2);
        CREATOR = new WrapperCreator();
    }

    public ParcelableWrapper3(final Object o, final ParcelMeta parcelMeta) {
        super(o, parcelMeta);
    }
}
