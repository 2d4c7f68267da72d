package com.baidu.swan.apps.runtime;

import java.io.File;

/**
 * An interface that defines the ability to persist
 */
public interface Persistability<ReferencesT, DataBaseT> extends Ability {

    /**
     * Get memory references
     *
     * @return memory references
     */
    ReferencesT getReferences();

    /**
     * Get memory database
     *
     * @return memory database
     */
    DataBaseT getDatabase();

    /**
     * Get data file
     *
     * @return data file
     */
    File getDataFile();
}
