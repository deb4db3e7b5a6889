/*
 * Shows dialogs in the current activity, above all a warning before a download over a metered
 * connection. The warning checks a stored opt-out preference and the network state, then builds
 * the dialog on the UI thread. Each button turns into a call to the caller's positive or negative
 * runnable. The dependencies are field-injected, so they are null until the injector has run.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvafen.ems_AndroidTest.MainApplication;
import com.ixvafen.ems_AndroidTest.R;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;
import com.ixvafen.ems_AndroidTest.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AlertUtils
{
	@Inject NetworkUtils _networkUtils;
	@Inject ThreadUtils _threadUtils;
	@Inject PreferencesService _preferencesService;

	@Inject
	public AlertUtils()
	{}
	
	/**
	 * Logs and returns null when MainApplication has no current activity, so callers must check
	 * for null before using the builder.
	 */
	public AlertDialog.Builder createAlertBuilder()
	{
		AlertDialog.Builder alertBuilder = null;
		if (MainApplication.getCurrentActivity() != null)
			alertBuilder = new AlertDialog.Builder(MainApplication.getCurrentActivity());
		else
			DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot create dialog because the currentActivity is null");
		
		return alertBuilder;
	}

	/**
	 * positiveRunnable must be non-null, since every path that goes on calls it; negativeRunnable
	 * may be null. Without a warning, positiveRunnable runs at once on the caller's thread;
	 * otherwise it runs later, from a button click on the UI thread.
	 */
	public void warnUserIfMeteredConnectionBeforeDownload(final Runnable positiveRunnable, final Runnable negativeRunnable)
	{
		// The preference defaults to false, so the warning keeps showing until the user picks the
		// never-warn button.
		boolean warnAboutMeteredConnection = !_preferencesService.getBoolean(R.string.preference_no_metered_connection_warning, false);
		if (warnAboutMeteredConnection && _networkUtils.isNetworkMetered())
		{
			// The dialog is built and shown on the UI thread
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					AlertDialog.Builder alertBuilder = createAlertBuilder();
					// With no activity to show the dialog in, the download is cancelled.
					if (alertBuilder == null)
					{
						if (negativeRunnable != null)
							negativeRunnable.run();
						return;
					}

					alertBuilder.setTitle(R.string.use_metered_connection_title);
					alertBuilder.setMessage(R.string.use_metered_connection_message);
					// Not cancelable, so back or a touch outside cannot close the dialog without
					// one of the three buttons.
					alertBuilder.setCancelable(false);

					alertBuilder.setPositiveButton(R.string.use_metered_connection_continue, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							positiveRunnable.run();
							dialog.dismiss();
						}
					});

					alertBuilder.setNeutralButton(R.string.use_metered_connection_never, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Storing true makes later calls skip the dialog and run
							// positiveRunnable directly.
							_preferencesService.setBoolean(R.string.preference_no_metered_connection_warning, true);
							positiveRunnable.run();
							dialog.dismiss();
						}
					});

					alertBuilder.setNegativeButton(R.string.use_metered_connection_cancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (negativeRunnable != null)
								negativeRunnable.run();
							dialog.dismiss();
						}
					});

					alertBuilder.show();
				}
			});

		}
		else
			positiveRunnable.run();
	}
}
