/*
 * Dagger members-injection binding that fills CoverGridView's four service and model fields. It
 * has no provide key, because the view is constructed elsewhere and passes itself in to be
 * injected.
 */
package com.ixvafen.ems_AndroidTest.library;

import com.ixvafen.ems_AndroidTest.configuration.SettingsService;
import com.ixvafen.ems_AndroidTest.library.model.LibraryModel;
import com.ixvafen.ems_AndroidTest.utils.AssetUtils;
import com.ixvafen.ems_AndroidTest.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    super(null, "members/com.ixvafen.ems_AndroidTest.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.ixvafen.ems_AndroidTest.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ixvafen.ems_AndroidTest.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member bindings only, and no supertype binding is requested, so fields declared
    // in ListView and its superclasses are not touched.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    // The view's constructor reads _settingsService, _assetUtils and _libraryModel right after
    // injection, so these must be set before this method returns.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }
}
