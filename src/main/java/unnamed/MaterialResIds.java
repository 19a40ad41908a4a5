/*
 * Holds a single named int constant for use by other code.
 */
package unnamed;

public abstract class MaterialResIds {
	public static final int mtrl_badge_content_description = 2131886082;
}
