/*
 * Supplies WebViewUtils through Dagger by calling its no-argument constructor, with no
 * dependencies to link.
 */
package com.ixvafen.ems_AndroidTest.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A Dagger adapter class for {@link WebViewUtils}
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {
  public WebViewUtils$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the @Singleton annotation on
    // WebViewUtils.
    super("com.ixvafen.ems_AndroidTest.web.WebViewUtils", "members/com.ixvafen.ems_AndroidTest.web.WebViewUtils", true, WebViewUtils.class);
  }

  @Override
  public WebViewUtils get() {
    return new WebViewUtils();
  }

}
