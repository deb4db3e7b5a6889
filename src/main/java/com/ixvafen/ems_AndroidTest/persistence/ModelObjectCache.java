/*
 * Object cache for OrmLite DAOs. When an object newly enters the cache, it injects that object
 * from the application graph and runs its post-construct hook if the object asks for it. silentPut
 * stores without either step.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ModelObjectCache extends ReferenceObjectCache {

    @Inject ObjectGraph applicationGraph;

    @Inject
    public ModelObjectCache() {
        // True makes OrmLite's ReferenceObjectCache hold entries through weak references.
        super(true);
    }

    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T data) {
        T curObject = this.get(clazz, id);

        // Putting the same instance again skips the hook, so postConstruct runs once per cached
        // instance.
        if (curObject != data) {
            super.put(clazz, id, data);

            if (data instanceof PostConstruct) {
                PostConstruct postData = (PostConstruct)data;
                if (postData.shouldPostConstruct()) {
                    applicationGraph.inject(data);
                    postData.postConstruct();
                }
            }
        }
    }

    public <T, ID> void silentPut(Class<T> clazz, ID id, T data) {
        super.put(clazz, id, data);
    }
}
