/*
 * Protocol-buffer style message with one string field, experimentId_, whose generated operations
 * are served through dynamicMethod. The static block creates the default instance and registers it
 * with ProtoMessage when the class initializes. dynamicMethod maps its argument through
 * TextSetter.ordinal and returns, case by case, a byte flag, null, the field layout info, a new
 * instance, a builder over the default, the default instance itself, or a shared parser.
 */
package unnamed;

public final class ExperimentIdMessage extends ProtoMessage {
    private static final ExperimentIdMessage DEFAULT_INSTANCE;
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private String experimentId_;

    static {
        ProtoMessage.registerDefaultInstance(ExperimentIdMessage.class, DEFAULT_INSTANCE = new ExperimentIdMessage());
    }

    public ExperimentIdMessage() {
        // A new message starts with an empty string rather than null.
        this.experimentId_ = "";
    }

    @Override
    public final Object dynamicMethod(final int n) {
        switch (TextSetter.ordinal(n)) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                MessageParser parser;
                // Double-checked lazy creation: the volatile PARSER is read once without the lock
                // and again inside it, so racing threads store only one parser.
                if ((parser = ExperimentIdMessage.PARSER) == null) {
                    synchronized (ExperimentIdMessage.class) {
                        if ((parser = ExperimentIdMessage.PARSER) == null) {
                            ExperimentIdMessage.PARSER = (parser = new DefaultMessageParser(ExperimentIdMessage.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return ExperimentIdMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(ExperimentIdMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ExperimentIdMessage();
            }
            case 2: {
                return new MessageInfo(ExperimentIdMessage.DEFAULT_INSTANCE, "", new Object[] { "experimentId_" });
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
