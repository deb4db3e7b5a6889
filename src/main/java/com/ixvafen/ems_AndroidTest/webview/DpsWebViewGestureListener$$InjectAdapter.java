/*
 * Injects fields into DpsWebViewGestureListener instances built elsewhere, since the null provide
 * key means this binding cannot create one. attach looks up the TrackerService binding and the
 * members binding of the SimpleOnGestureListener supertype. injectMembers sets _trackerService and
 * then hands the object to the supertype's injector, so inherited injected fields are filled too.
 */
package com.ixvafen.ems_AndroidTest.webview;

import com.ixvafen.ems_AndroidTest.analytics.TrackerService;
import com.ixvafen.ems_AndroidTest.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter class for {@link DpsWebViewGestureListener}
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
  private Binding<TrackerService> _trackerService;
  private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

  public DpsWebViewGestureListener$$InjectAdapter() {
    super(null, "members/com.ixvafen.ems_AndroidTest.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.ixvafen.ems_AndroidTest.analytics.TrackerService", DpsWebViewGestureListener.class);
    // The "members/" key asks for the supertype's field injector rather than a provider of the
    // supertype.
    supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/com.ixvafen.ems_AndroidTest.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DpsWebViewGestureListener object) {
    object._trackerService = _trackerService.get();
    // The object's own field is set first, then the supertype's fields are filled.
    supertype.injectMembers(object);
  }

}
