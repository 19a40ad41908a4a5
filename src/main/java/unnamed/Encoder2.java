/*
 * Declares two measurements over Constraints, each offered with and without an explicit Density.
 */
package unnamed;

public interface Encoder2 {
    int measureFirst(Constraints constraints);

    int measureFirstWith(Constraints constraints, Density density);

    int measureSecond(Constraints constraints);

    int measureSecondWith(Constraints constraints, Density density);
}
