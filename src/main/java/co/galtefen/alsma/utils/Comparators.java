package co.galtefen.alsma.utils;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.Comparator;

public class Comparators {

    /**
     * Boxed values are unboxed into the primitive overloads, so a null element throws
     * NullPointerException.
     */
    public static Comparator<Integer> intComparator() {
        return Comparators::compare;
    }

    public static Comparator<Long> longComparator() {
        return Comparators::compare;
    }

    public static Comparator<SynergyChatMessage> chatMessagesComparator() {
        return Comparators::compare;
    }

    /**
     * Orders by the time of the first parents-trail entry; both trails must be non-empty.
     */
    public static int compare(SynergyChatMessage level1, SynergyChatMessage level) {
        return compare(level1.getParentsTrail().get(0).getTimeLong(), level.getParentsTrail().get(0).getTimeLong());
    }


    /**
     * Returns -1, 0 or 1 without subtracting, so extreme values cannot overflow.
     */
    public static int compare(int messageLevel, int mLevel) {
        return messageLevel < mLevel ? -1 : (messageLevel == mLevel ? 0 : 1);
    }

    public static int compare(long messageLevel, long mLevel) {
        return messageLevel < mLevel ? -1 : (messageLevel == mLevel ? 0 : 1);
    }
}
