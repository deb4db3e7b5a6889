/*
 * Supplies the members-injection binding for JsApiMediator. attach resolves the ThreadUtils
 * binding, getDependencies reports it to the graph, and injectMembers copies its instance into
 * _threadUtils, so attach must run before injectMembers.
 */
package com.ixvafen.ems_AndroidTest.jsapi;

import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }

  public JsApiMediator$$InjectAdapter() {
    // A null provide key and a false singleton flag make this a members-only binding; it never
    // constructs a JsApiMediator itself.
    super(null, "members/com.ixvafen.ems_AndroidTest.jsapi.JsApiMediator", false, JsApiMediator.class);
  }
}
