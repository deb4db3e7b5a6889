/*
 * Dagger binding that both builds SettingsApi and injects its members. It passes the
 * TrackerService binding's value to the injected constructor and hands field injection to the
 * JsApiService members binding.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements Provider<SettingsApi>, MembersInjector<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    super("com.ixvafen.ems_AndroidTest.jsapi.SettingsApi", "members/com.ixvafen.ems_AndroidTest.jsapi.SettingsApi", false, com.ixvafen.ems_AndroidTest.jsapi.SettingsApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.ixvafen.ems_AndroidTest.analytics.TrackerService", com.ixvafen.ems_AndroidTest.jsapi.SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ixvafen.ems_AndroidTest.jsapi.JsApiService", com.ixvafen.ems_AndroidTest.jsapi.SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The tracker is listed under get bindings because construction needs it, while the supertype
    // is used only for member injection.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.ixvafen.ems_AndroidTest.jsapi.SettingsApi get() {
    com.ixvafen.ems_AndroidTest.jsapi.SettingsApi result = new com.ixvafen.ems_AndroidTest.jsapi.SettingsApi(trackerService.get());
    // Members are injected right after construction, so any SettingsApi handed out already has its
    // JsApiService fields set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }
}
