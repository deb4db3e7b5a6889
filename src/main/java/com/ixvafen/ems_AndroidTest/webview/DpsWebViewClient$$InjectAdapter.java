/*
 * Provides DpsWebViewClient through Dagger and fills its NetworkUtils and NavigationController
 * fields. attach must run first, because it looks up both bindings by key through the Linker.
 * getDependencies reports them as member-injection dependencies so the graph can link them. get
 * builds a new client and passes it to injectMembers, which copies each binding's instance into
 * the matching field.
 */
package com.ixvafen.ems_AndroidTest.webview;

import com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController;
import com.ixvafen.ems_AndroidTest.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter class for {@link DpsWebViewClient}
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
  private Binding<NetworkUtils> _networkUtils;
  private Binding<NavigationController> _navigationController;

  public DpsWebViewClient$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each get() returns a new client.
    super("com.ixvafen.ems_AndroidTest.webview.DpsWebViewClient", "members/com.ixvafen.ems_AndroidTest.webview.DpsWebViewClient", false, DpsWebViewClient.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.NetworkUtils", DpsWebViewClient.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.ixvafen.ems_AndroidTest.folioview.controller.NavigationController", DpsWebViewClient.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_navigationController);
  }

  @Override
  public DpsWebViewClient get() {
    // The constructor already injects itself through the application graph; injectMembers then
    // assigns the same two fields again from this adapter's bindings.
    DpsWebViewClient result = new DpsWebViewClient();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DpsWebViewClient object) {
    // The fields are package-private so that this class, in the same package, can assign them
    // directly.
    object._networkUtils = _networkUtils.get();
    object._navigationController = _navigationController.get();
  }

}
