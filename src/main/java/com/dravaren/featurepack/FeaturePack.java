/*
 * Holds one activity with the helper objects built for it, and passes activity callbacks and
 * lifecycle events on to its ASCSDK object. The constructor records the new object in a static
 * field so other code can reach it through getInstance, and destroy clears that field after
 * shutting down ASCSDK. The host activity must construct it before forwarding any callback and
 * call destroy at the end. Building a second instance replaces the static reference without
 * destroying the first, whose ASCSDK then gets no further events from here.
 */
package com.dravaren.featurepack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravaren.featurepack.asc.sdk.ASCSDK;

//################################################################################################################
public class FeaturePack
{
//################################################################################################################

//================================================================================================================
// Class Variables
//----------------------------------------------------------------------------------------------------------------
	// Singleton Instance
	private static FeaturePack m_Instance = null;
	// Active Activity
	private final Activity m_Activity;
	// Utilities
	private final Utilities m_Utilities;
	// Internal Browser
	private final InternalBrowser m_InternalBrowser;
	// ASC SDK
	private final ASCSDK m_ASCSDK;
//================================================================================================================

//################################################################################################################
// Class Methods
//################################################################################################################

//================================================================================================================
// Public Constructor
//----------------------------------------------------------------------------------------------------------------
	public FeaturePack(Activity activity, Bundle savedInstanceState)
	{
		// Assigned before the helpers are built, so getInstance already returns this object while
		// their constructors run, though fields assigned later in this constructor are still null
		// at that point.
		m_Instance = this;
		// The activity is stored as given and handed to each helper. The saved state bundle is not
		// read anywhere in this class.
		m_Activity = activity;
		// Utilities
		m_Utilities = new Utilities(m_Activity);
		// Internal Browser
		m_InternalBrowser = new InternalBrowser(m_Activity);
		// ASC SDK
		m_ASCSDK = new ASCSDK(m_Activity);
	}
//================================================================================================================
	
//================================================================================================================
// Destroy
//----------------------------------------------------------------------------------------------------------------
	public void destroy()
	{
		// ASC SDK
		m_ASCSDK.destroy();
		// Cleared only after ASCSDK has shut down, so getInstance returns null from here on. The
		// final fields keep their references, and Utilities and InternalBrowser get no shutdown
		// call from this class.
		m_Instance = null;
	}
//================================================================================================================
	
//================================================================================================================
// Getters
//----------------------------------------------------------------------------------------------------------------
	public static FeaturePack getInstance()
	{
		// Null before the first constructor call and after destroy, so callers reached outside
		// that window must check for it.
		return m_Instance;
	}
//----------------------------------------------------------------------------------------------------------------
	public ASCSDK getASCSDK()
	{
		// The same object for this instance's whole life, because the field is final and set once
		// in the constructor.
		return m_ASCSDK;
	}
//----------------------------------------------------------------------------------------------------------------
	public Activity getActivity()
	{
		// The activity passed to the constructor, shared with every helper.
		return m_Activity;
	}
//----------------------------------------------------------------------------------------------------------------
	public InternalBrowser getInternalBrowser()
	{
		// Built once from the activity and never replaced or shut down by this class.
		return m_InternalBrowser;
	}
//----------------------------------------------------------------------------------------------------------------
	public Utilities getUtilities()
	{
		// Built before InternalBrowser and ASCSDK, from the same activity.
		return m_Utilities;
	}
//================================================================================================================
	
//================================================================================================================
// OnActivityResult
//----------------------------------------------------------------------------------------------------------------
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Passed on unchanged. ASCSDK only sees results when the host activity calls this from its
		// own onActivityResult.
		m_ASCSDK.onActivityResult(requestCode, resultCode, data);
	}
//================================================================================================================
	
//================================================================================================================
// On New Intent
//----------------------------------------------------------------------------------------------------------------
	public void onNewIntent(Intent intent)
	{
		// Passed on unchanged, so ASCSDK can read an intent delivered to an activity that is
		// already running.
		m_ASCSDK.onNewIntent(intent);
	}
//================================================================================================================

//================================================================================================================
// On Request Permissions Result
//----------------------------------------------------------------------------------------------------------------
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// The arrays are passed on as received. A permission result is lost to ASCSDK if the host
		// activity does not forward it here.
		m_ASCSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
//================================================================================================================

//================================================================================================================
// On Save Instance State
//----------------------------------------------------------------------------------------------------------------
	public void onSaveInstanceState(Bundle outState)
	{
	}
//================================================================================================================
	
//================================================================================================================
// Pause
//----------------------------------------------------------------------------------------------------------------
	public void pause()
	{
		// Only ASCSDK receives lifecycle events. The other helpers get none from this class.
		m_ASCSDK.pause();
	}
//================================================================================================================
	
//================================================================================================================
// Restart
//----------------------------------------------------------------------------------------------------------------
	public void restart()
	{
		// Passed straight to ASCSDK, like the other lifecycle methods, with no state kept here.
		m_ASCSDK.restart();
	}
//================================================================================================================
	
//================================================================================================================
// Resume
//----------------------------------------------------------------------------------------------------------------
	public void resume()
	{
		// Nothing is checked first, so a call after destroy still reaches the ASCSDK that has
		// already shut down.
		m_ASCSDK.resume();
	}
//================================================================================================================
	
//================================================================================================================
// Start
//----------------------------------------------------------------------------------------------------------------
	public void start()
	{
		// Forwarded unchanged. The host activity decides when to call it.
		m_ASCSDK.start();
	}
//================================================================================================================
	
//================================================================================================================
// Stop
//----------------------------------------------------------------------------------------------------------------
	public void stop()
	{
		// Forwarded unchanged. Calling stop does not clear the static instance, so only destroy
		// does that.
		m_ASCSDK.stop();
	}
//================================================================================================================
	
//################################################################################################################
}
//################################################################################################################
