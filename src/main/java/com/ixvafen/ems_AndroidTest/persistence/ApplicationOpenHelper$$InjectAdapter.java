/*
 * Dagger binding that builds ApplicationOpenHelper and fills its injected members. attach must run
 * first; it resolves bindings by key for the Context constructor argument, the UpgradeHelper field
 * and the OrmLiteSqliteOpenHelper superclass members. get then constructs the helper from the
 * Context and runs injectMembers, which sets _upgradeHelper and then lets the superclass binding
 * inject its own members.
 */
package com.ixvafen.ems_AndroidTest.persistence;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's fields and methods. Although Dagger only supports field/method
 * injection of a type's declared dependencies (as defined by {@code @Inject}-annotated fields,
 * methods and constructors), subclasses may introduce additional injectable dependencies.
 */
public final class ApplicationOpenHelper$$InjectAdapter extends Binding<ApplicationOpenHelper> implements MembersInjector<ApplicationOpenHelper>, Provider<ApplicationOpenHelper> {
  private Binding<Context> contextBinding;
  private Binding<UpgradeHelper> upgradeHelperBinding;
  private Binding<OrmLiteSqliteOpenHelper> supertype;

  public ApplicationOpenHelper$$InjectAdapter() {
    // The first key names the provided type and the second its members-only form; true marks the
    // binding as a singleton.
    super("com.ixvafen.ems_AndroidTest.persistence.ApplicationOpenHelper", "members/com.ixvafen.ems_AndroidTest.persistence.ApplicationOpenHelper", true, ApplicationOpenHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationOpenHelper.class);
    upgradeHelperBinding = (Binding<UpgradeHelper>) linker.requestBinding("com.ixvafen.ems_AndroidTest.persistence.UpgradeHelper", ApplicationOpenHelper.class);
    // The superclass is bound by its members key because only its fields are injected, never its
    // constructor.
    supertype = (Binding<OrmLiteSqliteOpenHelper>) linker.requestBinding("members/com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper", ApplicationOpenHelper.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context goes in the get set because construction needs it, while the field and superclass
    // bindings are needed only by injectMembers.
    getBindings.add(contextBinding);
    injectMembersBindings.add(upgradeHelperBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ApplicationOpenHelper get() {
    ApplicationOpenHelper result = new ApplicationOpenHelper(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ApplicationOpenHelper object) {
    object._upgradeHelper = upgradeHelperBinding.get();
    supertype.injectMembers(object);
  }

}
