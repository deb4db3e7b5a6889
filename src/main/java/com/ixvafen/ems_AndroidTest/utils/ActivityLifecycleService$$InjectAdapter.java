/*
 * Dagger binding that builds ActivityLifecycleService by constructor injection. attach resolves
 * the MainApplication and SignalFactory bindings by key. getDependencies reports both as needed to
 * construct, not for members injection. get passes their values to the constructor. attach must
 * have run before get, or both binding fields are still null.
 */
package com.ixvafen.ems_AndroidTest.utils;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from {@link com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService} to
 * the constructor parameters of {@link com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService}. Used for constructor injection.
 * @see com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService
 */
public final class ActivityLifecycleService$$InjectAdapter extends Binding<ActivityLifecycleService>
    implements Provider<ActivityLifecycleService>
{
    private Binding<MainApplication> app;
    private Binding<SignalFactory> signalFactory;

    public ActivityLifecycleService$$InjectAdapter()
    {
        // true marks this binding as a singleton, matching the Singleton annotation on the
        // service.
        super("com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService", 
                "members/com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService", true,
                ActivityLifecycleService.class);
    }

    @Override
    public void attach(Linker linker)
    {
        app = (Binding<MainApplication>) linker.requestBinding("com.ixvafen.ems_AndroidTest.MainApplication", 
                com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService.class);
        signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ixvafen.ems_AndroidTest.signal.SignalFactory", 
                com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Both go in getBindings because they are constructor arguments, not fields set after
        // construction.
        getBindings.add(app);
        getBindings.add(signalFactory);
    }

    @Override
    public ActivityLifecycleService get()
    {
        return new com.ixvafen.ems_AndroidTest.utils.ActivityLifecycleService(app.get(), signalFactory.get());
    }
}
