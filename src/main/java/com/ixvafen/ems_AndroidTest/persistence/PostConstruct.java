/*
 * Hook that ModelObjectCache.put calls after injecting a newly cached object, when
 * shouldPostConstruct returns true.
 */
package com.ixvafen.ems_AndroidTest.persistence;

public interface PostConstruct {
    boolean shouldPostConstruct();
    void postConstruct();
}
