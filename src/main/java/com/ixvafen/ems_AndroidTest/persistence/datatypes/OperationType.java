package com.ixvafen.ems_AndroidTest.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

/**
 * An ORMLite persister stored as a string. Its only associated class is this class, so ORMLite
 * never picks it for a field of another type.
 */
public class OperationType extends StringType {
    private static final OperationType _singleton = new OperationType();

    private OperationType() {
        super(SqlType.STRING, new Class<?>[] {OperationType.class});
    }

    public static OperationType getSingleton() {
        return _singleton;
    }
}
