/*
 * Dagger binding that builds ModelObjectCache and fills its members. attach resolves the
 * application ObjectGraph binding and the ReferenceObjectCache superclass members binding. get
 * calls the no-argument constructor and then injectMembers, which sets applicationGraph before
 * letting the superclass binding inject its own members.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.MembersInjector;
import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's fields and methods. Although Dagger only supports field/method
 * injection of a type's declared dependencies (as defined by {@code @Inject}-annotated fields,
 * methods and constructors), subclasses may introduce additional injectable dependencies.
 */
public final class ModelObjectCache$$InjectAdapter extends Binding<ModelObjectCache> implements MembersInjector<ModelObjectCache>, Provider<ModelObjectCache> {
  private Binding<ObjectGraph> applicationGraph;
  private Binding<ReferenceObjectCache> supertype;

  public ModelObjectCache$$InjectAdapter() {
    // The two keys are the provided type and its members-only form; true marks this binding as a
    // singleton.
    super("com.ixvafen.ems_AndroidTest.persistence.ModelObjectCache", "members/com.ixvafen.ems_AndroidTest.persistence.ModelObjectCache", true, ModelObjectCache.class);
  }

  @Override
  public void attach(Linker linker) {
    applicationGraph = (Binding<ObjectGraph>) linker.requestBinding("dagger.ObjectGraph", ModelObjectCache.class);
    supertype = (Binding<ReferenceObjectCache>) linker.requestBinding("members/com.j256.ormlite.dao.ReferenceObjectCache", ModelObjectCache.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings sit in the members set because the constructor takes no arguments and needs
    // nothing from the get set.
    injectMembersBindings.add(applicationGraph);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ModelObjectCache get() {
    // The object is injected before it is returned, so applicationGraph is set before any put can
    // use it.
    ModelObjectCache result = new ModelObjectCache();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModelObjectCache object) {
    object.applicationGraph = applicationGraph.get();
    supertype.injectMembers(object);
  }

}
