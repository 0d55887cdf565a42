/*
 * Receives native callback results and stores each with NativeHelper.putData under a UiHelper
 * result code. The invitable-friends array and the login profile are turned into JSON strings
 * first.
 */
package app.facebook.support;

import core.global.util.NativeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class NativeBridge implements NativeCallback 
{
	final GameActivity activity;
	
	NativeBridge(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onInvited(String data) 
	{
		NativeHelper.putData(UiHelper.RESULT_STRING, data);
	}
	
	@Override
	public final void onInvitableFriends(JSONArray data) 
	{
		if (data != null) NativeHelper.putData(UiHelper.RESULT_ARRAY, data.toString());
	}
	
	@Override
	public final void onLoginResult(boolean success) 
	{
		// A failed login still reports RESULT_EMPTY with no payload. A false flag and a null
		// friends array report nothing.
		if (success) {
			final JSONObject profile = FacebookManager.getProfile();
			NativeHelper.putData(UiHelper.RESULT_JSON, profile.toString());
		} else NativeHelper.putData(UiHelper.RESULT_EMPTY);
	}
	
	@Override
	public final void onFlag(boolean success) 
	{
		if (success) NativeHelper.putData(UiHelper.RESULT_FLAG);	
	}

}
