/*
 * Fills the static SignalFactory field of SignalingHashMap through Dagger. attach resolves the
 * factory binding by key, and inject assigns its value to the static field. attach must run first,
 * and inject must run before the first SignalingHashMap is built, since its signal fields are
 * created from that factory.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * An injection adapter that injects static fields of class {@link com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap}.
 *
 * @see com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap$$InjectAdapter
 */
public final class SignalingHashMap$$StaticInjection extends StaticInjection
{
    private Binding<SignalFactory> _signalFactory;

    @Override
    public void attach(Linker linker)
    {
        _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ixvafen.ems_AndroidTest.signal.SignalFactory", com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap.class);
    }

    @Override
    public void inject()
    {
        com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap._signalFactory = _signalFactory.get();
    }
}
