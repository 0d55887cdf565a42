/*
 * Turns the invitable friends Graph response into the array given to the listener, or null on
 * failure.
 */
package app.facebook.support;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InvitableFriendsCallback implements GraphCallback {

    final FacebookManager owner;

    InvitableFriendsCallback(FacebookManager owner) {
        this.owner = owner;
    }

	@Override
	public final void onFailure() {
		owner.listener.onInvitableFriends(null);
	}

	@Override
	public final void onSuccess(JSONObject result) {
		try {
			JSONArray data = result.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				// Moves picture.data.url into a top-level image field and removes picture, so {id,
				// name, picture:{data:{url:U}}} becomes {id, name, image:U}; one missing key sends
				// the whole list to onFailure.
				item.put("image", item.getJSONObject("picture").getJSONObject("data").getString("url"));
				item.remove("picture");
			}
			owner.listener.onInvitableFriends(data);
		} catch (JSONException e) {
			this.onFailure();
		}
	}
}
