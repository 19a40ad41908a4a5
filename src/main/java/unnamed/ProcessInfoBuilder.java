/*
 * Collects the fields of a ck and refuses to build until all are provided. initBits marks set
 * fields as bits 1 for pid, 2 for importance and 4 for defaultProcess; callers set these bits
 * themselves.
 */
package unnamed;

public final class ProcessInfoBuilder {
    public byte initBits;
    public String processName;
    public int importance;
    public int pid;
    public boolean defaultProcess;

    public final ck build() {
        // Builds only when initBits is 7 and processName is non-null; ck receives pid, importance,
        // name, flag in that order.
        if (this.initBits == 7) {
            String string = this.processName;
            if (string != null) {
                return new ck(this.pid, this.importance, string, this.defaultProcess);
            }
        }
        // Otherwise each missing name is listed; for example, initBits 5 with a null name lists "
        // processName importance".
        StringBuilder stringBuilder = new StringBuilder();
        if (this.processName == null) {
            stringBuilder.append(" processName");
        }
        if ((this.initBits & 1) == 0) {
            stringBuilder.append(" pid");
        }
        if ((this.initBits & 2) == 0) {
            stringBuilder.append(" importance");
        }
        if ((this.initBits & 4) == 0) {
            stringBuilder.append(" defaultProcess");
        }
        throw new IllegalStateException(sm.l(stringBuilder, "Missing required properties:"));
    }
}
