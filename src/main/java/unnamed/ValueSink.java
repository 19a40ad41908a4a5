package unnamed;

/**
 * Takes values written one at a time and flushed on demand.
 */
public interface ValueSink {
    void write(Object value);

    int compare(ComposeScope scope, Object value);

    void flush();
}
