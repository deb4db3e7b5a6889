/*
 * Checks, through the Context's AssetManager, whether bundled HTML content exists: each method
 * lists one asset folder and looks for an index.html entry in it. An IOException while listing is
 * logged and reported as false.
 */
package com.ixvafen.ems_AndroidTest.utils;

import android.content.Context;

import com.ixvafen.ems_AndroidTest.debug.log.DpsLog;
import com.ixvafen.ems_AndroidTest.debug.log.DpsLogCategory;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils
{
	private Context _context;
	
	@Inject
	public AssetUtils(Context context)
	{
		_context = context;
	}
	
	public boolean evaluateBannerAvailability()
	{
		boolean bannerFound = false;
		
		try
		{
			// Only the top level of the banner folder is listed, so an index.html in a subfolder
			// does not count.
			String[] fileList = _context.getAssets().list("banner");
			for(String file : fileList)
			{
				if("index.html".equals(file))
				{
					bannerFound = true;
					break;
				}
			}
		}
		catch (IOException e)
		{
			DpsLog.e(DpsLogCategory.WEBVIEW, "Unable to evaluate existence of EntitlementBanner. No Banner will be shown.");
		}
		
		return bannerFound;
	}
	
	public boolean isHtmlLibraryAvailable()
	{
		boolean doesHtmlLibraryExist = false;
		try
		{
			String[] libraryContents = _context.getAssets().list("library");
			// Same test as for the banner, done with a list lookup instead of a loop.
			doesHtmlLibraryExist = Arrays.asList(libraryContents).contains("index.html");
		}
		catch (IOException e)
		{
			DpsLog.e(DpsLogCategory.WEBVIEW, "Unable to evaluate existence of HTML library.");
		}
		
		return doesHtmlLibraryExist;
	}
}
