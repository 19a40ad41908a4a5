/*
 * Sets up phone number metadata lookup: a metadata source plus a loader pointed at a bundled
 * metadata resource path, with a static initializer that builds one instance over a default
 * provider.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry {
    public final MetadataSource metadataSource = new MetadataSource();
    public final CredentialRequestBundle phoneMetadataLoader = new CredentialRequestBundle("/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto", 2);

    static {
        new PhoneMetadataRegistry(new DefaultMetadataProvider());
    }

    public PhoneMetadataRegistry(MetadataProvider metadataProvider) {
        "/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto".concat("_");
        "/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto".concat("_");
        new MultiRoleAdapter(new PaymentMethodParser(16));
        new MultiRoleAdapter(new BoundedLookup(16));
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
