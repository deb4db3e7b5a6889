/*
 * Dagger members-injection binding for ReadingApiMediator that fills the mediator's seven api
 * fields and then passes the same object to the JsApiMediator members binding. The linker calls
 * attach first to look up each binding by key. getDependencies then reports those bindings so the
 * graph can link them, and injectMembers reads each binding's current value into the object. The
 * null provide key given to the super constructor means this binding never builds a mediator. It
 * only injects into one that was constructed elsewhere.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // The members/ key names injection into an existing object, and the false argument marks the
    // binding as not a singleton.
    super(null, "members/com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator", false, com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.TransactionApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.DialogApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.DeviceApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.ConfigurationApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.AnalyticsApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.ReadingApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("com.ixvafen.ems_AndroidTest.jsapi.FolioDataApi", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class);
    // The superclass is requested by its members key rather than a provide key, because only its
    // fields are injected here.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.ixvafen.ems_AndroidTest.jsapi.JsApiMediator", com.ixvafen.ems_AndroidTest.jsapi.ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go in the members set and none in the get set, since no constructor is called
    // through this binding.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    // Each field gets whatever its binding yields at this moment, so sharing is decided by those
    // bindings.
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // Superclass fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }
}
