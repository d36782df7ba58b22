package co.galtefen.alsma.data.model;

/**
 * An item with an id on the server.
 */
public interface IItemIdentificable {

    String getId();

    /**
     * The id the server knows the item by; by default the item's own id.
     */
    default String getItemId() {
        return getId();
    }

    /**
     * Just an id: stands for an item that is known only by its id (a preselection, an excluded
     * item).
     */
    class Stub implements IItemIdentificable {

        private final String id;

        public Stub(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Stub stub = (Stub) o;
            return id != null ? id.equals(stub.id) : stub.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
