/*
 * Builds and injects LibraryApi for the graph. get constructs it with the LibraryModel binding,
 * then injectMembers hands it to the FolioApiService members binding, which fills the inherited
 * injected fields; attach must run first so both bindings are resolved.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ixvafen.ems_AndroidTest.library.model.LibraryModel", LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ixvafen.ems_AndroidTest.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The model is a constructor argument, so it is a get dependency, while the supertype is
    // needed only for member injection.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }

  public LibraryApi$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on LibraryApi.
    super("com.ixvafen.ems_AndroidTest.jsapi.LibraryApi", "members/com.ixvafen.ems_AndroidTest.jsapi.LibraryApi", true, LibraryApi.class);
  }
}
