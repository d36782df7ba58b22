// Part of the in-memory stand-in for Realm (io.realm:realm-android-library needs Android-only
// native code and a Gradle bytecode transformer, so it can't run here): the store behind the
// Realm instances of one configuration. It keeps the managed objects of each model class in
// insertion order, indexed by their @PrimaryKey, and copies objects in and out field by field
// through reflection (static, transient and @Ignore fields are not stored, as in Realm).
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {

    private static final Object NULL_KEY = new Object();
    private static final Map<Class<?>, ModelInfo> sInfos = new ConcurrentHashMap<>();

    /** The objects of one model class, in insertion order, and their primary-key index. */
    private static final class Table {
        final ArrayList<Object> rows = new ArrayList<>();
        final HashMap<Object, Object> byKey = new HashMap<>();
        final IdentityHashMap<Object, Object> keyOf = new IdentityHashMap<>();

        Table copy() {
            Table t = new Table();
            t.rows.addAll(rows);
            t.byKey.putAll(byKey);
            t.keyOf.putAll(keyOf);
            return t;
        }
    }

    private final String name;
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    /** Managed objects of classes that don't extend RealmObject. */
    private final IdentityHashMap<Object, Boolean> managedModels = new IdentityHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    private volatile long version = 0;

    // Undo data of the open transaction: tables as they were before its first change to each,
    // and field values of the objects it overwrote.
    private Map<Class<?>, Table> txTables;
    private IdentityHashMap<Object, Object[]> txFields;
    private List<Object> txCreated;

    RealmStore(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    long getVersion() {
        return version;
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        txTables = new HashMap<>();
        txFields = new IdentityHashMap<>();
        txCreated = new ArrayList<>();
    }

    void commit() {
        synchronized (this) {
            txTables = null;
            txFields = null;
            txCreated = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Puts back the tables and the overwritten objects as they were when the transaction began. */
    void cancel() {
        synchronized (this) {
            for (Map.Entry<Object, Object[]> e : txFields.entrySet()) {
                ModelInfo info = info(e.getKey().getClass());
                Object[] values = e.getValue();
                for (int i = 0; i < info.fields.size(); i++) {
                    info.set(info.fields.get(i), e.getKey(), values[i]);
                }
            }
            for (Map.Entry<Class<?>, Table> e : txTables.entrySet()) {
                Table now = tables.get(e.getKey());
                if (now != null) {
                    for (Object row : now.rows) {
                        setState(row, false, true);
                    }
                }
                tables.put(e.getKey(), e.getValue());
                for (Object row : e.getValue().rows) {
                    setState(row, true, false);
                }
            }
            for (Object created : txCreated) {
                Table t = tables.get(created.getClass());
                if (t == null || !t.keyOf.containsKey(created)) {
                    setState(created, false, true);
                }
            }
            txTables = null;
            txFields = null;
            txCreated = null;
            version++;
        }
        writeLock.unlock();
    }

    private Table tableForWrite(Class<?> cls) {
        Table t = tables.get(cls);
        if (t == null) {
            t = new Table();
            tables.put(cls, t);
        }
        if (txTables != null && !txTables.containsKey(cls)) {
            txTables.put(cls, t.copy());
        }
        return t;
    }

    // ---- state of objects ----

    private void setState(Object obj, boolean managed, boolean deleted) {
        if (obj instanceof RealmObject) {
            RealmObject ro = (RealmObject) obj;
            ro.realm$store = managed || deleted ? this : null;
            ro.realm$deleted = deleted;
        } else if (managed) {
            managedModels.put(obj, Boolean.TRUE);
        } else {
            managedModels.remove(obj);
        }
    }

    boolean isManagedHere(Object obj) {
        if (obj instanceof RealmObject) {
            RealmObject ro = (RealmObject) obj;
            return ro.realm$store == this && !ro.realm$deleted;
        }
        synchronized (this) {
            return managedModels.containsKey(obj);
        }
    }

    static RealmStore storeOf(Object obj) {
        return obj instanceof RealmObject ? ((RealmObject) obj).realm$store : null;
    }

    // ---- reads ----

    boolean isEmpty() {
        synchronized (this) {
            for (Table t : tables.values()) {
                if (!t.rows.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A copy of the list of stored objects of the class. */
    List<Object> rows(Class<?> cls) {
        synchronized (this) {
            Table t = tables.get(cls);
            return t == null ? new ArrayList<>() : new ArrayList<>(t.rows);
        }
    }

    Object findByPrimaryKey(Class<?> cls, Object key) {
        synchronized (this) {
            Table t = tables.get(cls);
            return t == null ? null : t.byKey.get(normalizeKey(key));
        }
    }

    // ---- writes (the caller holds the write lock) ----

    /**
     * Stores a copy of the object and of the objects it links to. An object whose primary key is
     * stored already is overwritten in place when update is true, else it is an error.
     */
    Object copyIn(Object src, boolean update, IdentityHashMap<Object, Object> done) {
        if (src == null) {
            return null;
        }
        if (isManagedHere(src)) {
            return src;
        }
        if (storeOf(src) != null && ((RealmObject) src).realm$deleted) {
            throw new IllegalArgumentException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        Object already = done.get(src);
        if (already != null) {
            return already;
        }
        synchronized (this) {
            ModelInfo info = info(src.getClass());
            Table table = tableForWrite(info.cls);
            Object target = null;
            Object key = null;
            if (info.primaryKey != null) {
                key = normalizeKey(info.get(info.primaryKey, src));
                target = table.byKey.get(key);
                if (target != null && !update) {
                    throw new IllegalArgumentException("Primary key value already exists: "
                            + info.get(info.primaryKey, src) + " in " + info.cls.getSimpleName());
                }
            }
            boolean created = target == null;
            if (created) {
                // The managed object made here is a plain instance of the model class, unlike
                // Realm, where a managed object is an instance of a generated proxy subclass.
                target = info.newInstance();
                if (txCreated != null) {
                    txCreated.add(target);
                }
            } else if (txFields != null && !txFields.containsKey(target)) {
                txFields.put(target, info.values(target));
            }
            done.put(src, target);
            for (Field f : info.fields) {
                // Stored values live in the instance's own fields and are written by reflection,
                // unlike Realm, whose managed proxies read and write their fields through
                // accessors backed by the database.
                info.set(f, target, convertIn(info.get(f, src), update, done));
            }
            if (created) {
                table.rows.add(target);
                if (info.primaryKey != null) {
                    table.byKey.put(key, target);
                    table.keyOf.put(target, key);
                } else {
                    table.keyOf.put(target, NULL_KEY);
                }
                setState(target, true, false);
            }
            return target;
        }
    }

    private Object convertIn(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                copy.add(convertIn(element, update, done));
            }
            return copy;
        }
        return copyValue(value);
    }

    /** Makes and stores a new object with default field values (and the given primary key). */
    Object create(Class<?> cls, Object primaryKey, boolean withKey) {
        synchronized (this) {
            ModelInfo info = info(cls);
            if (info.primaryKey != null && !withKey) {
                throw new IllegalArgumentException("'" + cls.getSimpleName()
                        + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
            }
            if (info.primaryKey == null && withKey) {
                throw new IllegalArgumentException("'" + cls.getSimpleName()
                        + "' has no primary key defined.");
            }
            Table table = tableForWrite(info.cls);
            Object key = NULL_KEY;
            Object target = info.newInstance();
            if (withKey) {
                key = normalizeKey(primaryKey);
                if (table.byKey.containsKey(key)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
                }
                info.set(info.primaryKey, target, primaryKey);
                table.byKey.put(key, target);
            }
            table.rows.add(target);
            table.keyOf.put(target, key);
            if (txCreated != null) {
                txCreated.add(target);
            }
            setState(target, true, false);
            return target;
        }
    }

    /** Removes the stored object; it becomes invalid. */
    void delete(Object obj) {
        synchronized (this) {
            if (!isManagedHere(obj)) {
                return;
            }
            Table table = tableForWrite(obj.getClass());
            Object key = table.keyOf.remove(obj);
            if (key != null && key != NULL_KEY) {
                table.byKey.remove(key);
            }
            for (int i = 0; i < table.rows.size(); i++) {
                if (table.rows.get(i) == obj) {
                    table.rows.remove(i);
                    break;
                }
            }
            setState(obj, false, true);
        }
    }

    /** Removes the stored objects among the given ones. */
    void deleteAll(List<?> objects) {
        synchronized (this) {
            IdentityHashMap<Object, Boolean> gone = new IdentityHashMap<>();
            for (Object obj : objects) {
                if (obj != null && isManagedHere(obj)) {
                    gone.put(obj, Boolean.TRUE);
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            HashMap<Class<?>, Boolean> classes = new HashMap<>();
            for (Object obj : gone.keySet()) {
                classes.put(obj.getClass(), Boolean.TRUE);
            }
            for (Class<?> cls : classes.keySet()) {
                Table table = tableForWrite(cls);
                ArrayList<Object> kept = new ArrayList<>(table.rows.size());
                for (Object row : table.rows) {
                    if (gone.containsKey(row)) {
                        Object key = table.keyOf.remove(row);
                        if (key != null && key != NULL_KEY) {
                            table.byKey.remove(key);
                        }
                        setState(row, false, true);
                    } else {
                        kept.add(row);
                    }
                }
                table.rows.clear();
                table.rows.addAll(kept);
            }
        }
    }

    void deleteClass(Class<?> cls) {
        deleteAll(rows(cls));
    }

    void clear() {
        List<Class<?>> classes;
        synchronized (this) {
            classes = new ArrayList<>(tables.keySet());
        }
        for (Class<?> cls : classes) {
            deleteClass(cls);
        }
    }

    // ---- copies out ----

    /** A detached copy of the object and of the objects it links to. */
    static Object copyOut(Object src, IdentityHashMap<Object, Object> done) {
        if (src == null) {
            return null;
        }
        Object already = done.get(src);
        if (already != null) {
            return already;
        }
        ModelInfo info = info(src.getClass());
        Object target = info.newInstance();
        done.put(src, target);
        for (Field f : info.fields) {
            info.set(f, target, convertOut(info.get(f, src), done));
        }
        return target;
    }

    private static Object convertOut(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyOut(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                copy.add(convertOut(element, done));
            }
            return copy;
        }
        return copyValue(value);
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    static Object normalizeKey(Object key) {
        if (key == null) {
            return NULL_KEY;
        }
        if (key instanceof Byte || key instanceof Short || key instanceof Integer) {
            return ((Number) key).longValue();
        }
        return key;
    }

    // ---- model classes ----

    static ModelInfo info(Class<?> cls) {
        ModelInfo info = sInfos.get(cls);
        if (info == null) {
            info = new ModelInfo(cls);
            sInfos.put(cls, info);
        }
        return info;
    }

    /** The stored fields of a model class, its primary key and its no-argument constructor. */
    static final class ModelInfo {
        final Class<?> cls;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        ModelInfo(Class<?> cls) {
            this.cls = cls;
            Field pk = null;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = cls; c != null && c != Object.class && c != RealmObject.class;
                    c = c.getSuperclass()) {
                chain.add(c);
            }
            Collections.reverse(chain);
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod)
                            || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        pk = f;
                    }
                }
            }
            primaryKey = pk;
            try {
                // Any no-argument constructor is accepted, even a private one, because
                // setAccessible opens it, unlike Realm, which requires the constructor to be
                // public.
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + cls.getName()
                        + " must declare a public constructor with no arguments", e);
            }
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + cls.getName(), e);
            }
        }

        Object get(Field f, Object obj) {
            try {
                return f.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field f, Object obj, Object value) {
            try {
                if (value == null && f.getType().isPrimitive()) {
                    return;
                }
                f.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object[] values(Object obj) {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                Object v = get(fields.get(i), obj);
                values[i] = v instanceof RealmList ? new RealmList<>((RealmList<?>) v) : v;
            }
            return values;
        }

        /** The field of this class with the name; an IllegalArgumentException if none. */
        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name
                        + "' not found in class '" + cls.getSimpleName() + "'.");
            }
            return f;
        }

        /** The model class a link field points to (the element class for a RealmList). */
        static Class<?> linkedClass(Field f) {
            if (RealmModel.class.isAssignableFrom(f.getType())) {
                return f.getType();
            }
            if (RealmList.class.isAssignableFrom(f.getType())) {
                Type t = f.getGenericType();
                if (t instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public String toString() {
        return "RealmStore[" + name + ", tables=" + Arrays.toString(tables.keySet().toArray()) + "]";
    }
}
