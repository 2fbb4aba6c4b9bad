/*
 * Gives a plugin access to its host screen: getContext returns a Context and getActivity returns
 * the Activity that JsBridge.execute requires before it can post work to the UI thread.
 */
package com.lz.sddr.utils.JsBridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {
	/**
	 * Return the context for the Activity that is the current Context.
	 *
	 * @return the Activity that is the current context
	 */
	public Context getContext();

	/**
	 * Return the context for the Activity that is the current Context.
	 * 
	 * @return the context for the Activity that is the current Context.
	 */
	public Activity getActivity();
}
