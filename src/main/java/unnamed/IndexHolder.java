package unnamed;

public final class IndexHolder {
    /**
     * Starts at -1, which is outside every valid list position.
     */
    public int index = -1;
}
