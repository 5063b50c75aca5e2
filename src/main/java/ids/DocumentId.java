/*
 * Gives each new instance the next number from a shared atomic counter, and compares, hashes and
 * prints instances by that number alone.
 */
package ids;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Identity of a document element: each new id is unique within the run.
 */
public class DocumentId implements Comparable<DocumentId> {
    private static final AtomicLong NEXT = new AtomicLong();
    public final long id;

    public DocumentId() {
        // incrementAndGet makes ids start at 1 and stay distinct across threads; nothing resets
        // the counter.
        this.id = NEXT.incrementAndGet();
    }

    @Override
    public int compareTo(DocumentId other) {
        return Long.compare(id, other.id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentId && ((DocumentId) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return Long.toString(id);
    }
}
