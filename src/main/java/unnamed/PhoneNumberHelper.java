/*
 * Process-wide singleton holding a metadata reader, a resource loader and a MetadataFileNames
 * built from the phone number metadata resource prefix. The fields are created with the instance
 * and never replaced.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneNumberHelper {
    /**
     * Built when the class loads, so this is the shared instance; the public constructor can still
     * make others.
     */
    public static final PhoneNumberHelper INSTANCE = new PhoneNumberHelper();
    public final MetadataReader metadataReader = new MetadataReader();
    public final ResourceLoader resourceLoader = new ResourceLoader();
    /**
     * The path is a classpath resource prefix; the number beside it is forwarded unchanged to
     * MetadataFileNames.
     */
    public final MetadataFileNames metadataLoader = new MetadataFileNames("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto", 1);
    public PhoneNumberHelper() {
        new RoleHolder(new ConfirmationMethodHolder(16));
        new RoleHolder(new CancellationReasonHolder(16));
        new ConcurrentHashMap();
        new StringBuilder("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto").append("_");
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new StringBuilder("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto").append("_");
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }

}
