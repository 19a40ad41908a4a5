/*
 * Interface with a boolean check over text between start and end given a GC2 value, plus a result
 * getter.
 */
package unnamed;

public interface TextFilter {
    public boolean filter(CharSequence text, int start, int end, GC2 match);

    public Object getResult();
}
