/*
 * Dagger binding that supplies SignalingHashMap instances; get() returns a new, empty map on every
 * call because the binding is not a singleton.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding from {@link com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap} to
 * the class {@link com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap}.
 *
 * @see com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap$$StaticInjection
 */
public final class SignalingHashMap$$InjectAdapter extends Binding<SignalingHashMap>
    implements Provider<SignalingHashMap>
{

    public SignalingHashMap$$InjectAdapter()
    {
        // The provide key names the generic type and the members key the members-injection lookup;
        // false leaves the binding unscoped.
        super("com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap<K, V>",
                "members/com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap", false,
                com.ixvafen.ems_AndroidTest.signal.collection.SignalingHashMap.class);
    }

    @Override
    public SignalingHashMap get()
    {
        return new SignalingHashMap<>();
    }

}
