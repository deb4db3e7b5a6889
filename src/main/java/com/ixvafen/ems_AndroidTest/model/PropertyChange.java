/*
 * Holds, in final fields, one property change: its source, the property's name and the new value,
 * which may be null. FolioApiService sends a null value as JSONObject.NULL.
 */
package com.ixvafen.ems_AndroidTest.model;

/**
 * One changed property of a source object, with its new value.
 */
public class PropertyChange<T> {
    private final T _source;
    private final String _propertyName;
    private final Object _newValue;

    public PropertyChange(T source, String propertyName, Object newValue) {
        _source = source;
        _propertyName = propertyName;
        _newValue = newValue;
    }

    public T getSource() {
        return _source;
    }

    public String getPropertyName() {
        return _propertyName;
    }

    public Object getNewValue() {
        return _newValue;
    }
}
