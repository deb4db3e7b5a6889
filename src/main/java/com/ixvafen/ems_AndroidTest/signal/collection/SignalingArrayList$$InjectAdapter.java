/*
 * Dagger binding that hands out SignalingArrayList instances: each get() call builds a new, empty
 * list with the no-argument constructor, and the binding is registered as not singleton.
 */
package com.ixvafen.ems_AndroidTest.signal.collection;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding from {@link com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList} to
 * the class {@link com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList}.
 *
 * @see com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList$$StaticInjection
 */
public final class SignalingArrayList$$InjectAdapter extends Binding<SignalingArrayList>
    implements Provider<SignalingArrayList>
{
    public SignalingArrayList$$InjectAdapter()
    {
        // The arguments are the provide key, the members-injection key, false to leave the binding
        // unscoped, and the class that requires it.
        super("com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList<E>",
                "members/com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList", false,
                com.ixvafen.ems_AndroidTest.signal.collection.SignalingArrayList.class);
    }

    @Override
    public SignalingArrayList get()
    {
        return new SignalingArrayList<>();
    }

}
