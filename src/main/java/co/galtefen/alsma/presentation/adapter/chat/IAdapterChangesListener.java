package co.galtefen.alsma.presentation.adapter.chat;

/**
 * Told of every change of a discussion board's list of messages (in message positions).
 */
public interface IAdapterChangesListener {

    void accept(AdapterChange change);

    /** One change of the list: which kind, where, how many rows, and the target of a move. */
    final class AdapterChange {

        public enum Type {
            CHANGED_ALL,
            CHANGED,
            INSERTED,
            REMOVED,
            MOVED
        }

        public final Type type;
        public final int position;
        public final int count;
        public final int toPosition;

        public AdapterChange(Type type, int position, int count, int toPosition) {
            this.type = type;
            this.position = position;
            this.count = count;
            this.toPosition = toPosition;
        }
    }
}
