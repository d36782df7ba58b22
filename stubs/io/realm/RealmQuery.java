// Stand-in for io.realm.RealmQuery of Realm (io.realm:realm-android-library needs Android-only
// native code, so it can't run here): conditions over the stored objects of one class, by field
// name (a dotted name follows links, and a condition on a to-many link holds when any linked
// object meets it), combined with AND unless or() stands between them, grouped by
// beginGroup()/endGroup() and negated by not(). Evaluated over the in-memory store when a find
// method runs.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions become Java predicates over reflected fields, and they run over the in-memory rows
 * only when a find, count, max or min method is called, where Realm builds a native query instead.
 * Nothing here checks that the Realm is still open or in use on its own thread, or that a value's
 * type suits the field. Realm throws IllegalStateException or IllegalArgumentException in those
 * cases. Here a type mismatch in an equality test simply matches nothing, and an ordering test may
 * throw only when a find method runs.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    private final RealmStore.ModelInfo info;
    private final Supplier<List<Object>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();

    private RealmQuery(Realm realm, RealmStore store, Class<E> clazz, Supplier<List<Object>> source) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.info = RealmStore.info(clazz);
        this.source = source;
        groups.push(new Group());
    }

    static <E extends RealmModel> RealmQuery<E> createQuery(Realm realm, RealmStore store, Class<E> clazz) {
        return new RealmQuery<>(realm, store, clazz, () -> store.rows(clazz));
    }

    static <E> RealmQuery<E> createQueryFromResult(RealmResults<E> results) {
        return new RealmQuery<>(results.realm, results.store, results.clazz,
                () -> new ArrayList<Object>(results.current()));
    }

    /** One level of parentheses: the AND-terms seen so far, split into OR-alternatives. */
    private static final class Group {
        final List<Predicate<Object>> alternatives = new ArrayList<>();
        Predicate<Object> conjunction;
        boolean negateNext;

        void add(Predicate<Object> p) {
            if (negateNext) {
                p = p.negate();
                negateNext = false;
            }
            conjunction = conjunction == null ? p : conjunction.and(p);
        }

        void or() {
            if (conjunction == null) {
                throw new UnsupportedOperationException("Missing left-hand side of OR");
            }
            alternatives.add(conjunction);
            conjunction = null;
        }

        Predicate<Object> build() {
            if (conjunction == null) {
                if (!alternatives.isEmpty()) {
                    throw new UnsupportedOperationException("Missing right-hand side of OR");
                }
                return o -> true;
            }
            Predicate<Object> result = conjunction;
            for (Predicate<Object> alternative : alternatives) {
                result = alternative.or(result);
            }
            return result;
        }
    }

    // ---- field paths ----

    /** The fields along a (dotted) field name, starting at this query's class. */
    private Field[] path(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        String[] names = fieldName.split("\\.");
        Field[] fields = new Field[names.length];
        RealmStore.ModelInfo current = info;
        for (int i = 0; i < names.length; i++) {
            fields[i] = current.field(names[i]);
            if (i < names.length - 1) {
                Class<?> linked = RealmStore.ModelInfo.linkedClass(fields[i]);
                if (linked == null) {
                    throw new IllegalArgumentException("Invalid query: field '" + names[i]
                            + "' in class '" + current.cls.getSimpleName() + "' is not a link.");
                }
                current = RealmStore.info(linked);
            }
        }
        return fields;
    }

    /** The values the path reaches from the object (one per linked object of a to-many link). */
    private static List<Object> values(Object obj, Field[] path) {
        List<Object> out = new ArrayList<>(1);
        collect(obj, path, 0, out);
        return out;
    }

    private static void collect(Object obj, Field[] path, int index, List<Object> out) {
        Object value;
        try {
            value = path[index].get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (index == path.length - 1) {
            out.add(value);
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element != null) {
                    collect(element, path, index + 1, out);
                }
            }
        } else if (value == null) {
            out.add(null);
        } else {
            collect(value, path, index + 1, out);
        }
    }

    private RealmQuery<E> anyValue(String fieldName, Predicate<Object> test) {
        final Field[] path = path(fieldName);
        groups.peek().add(obj -> {
            for (Object value : values(obj, path)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    // ---- value comparison ----

    static boolean sameValue(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof String && b instanceof String && !caseSensitive) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    private static boolean isFloating(Object n) {
        return n instanceof Double || n instanceof Float;
    }

    /** Orders two non-null values of one field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isFloating(a) || isFloating(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " can't be ordered.");
    }

    // ---- conditions ----

    private RealmQuery<E> equal(String fieldName, Object value, Case casing) {
        return anyValue(fieldName, v -> sameValue(v, value, casing.getValue()));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value, Case casing) {
        groups.peek().negateNext = !groups.peek().negateNext;
        return equal(fieldName, value, casing);
    }

    private RealmQuery<E> oneOf(String fieldName, Object[] values, Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return anyValue(fieldName, v -> {
            for (Object value : values) {
                if (sameValue(v, value, casing.getValue())) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> compare(String fieldName, Object value, int minSign, int maxSign) {
        return anyValue(fieldName, v -> {
            if (v == null) {
                return false;
            }
            int sign = Integer.signum(compareValues(v, value));
            return sign >= minSign && sign <= maxSign;
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return notEqual(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, byte[] value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return oneOf(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Byte[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Short[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Double[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Float[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, value, 1, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, 1, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compare(fieldName, value, -1, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1, -1);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return anyValue(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return anyValue(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return anyValue(fieldName, v -> v instanceof String && value != null
                && fold((String) v, casing).endsWith(fold(value, casing)));
    }

    private static String fold(String s, Case casing) {
        return casing.getValue() ? s : s.toLowerCase();
    }

    public RealmQuery<E> isNull(String fieldName) {
        return anyValue(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        groups.peek().negateNext = !groups.peek().negateNext;
        return isNull(fieldName);
    }

    /** A string of length 0 or a list without elements (null is not empty, as in Realm). */
    public RealmQuery<E> isEmpty(String fieldName) {
        // A field of any other type, such as a number or a boolean, makes this condition false for
        // every row in this stub, unlike Realm, which rejects isEmpty on fields that are not
        // string, binary or list with an IllegalArgumentException.
        return anyValue(fieldName, v -> (v instanceof String && ((String) v).isEmpty())
                || (v instanceof List && ((List<?>) v).isEmpty())
                || (v instanceof byte[] && ((byte[]) v).length == 0));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        groups.peek().negateNext = !groups.peek().negateNext;
        return isEmpty(fieldName);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subgroup was not started");
        }
        Predicate<Object> group = groups.pop().build();
        groups.peek().add(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    /** Conditions are joined by AND unless or() stands between them. */
    public RealmQuery<E> and() {
        return this;
    }

    /** Negates the next condition or group. */
    public RealmQuery<E> not() {
        groups.peek().negateNext = !groups.peek().negateNext;
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Null values come first in ascending order, as in Realm. Later sorts break earlier ties. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        final Field[] path = path(fieldName);
        Comparator<Object> ascending = (a, b) -> {
            Object va = values(a, path).isEmpty() ? null : values(a, path).get(0);
            Object vb = values(b, path).isEmpty() ? null : values(b, path).get(0);
            if (va == null || vb == null) {
                return va == vb ? 0 : (va == null ? -1 : 1);
            }
            return compareValues(va, vb);
        };
        sorts.add(sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) {
            sort(fieldNames[i], sortOrders[i]);
        }
        return this;
    }

    // ---- results ----

    /** What the query finds, worked out again whenever a results list refreshes. */
    private Supplier<List<E>> spec(final Field[] distinctPath) {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing right-parenthesis, 'endGroup()' in query.");
        }
        final Predicate<Object> predicate = groups.peek().build();
        final List<Comparator<Object>> order = new ArrayList<>(sorts);
        final Supplier<List<Object>> from = source;
        return () -> {
            List<Object> rows = from.get();
            List<Object> found = new ArrayList<>();
            for (Object row : rows) {
                if (predicate.test(row)) {
                    found.add(row);
                }
            }
            if (!order.isEmpty()) {
                Comparator<Object> c = order.get(0);
                for (int i = 1; i < order.size(); i++) {
                    c = c.thenComparing(order.get(i));
                }
                Collections.sort(found, c);
            }
            if (distinctPath != null) {
                Set<Object> seen = new HashSet<>();
                List<Object> distinct = new ArrayList<>();
                for (Object row : found) {
                    List<Object> v = values(row, distinctPath);
                    Object key = RealmStore.normalizeKey(v.isEmpty() ? null : v.get(0));
                    if (key instanceof byte[]) {
                        key = Arrays.toString((byte[]) key);
                    }
                    if (seen.add(key)) {
                        distinct.add(row);
                    }
                }
                found = distinct;
            }
            @SuppressWarnings("unchecked")
            List<E> typed = (List<E>) (List<?>) found;
            return typed;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, store, clazz, spec(null));
    }

    /** The first object found (in sort order), or null. */
    public E findFirst() {
        List<E> found = spec(null).get();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return sort(fieldName).findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        return sort(fieldNames, sortOrders).findAll();
    }

    /** The objects found, keeping only the first with each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        return new RealmResults<>(realm, store, clazz, spec(path(fieldName)));
    }

    public long count() {
        return spec(null).get().size();
    }

    /** The greatest value of a numeric field among the objects found, or null if none has one. */
    public Number max(String fieldName) {
        return extreme(fieldName, 1);
    }

    /** The smallest value of a numeric field among the objects found, or null if none has one. */
    public Number min(String fieldName) {
        return extreme(fieldName, -1);
    }

    private Number extreme(String fieldName, int sign) {
        Field[] path = path(fieldName);
        Class<?> type = path[path.length - 1].getType();
        Number best = null;
        for (Object row : spec(null).get()) {
            for (Object v : values(row, path)) {
                // Values that are not numbers, for example on a string or Date field, are skipped,
                // so such a field yields null in this stub, unlike Realm, whose max and min reject
                // non-numeric fields with an IllegalArgumentException.
                if (v instanceof Number && (best == null || Integer.signum(compareValues(v, best)) == sign)) {
                    best = (Number) v;
                }
            }
        }
        if (best == null) {
            return null;
        }
        if (type == double.class || type == Double.class) {
            return best.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return best.floatValue();
        }
        return best.longValue();
    }
}
