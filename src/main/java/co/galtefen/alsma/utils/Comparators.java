/*
 * Static comparators built on three-way int and long comparisons. Chat messages are ordered by the
 * time of the first entry in their parents trail.
 */
package co.galtefen.alsma.utils;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.Comparator;

public class Comparators {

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
     * Throws if either message has an empty parents trail, since the first entry is read directly.
     */
    public static int compare(SynergyChatMessage first, SynergyChatMessage second) {
        return compare(first.getParentsTrail().get(0).getTimeLong(), second.getParentsTrail().get(0).getTimeLong());
    }


    /**
     * Returns -1, 0 or 1 from comparisons instead of subtraction, so values far apart cannot
     * overflow.
     */
    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static int compare(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }
}
