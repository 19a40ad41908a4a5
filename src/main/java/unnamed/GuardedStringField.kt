/*
 * A text field whose setValue goes either to the base class or to write, depending on passThrough.
 */
package unnamed

internal class GuardedStringField(
    owner: FieldOwner,
    val passThrough: Boolean
) : TextFieldBase(owner) {

    override fun setValue(value: String) {
        if (passThrough) {
            super.setValue(value)
        } else {
            write(value)
        }
    }

}
