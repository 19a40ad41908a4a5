/*
 * Concrete subclass that passes its two strings straight to StringPairBase.
 */
package unnamed;

public final class StringPairHolder extends StringPairBase {
	public StringPairHolder(final String firstField, final String secondField) {
		super(firstField, secondField);
	}
}
