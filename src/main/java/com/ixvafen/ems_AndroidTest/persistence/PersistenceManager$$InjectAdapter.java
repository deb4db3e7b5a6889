/*
 * Dagger binding that builds PersistenceManager. attach resolves the ModelObjectCache and
 * ApplicationOpenHelper bindings. get calls the no-argument constructor and injectMembers then
 * sets both fields. The class has no superclass members to inject, so no supertype binding is
 * requested.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's fields and methods. Although Dagger only supports field/method
 * injection of a type's declared dependencies (as defined by {@code @Inject}-annotated fields,
 * methods and constructors), subclasses may introduce additional injectable dependencies.
 */
public final class PersistenceManager$$InjectAdapter extends Binding<PersistenceManager> implements MembersInjector<PersistenceManager>, Provider<PersistenceManager> {
  private Binding<ModelObjectCache> _modelObjectCache;
  private Binding<ApplicationOpenHelper> _helper;

  public PersistenceManager$$InjectAdapter() {
    // The keys name the provided type and its members-only form; true marks the binding as a
    // singleton.
    super("com.ixvafen.ems_AndroidTest.persistence.PersistenceManager", "members/com.ixvafen.ems_AndroidTest.persistence.PersistenceManager", true, PersistenceManager.class);
  }

  @Override
  public void attach(Linker linker) {
    _modelObjectCache = (Binding<ModelObjectCache>) linker.requestBinding("com.ixvafen.ems_AndroidTest.persistence.ModelObjectCache", PersistenceManager.class);
    _helper = (Binding<ApplicationOpenHelper>) linker.requestBinding("com.ixvafen.ems_AndroidTest.persistence.ApplicationOpenHelper", PersistenceManager.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings belong to the members set because construction itself takes no arguments.
    injectMembersBindings.add(_modelObjectCache);
    injectMembersBindings.add(_helper);
  }

  @Override
  public PersistenceManager get() {
    // Fields are filled right after construction, so createDao never sees unset fields on an
    // instance from this binding.
    PersistenceManager result = new PersistenceManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PersistenceManager object) {
    object._modelObjectCache = _modelObjectCache.get();
    object._helper = _helper.get();
  }

}
