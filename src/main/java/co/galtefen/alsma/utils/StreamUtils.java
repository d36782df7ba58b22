/*
 * Stream operators for the annimon Stream library. Each takes a whole stream and returns a new
 * one: one reverses it, the other drops elements whose key was already seen.
 */
package co.galtefen.alsma.utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.UnaryOperator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

public class StreamUtils {

    /**
     * Drains the source into a deque with addFirst, so [1, 2, 3] is stored as 3, 2, 1. The stream
     * must be finite.
     */
    public static final class Reverse<T> implements UnaryOperator<Stream<T>> {
        @Override
        public Stream<T> apply(Stream<T> stream) {
            final Iterator<? extends T> it = stream.iterator();
            final ArrayDeque<T> stack = new ArrayDeque<>();
            while(it.hasNext()) {
                stack.addFirst(it.next());
            }
            return Stream.of(stack.iterator());
        }

    }

    /**
     * Keeps the first element for each key, in the original order. The keys go into a TreeSet, so
     * they must be mutually Comparable, and duplicates are judged by compareTo.
     */
    public static final class DistinctBy<T,K> implements UnaryOperator<Stream<T>> {
        private Function1<T,K> distinctFunction;

        public DistinctBy(Function1<T, K>distinctFunction) {
            this.distinctFunction = distinctFunction;
        }

        @Override
        public Stream<T> apply(Stream<T> stream) {
             Set<K> distinctKeys = new TreeSet<K>();
             List<T> distinctValues = new ArrayList<T>();
             Iterator<? extends T> it = stream.iterator();
             while (it.hasNext()) {
                 T next = it.next();
                 if (distinctKeys.add(distinctFunction.invoke(next))) {
                     distinctValues.add(next);
                 }

             }
             return Stream.of(distinctValues);
        }

    }
}
