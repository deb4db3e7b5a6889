/*
 * Turns Android activity lifecycle callbacks into signals. The constructor registers an inner
 * listener on the application, and each callback dispatches its arguments on the matching signal.
 * Created and save-instance-state events carry the activity together with its Bundle as an
 * ActivityBundle; the others carry the activity alone. Public getters exist only for the resumed,
 * post-resumed, paused and destroyed signals.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.signal.Signal;
import com.ixvafen.ems_AndroidTest.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityLifecycleService
{
	/**
	 * Pairs an activity with the Bundle its callback received; on onActivityCreated the bundle is
	 * null when there is no saved state.
	 */
	public static class ActivityBundle
	{
		public final Activity activity;
		public final Bundle bundle;

		public ActivityBundle(Activity activity, Bundle bundle)
		{
			this.activity = activity;
			this.bundle = bundle;
		}
	}

	/**
	 * One signal per lifecycle callback, created once in the constructor; the listener reads these
	 * fields each time a callback arrives.
	 */
	private final SignalFactory.SignalImpl<ActivityBundle> _activityCreatedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityStartedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityResumedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityPostResumedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityPausedSignal;
	private final SignalFactory.SignalImpl<Activity> _activityStoppedSignal;
	private final SignalFactory.SignalImpl<ActivityBundle> _activitySaveInstanceStateSignal;
	private final SignalFactory.SignalImpl<Activity> _activityDestroyedSignal;


	@Inject
	public ActivityLifecycleService(MainApplication app, SignalFactory signalFactory)
	{
		// Each instance registers its own listener; the Singleton scope keeps this to one
		// registration per object graph.
		app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackListener());

		_activityCreatedSignal = signalFactory.createSignal();
		_activityStartedSignal = signalFactory.createSignal();
		_activityResumedSignal = signalFactory.createSignal();
		_activityPostResumedSignal = signalFactory.createSignal();
		_activityPausedSignal = signalFactory.createSignal();
		_activityStoppedSignal = signalFactory.createSignal();
		_activitySaveInstanceStateSignal = signalFactory.createSignal();
		_activityDestroyedSignal = signalFactory.createSignal();
	}

	// The point here is that the given activity is resumed.
	public Signal<Activity> getActivityResumedSignal()
	{return _activityResumedSignal;}
	// Dispatched right after the resumed signal for the same activity.
	public Signal<Activity> getActivityPostResumedSignal()
	{return _activityPostResumedSignal;}
	public Signal<Activity> getActivityPausedSignal()
	{return _activityPausedSignal;}
	public Signal<Activity> getActivityDestroyedSignal()
	{return _activityDestroyedSignal;}

	private class ActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks
	{

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
			// savedInstanceState is passed on as it is, including null.
			_activityCreatedSignal.dispatch(new ActivityBundle(activity, savedInstanceState));
		}

		@Override
		public void onActivityStarted(Activity activity)
		{
			_activityStartedSignal.dispatch(activity);
		}

		@Override
		public void onActivityResumed(Activity activity)
		{
			_activityResumedSignal.dispatch(activity);
			_activityPostResumedSignal.dispatch(activity);
		}

		@Override
		public void onActivityPaused(Activity activity)
		{
			_activityPausedSignal.dispatch(activity);
		}

		@Override
		public void onActivityStopped(Activity activity)
		{
			_activityStoppedSignal.dispatch(activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
			_activitySaveInstanceStateSignal.dispatch(new ActivityBundle(activity, outState));
		}

		@Override
		public void onActivityDestroyed(Activity activity)
		{
			_activityDestroyedSignal.dispatch(activity);
		}

	}
}
