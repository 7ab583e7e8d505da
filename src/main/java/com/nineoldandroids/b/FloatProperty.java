package com.nineoldandroids.b;

/**
 * An implementation of {@link com.nineoldandroids.b.BaseProperty} to be used specifically with fields of type
 * <code>float</code>.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class FloatProperty<T> extends BaseProperty<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for fields of type <code>float</code>.
     */
    public abstract void setValue(T object, float value);

    @Override
    final public void set(T object, Float value) {
        // Unboxing a null value throws NullPointerException here, before setValue runs; subclasses
        // only ever receive a primitive float.
        setValue(object, value.floatValue());
    }

}
