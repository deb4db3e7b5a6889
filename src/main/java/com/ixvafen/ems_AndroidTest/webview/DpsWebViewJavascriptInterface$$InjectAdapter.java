/*
 * Injects NavigationController, ExternalIntentHandler and ThreadUtils into
 * DpsWebViewJavascriptInterface instances. The null provide key means Dagger cannot construct the
 * interface, whose constructor needs a handler and an overlay ID. Instances are built by hand and
 * injected afterward, as the interface's constructor does through the application graph. attach
 * resolves the three bindings by key, getDependencies lists them for linking, and injectMembers
 * assigns each binding's instance to the field of the same name.
 */
package com.ixvafen.ems_AndroidTest.webview;

import com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController;
import com.ixvafen.ems_AndroidTest.utils.ExternalIntentHandler;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter class for {@link DpsWebViewJavascriptInterface}
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
  private Binding<NavigationController> _navigationController;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<ThreadUtils> _threadUtils;

  public DpsWebViewJavascriptInterface$$InjectAdapter() {
    // The false flag marks the binding as unscoped, which matters little here since this adapter
    // never creates instances.
    super(null, "members/com.ixvafen.ems_AndroidTest.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_threadUtils);
  }

  /**
   * attach must have run first, because this method reads the bindings that attach stores.
   */
  @Override
  public void injectMembers(DpsWebViewJavascriptInterface object) {
    object._navigationController = _navigationController.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._threadUtils = _threadUtils.get();
  }

}
