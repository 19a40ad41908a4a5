/*
 * A call channel that answers authority and newCall by forwarding to the channel inside its
 * ChannelContext, so that context must already hold a channel before either is used; toString
 * reports only the delegate.
 */
package unnamed;

public abstract class DelegatingWrapper extends CallChannel {
    public final ChannelContext delegate;

    public DelegatingWrapper(ChannelContext delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.CallChannel
    public final String authority() {
        return this.delegate.channel.authority();
    }

    @Override // unnamed.CallChannel
    public final BitUtils2 newCall(CallMethod request, CallSettings streamMode) {
        return this.delegate.channel.newCall(request, streamMode);
    }

    @Override
    public final String toString() {
        MultiTypeHolder2 helper = ImagePicker.toStringHelper(this);
        helper.addField(this.delegate, "delegate");
        return helper.toString();
    }
}
