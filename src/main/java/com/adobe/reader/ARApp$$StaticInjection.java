/*
 * Wires ARApp's static dependencies through a dependency-injection linker. attach asks the linker
 * for DeviceUtils and BitmapPool bindings, keyed by class name with ARApp as the requester. inject
 * then writes the bound instances into ARApp's static fields, so attach has to run before inject.
 */
package com.adobe.reader;

import com.ixvafen.ems_AndroidTest.image.BitmapPool;
import com.ixvafen.ems_AndroidTest.utils.DeviceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class ARApp$$StaticInjection extends StaticInjection {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<BitmapPool> _bitmapPool;

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.DeviceUtils", ARApp.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.ixvafen.ems_AndroidTest.image.BitmapPool", ARApp.class);
  }

  @Override
  public void inject() {
    // ARApp.init wraps _bitmapPool, so this assignment needs to happen before init is called.
    ARApp._deviceUtils = _deviceUtils.get();
    ARApp._bitmapPool = _bitmapPool.get();
  }
}
