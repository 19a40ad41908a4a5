/*
 * Holds one int constant named androidx_startup with a fixed value.
 */
package unnamed;

public abstract class AndroidxStartupIds {
    public static final int androidx_startup = 2132017372;
}
