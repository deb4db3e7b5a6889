/*
 * Builds and injects ReadingApi for the graph. get calls the constructor with the FolioViewModel
 * binding, then injectMembers lets the FolioApiService members binding fill the inherited fields;
 * attach must run before get.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.ixvafen.ems_AndroidTest.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ixvafen.ems_AndroidTest.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view model is a constructor argument and so a get dependency; the supertype is needed
    // only for member injection.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

  public ReadingApi$$InjectAdapter() {
    // Having both keys and a true singleton flag lets this binding construct the object as well as
    // inject it.
    super("com.ixvafen.ems_AndroidTest.jsapi.ReadingApi", "members/com.ixvafen.ems_AndroidTest.jsapi.ReadingApi", true, ReadingApi.class);
  }
}
