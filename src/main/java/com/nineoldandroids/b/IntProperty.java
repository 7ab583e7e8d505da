package com.nineoldandroids.b;

/**
 * An implementation of {@link com.nineoldandroids.b.BaseProperty} to be used specifically with fields of type
 * <code>int</code>.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class IntProperty<T> extends BaseProperty<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for fields of type <code>int</code>.
     */
    public abstract void setValue(T object, int value);

    @Override
    final public void set(T object, Integer value) {
        // Unboxing a null value throws NullPointerException here, before setValue runs; subclasses
        // only ever receive a primitive int.
        setValue(object, value.intValue());
    }

}
