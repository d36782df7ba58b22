/*
 * Collects pairs of a state array and a color in the order they are added and turns them into a
 * ColorStateList. ColorStateList uses the first entry whose states match, so the order of calls
 * sets priority.
 */
package co.galtefen.alsma.utils;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ColorStateListBuilder {
    private List<Integer> mColors = new ArrayList<>();
    private List<int[]> mStates = new ArrayList<>();

    @NonNull
    public static ColorStateListBuilder newBuilder() {
        return new ColorStateListBuilder();
    }

    public ColorStateListBuilder addState(@NonNull int[] state, int color) {
        mStates.add(state);
        mColors.add(color);
        return this;
    }

    /**
     * An empty state array matches every state, so it should come after all specific states or it
     * will hide them.
     */
    public ColorStateListBuilder addDefaultState(int color) {
        mStates.add(new int[]{});
        mColors.add(color);
        return this;
    }

    public ColorStateList build() {
        return new ColorStateList(to2dArray(mStates), toIntArray(mColors));
    }

    private int[][] to2dArray(List<int[]> states) {
        // The inner arrays of length 1 are replaced by the stored state arrays, so each row keeps
        // its own length.
        int[][] toReturn = new int[states.size()][1];
        int ii = 0;
        for (int[] state : states) {
            toReturn[ii] = state;
            ++ii;
        }

        return toReturn;
    }

    private int[] toIntArray(List<Integer> colorList) {
        int[] toReturn = new int[colorList.size()];
        int ii = 0;
        for (int color : colorList) {
            toReturn[ii] = color;
            ++ii;
        }
        return toReturn;
    }

}
