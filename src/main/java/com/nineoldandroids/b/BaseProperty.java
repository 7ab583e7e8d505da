package com.nineoldandroids.b;

import com.nineoldandroids.util.Property;

/**
 * Named, typed accessor for a value of type V on a T: nineoldandroids' own Property, so that its
 * animators take these properties. Writing is optional: properties that do not override set are
 * read-only.
 */
public abstract class BaseProperty<T, V> extends Property<T, V> {

    public BaseProperty(Class<V> type, String name) {
        super(type, name);
    }
}
