/*
 * Reads the language from the stored properties model, falling back to the device provider when
 * that is null; writes update only the model.
 */
package unnamed

class LanguageSettingsImpl (
    private val _propertiesModelStore: PropertiesModelStore, ) : LanguageSettings {
        override var language: String get() {
                return (_propertiesModelStore.getModel()).getLanguage() ?: deviceLanguageProvider.getLanguage()
        }
        set(value) {(_propertiesModelStore.getModel()).setLanguage(value) }

private var deviceLanguageProvider : DeviceLanguageProvider =  DeviceLanguageProvider()
}
