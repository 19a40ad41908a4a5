/*
 * Subscribes to an Observable through a sink chosen from mode, after first handing that sink to
 * the emitter.
 */
package unnamed;

public final class SourceSubscriber extends AbstractSubscriber {
    public final Observable source;
    public final int mode;

    public SourceSubscriber(final Observable observable, final int mode) {
        this.source = observable;
        this.mode = mode;
    }

    @Override
    public final void subscribeActual(final Emitter emitter) {
        final SubscriberSink subscriber;
        // Ordinal 2 and any unlisted value fall through to the default buffered sink sized by
        // DEFAULT_CAPACITY; ordinal 4 uses the other buffered constructor.
        switch (TextSetter.ordinalOf(mode)) {
            case 0:
                subscriber = new UnboundedSubscriber(emitter);
                break;
            case 1:
                subscriber = new LatestSubscriber(emitter, 1);
                break;
            case 3:
                subscriber = new LatestSubscriber(emitter, 0);
                break;
            case 4:
                subscriber = new BufferedSubscriber(emitter);
                break;
            default:
                subscriber = new BufferedSubscriber(emitter, AbstractSubscriber.DEFAULT_CAPACITY);
                break;
        }
        // onSubscribe runs before subscribe, so the emitter already holds the sink when values
        // start arriving.
        emitter.onSubscribe(subscriber);
        try {
            this.source.subscribe(subscriber);
        } catch (Throwable e) {
            // Fatal errors escape here; other failures from subscribe go to the sink's onError.
            ExceptionUtils.throwIfFatal(e);
            subscriber.onError(e);
        }
    }
}
