/*
 * Dagger binding for the singleton AlertUtils, using field injection. get() calls the no-argument
 * constructor and then injectMembers, which assigns the NetworkUtils, ThreadUtils and
 * PreferencesService fields from bindings resolved in attach. Because the fields are set only
 * after construction, the AlertUtils constructor cannot use them. attach must run before get or
 * injectMembers.
 */
package com.ixvafen.ems_AndroidTest.utils;

import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@link com.ixvafen.ems_AndroidTest.utils.AlertUtils} to
 * the class {@link com.ixvafen.ems_AndroidTest.utils.AlertUtils}.
 */
public final class AlertUtils$$InjectAdapter extends Binding<AlertUtils>
    implements MembersInjector<AlertUtils>, Provider<AlertUtils>
{
    private Binding<NetworkUtils> _networkUtils;
    private Binding<PreferencesService> _preferencesService;
    private Binding<ThreadUtils> _threadUtils;

    public AlertUtils$$InjectAdapter()
    {
        // true marks the binding as a singleton.
        super("com.ixvafen.ems_AndroidTest.utils.AlertUtils",
                "members/com.ixvafen.ems_AndroidTest.utils.AlertUtils", true,
                com.ixvafen.ems_AndroidTest.utils.AlertUtils.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.PreferencesService", com.ixvafen.ems_AndroidTest.utils.AlertUtils.class);
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.NetworkUtils", com.ixvafen.ems_AndroidTest.utils.AlertUtils.class);
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils", com.ixvafen.ems_AndroidTest.utils.AlertUtils.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All three go to injectMembersBindings because they are field dependencies, not
        // constructor arguments; getBindings stays empty.
        injectMembersBindings.add(_preferencesService);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_threadUtils);
    }

    @Override
    public AlertUtils get()
    {
        AlertUtils result = new com.ixvafen.ems_AndroidTest.utils.AlertUtils();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AlertUtils object)
    {
        // injectMembers can also fill an existing AlertUtils without building a new one.
        object._preferencesService = _preferencesService.get();
        object._networkUtils = _networkUtils.get();
        object._threadUtils = _threadUtils.get();
    }
}
