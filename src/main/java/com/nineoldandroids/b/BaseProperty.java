package com.nineoldandroids.b;

/**
 * Named, typed accessor for a value of type V on a T. Writing is optional: properties that do not
 * override set are read-only.
 */
public abstract class BaseProperty<T, V> {

    private final String mName;
    private final Class<V> mType;

    public BaseProperty(Class<V> type, String name) {
        mName = name;
        mType = type;
    }

    /**
     * This function is not implemented by default; it throws for read-only properties.
     */
    public void set(T object, V value) {
        throw new UnsupportedOperationException("Property " + mName + " is read-only");
    }

    public final String getName() {
        return mName;
    }

    public abstract V get(T object);

}
