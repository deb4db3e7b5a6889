/*
 * Dagger binding that builds the singleton AssetUtils by constructor injection. attach resolves
 * the Context binding by key, getDependencies lists it as a constructor dependency, and get passes
 * its value to the constructor. attach must run before get, or the context binding is still null.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@link com.ixvafen.ems_AndroidTest.utils.AssetUtils} to
 * the constructor parameters of {@link com.ixvafen.ems_AndroidTest.utils.AssetUtils}. Used for constructor injection.
 * @see com.ixvafen.ems_AndroidTest.utils.AssetUtils
 */
public final class AssetUtils$$InjectAdapter extends Binding<AssetUtils>
    implements Provider<AssetUtils>
{
    private Binding<Context> context;

    public AssetUtils$$InjectAdapter()
    {
        // true marks the binding as a singleton.
        super("com.ixvafen.ems_AndroidTest.utils.AssetUtils", 
                "members/com.ixvafen.ems_AndroidTest.utils.AssetUtils", true,
                com.ixvafen.ems_AndroidTest.utils.AssetUtils.class);
    }

    @Override
    public void attach(Linker linker)
    {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", 
                com.ixvafen.ems_AndroidTest.utils.AssetUtils.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        getBindings.add(context);
    }

    @Override
    public AssetUtils get()
    {
        return new com.ixvafen.ems_AndroidTest.utils.AssetUtils(context.get());
    }
}
