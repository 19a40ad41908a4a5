/*
 * Mutable position and length pair with a fixed kind that picks its text form in toString; toSpan
 * copies the current pair into a new TextSpan.
 */
package unnamed;

import java.util.Locale;

public final class TextRange2 {
	public int position;
	public int length;
	public final int kind;
	public TextSpan toSpan() {
		return new TextSpan(this.position, this.length);
	}
	@Override
	public String toString() {
		// For position 3 and length 5: kind 0 gives "TextRange2[position = 3, length = 5]", kind 2
		// gives "<3 5>", kind 6 goes through CountryCounter.describe, and kinds 1, 3, 4, 5 or any
		// other value fall back to Object.toString.
		switch (this.kind) {
		case 0:
			return (new StringBuilder())
			/******/.append(TextRange2.class.getSimpleName()).append("[position = ").append(this.position).append(", ")
			/******/.append("length = ").append(this.length).append("]")
			/******/.toString();
		case 1:
		case 3:
		case 4:
		case 5:
			break;
		case 2:
			return (new StringBuilder())
			/******/.append("<").append(this.position).append(' ').append(this.length).append('>')
			/******/.toString();
		case 6:
			Locale locale = Locale.ENGLISH;
			return CountryCounter.describe("startIndex: ", this.position, this.length, ", length: ");
		}
		return super.toString();
	}
	/**
	 * Leaves position and length at 0 until they are assigned.
	 */
	public TextRange2(int kind) {
		this.kind = kind;
	}
	/**
	 * One shared kind-0 range at position 0 and length 0.
	 */
	public static final TextRange2 EMPTY = new TextRange2(0, 0, 0);
	public TextRange2(int position, int length, int kind) {
		this.kind = kind;
		{
			this.position = position;
			this.length = length;
		}
	}
}
