package co.galtefen.alsma.data.models.chat;

/**
 * One ancestor of a chat message in its thread: the ancestor's time and id.
 */
public class ParentPair {

    private final String time;
    private final String id;

    public ParentPair(String time, String id) {
        this.time = time;
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time as a number; 0 when it is not one.
     */
    public long getTimeLong() {
        try {
            return time == null ? 0 : Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParentPair that = (ParentPair) o;
        return (time != null ? time.equals(that.time) : that.time == null)
                && (id != null ? id.equals(that.id) : that.id == null);
    }

    @Override
    public int hashCode() {
        int result = time != null ? time.hashCode() : 0;
        return 31 * result + (id != null ? id.hashCode() : 0);
    }
}
