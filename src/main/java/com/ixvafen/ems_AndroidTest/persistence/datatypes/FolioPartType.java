package com.ixvafen.ems_AndroidTest.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

/**
 * An ORMLite persister stored as a string. Its only associated class is this class, so ORMLite
 * never picks it for a field of another type.
 */
public class FolioPartType extends StringType {
    private static final FolioPartType _singleton = new FolioPartType();

    private FolioPartType() {
        super(SqlType.STRING, new Class<?>[] {FolioPartType.class});
    }

    public static FolioPartType getSingleton() {
        return _singleton;
    }
}
