/*
 * Value object for one thread in a report, holding its name, importance and stack frames. equals,
 * hashCode and toString are all built from these three fields.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ReportThread {
    public final List frames;
    public final int importance;
    public final String threadName;

    public ThreadSnapshot(String name, int importance, List frames) {
        this.threadName = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReportThread) {
            ThreadSnapshot t = (ThreadSnapshot) obj;
            return this.threadName.equals(t.threadName) && this.importance == t.importance && this.frames.equals(t.frames);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes with XOR and multiplication by 1000003, in the same
        // field order that equals compares.
        return ((this.threadName.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003 ^ this.frames.hashCode();
    }

    public final String toString() {
        return "Thread{name=" + this.threadName + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
