/*
 * Supplies the wrapped model's address as the number that NumberProvider requires.
 */
package unnamed

class ModelNumberItem(model: AddressModel) : ModelIdWrapper(model), NumberProvider {
    override val number: String
        get() = model.address
}
