/*
 * Hosts a Cocos2d-x game view and connects it to Android services: immersive fullscreen, device
 * details sent to native code through UiHelper.putMessage, in-app billing, and picking and
 * cropping an image whose saved path is handed on through NativeHelper.putData. The static
 * instance is set in onCreate, and code that calls runWhenReady before then has its task run at
 * the end of onCreate. The billing methods share billingClient, billingReady, ordersById and
 * pendingPurchases. syncPurchases does nothing until onSetupFinished reports success, and
 * consumeOrder only finds orders that an earlier inventory query recorded. The image flow shares
 * photoUri and cropOutputUri across onActivityResult and startCrop.
 */
package app.facebook.support;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.game.billing.util.BillingHelper;
import com.game.billing.util.BillingResult;
import com.game.billing.util.ConsumeListener;
import com.game.billing.util.Inventory;
import com.game.billing.util.InventoryListener;
import com.game.billing.util.Purchase;
import com.game.billing.util.PurchaseFinishedListener;
import com.game.billing.util.SetupListener;
import com.soundcloud.android.crop.Crop;

import core.global.util.GcmBroadcastReceiver;
import core.global.util.NativeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Cocos2dxActivity
	implements PurchaseFinishedListener, InventoryListener, SetupListener, ConsumeListener
{

	static {
		// The native library is loaded when the class initializes, so its native methods are bound
		// before any activity method runs.
		System.loadLibrary("bazoka");
	}
	
	/**
	 * A one-shot task: onResume runs it once and then clears it. startCrop sets it to launch a
	 * crop app.
	 */
	public static Runnable resumeTask;
	
	public void finish() {
		super.finish();
	}
	
	/**
	 * Set in onCreate. runWhenReady checks it for null to decide whether to run a task now or hold
	 * it.
	 */
	public static GameActivity instance;
	private FacebookManager sdkManager;
	public static float screenWidth;
	public static float screenHeight;
	/**
	 * While this list is non-empty, dispatchKeyEvent sends every key event to its first entry
	 * instead of the activity.
	 */
	ArrayList<PopupWindow> popupWindows = new ArrayList<PopupWindow>();

	public static void preload() {
	}
	
	private boolean fullscreen = true;
	/**
	 * -1 means the decor view's flags have not been captured yet. The first applyImmersiveMode
	 * call records them so that leaving fullscreen can restore them.
	 */
	private int savedUiVisibility = -1;
	/**
	 * Holds the flags applyImmersiveMode last set. applyDialogImmersive copies them so dialogs
	 * match the activity. It stays 0 until applyImmersiveMode runs on a device without hardware
	 * keys.
	 */
	int uiVisibilityFlags;
	
	@SuppressLint("NewApi")
	private void applyImmersiveMode() {
		if (hasNoHardwareKeys()) {
			// The capture happens only once, so later calls cannot overwrite the original flags
			// with the immersive ones.
			if (savedUiVisibility == -1) {
				savedUiVisibility = getWindow().getDecorView()
						.getSystemUiVisibility();
			}

			if (fullscreen) {
				uiVisibilityFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			} else {
				uiVisibilityFlags = savedUiVisibility;
			}

			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(uiVisibilityFlags);
			decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveListener(this, decorView));
		}
	}
	
	/**
	 * For example, isFullscreen=false with isLandscape=true clears FLAG_FULLSCREEN, restores the
	 * saved system UI flags, and requests SENSOR_LANDSCAPE if that is not already requested.
	 */
	public final void setScreenMode(final boolean isFullscreen, final boolean isLandscape) {
		int orientation = 0;
        if(isLandscape) {
        	orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
        	orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
		fullscreen = isFullscreen;
		if (fullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// This must come after fullscreen is assigned, because applyImmersiveMode reads that field
		// to pick its flags.
		applyImmersiveMode();
        // The orientation is requested only when it changes.
        if(orientation!=getRequestedOrientation()) {
        	setRequestedOrientation(orientation);
        }
	}

	/**
	 * Returns true unless both a back key and a home key exist. A device with a back key but no
	 * home key returns true.
	 */
	private static boolean hasNoHardwareKeys() {
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
		return !(hasBackKey && hasHomeKey); 
	}
	/**
	 * Null or empty input gives "". Only the first character changes: "acme" becomes "Acme", and
	 * "Acme" is returned as is.
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * If the manufacturer is "acme", model "acme X1" gives "Acme X1" and model "Z2" gives "Acme
	 * Z2". Any exception, such as a null field, falls back to "Android".
	 */
	private static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		try {
			if (model.startsWith(manufacturer)) {
				return capitalize(model);
			} else {
				return capitalize(manufacturer) + " " + model;
			}
		} catch (Exception e) {
			return "Android";
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		applyImmersiveMode();
        loadView();
        // This must run before the package lookup below, which goes through instance.
        instance = this;

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;        
        sdkManager = FacebookManager.getInstance();
        sdkManager.init(this);
        sdkManager.setListener(new NativeBridge(this));
        // This fallback is used when the package info lookup throws.
        String version = "1.0";
		try {
			version = instance.getPackageManager().getPackageInfo(
					instance.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// The numeric keys are used as UiHelper receives them. Each putMessage call hands one
		// value across under its key.
		UiHelper.putMessage(3, version);
		SharedPreferences prefs = instance.getSharedPreferences("androidid",
				Context.MODE_PRIVATE);

		// The id is cached in private preferences and only computed on first run. Later launches
		// reuse it even if the Android id or MAC address changes.
		String hash = prefs.getString("androidid", null);

		if (hash == null) {
			// Derive a stable device id from the Android id and the Wi-Fi MAC address
			WifiManager wm = (WifiManager) instance
					.getSystemService(Context.WIFI_SERVICE);
			// Appending "" turns a null into the string "null", so hashCode cannot throw.
			String wlanMac = wm.getConnectionInfo().getMacAddress() + "";
			String androidId = Secure.getString(
					instance.getContentResolver(), Secure.ANDROID_ID)
					+ "";
			// The two 32-bit hash codes are widened to longs and become the UUID's most and least
			// significant bits.
			hash = new UUID(androidId.hashCode(), wlanMac.hashCode())
					.toString();

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("androidid", hash);
			editor.commit();
		}

		// The derived id is passed to SecureStore.open, and its result is forwarded under key 0.
		String prefix = SecureStore.open("bazokaconfig", hash);
		UiHelper.putMessage(0, prefix);

		String lang = "1";
		// Any language code containing "vi" gives "0" ("vi" gives "0", "en" gives "1").
		String slang = Locale.getDefault().getLanguage().toLowerCase();
		if (slang.indexOf("vi") >= 0)
			lang = "0";
		UiHelper.putMessage(4, lang);
		
		GcmBroadcastReceiver.loadToken();
		UiHelper.putMessage(2, getPackageName());
		UiHelper.putMessage(1, GcmBroadcastReceiver.TokenId +"");
		UiHelper.putMessage(20, getDeviceName());

		try {
			// If construction or setup throws, the activity still starts. billingReady then stays
			// false, so syncPurchases does nothing.
			billingClient = new BillingHelper(this, "");
			billingClient.startSetup(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Runs a task that runWhenReady stored before instance existed. Only the most recently
		// stored task is kept.
		if (pendingReadyTask != null) {
			pendingReadyTask.run();
		}

		ReferrerParser.parseReferrer();
		
		String params = getIntent().getStringExtra("params");
		if (params != null) {
			// The params extra reaches DelayedParamsTask one second after onCreate, through the
			// main-thread handler.
			handler.postDelayed(new DelayedParamsTask(this, params), 1000);
		}

	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new GameGLSurfaceView(this, this);
	}

	private static Runnable pendingReadyTask;

	/**
	 * Runs the task at once on the caller's thread when the activity exists. Otherwise it stores
	 * the task, replacing any task stored earlier.
	 */
	public static void runWhenReady(Runnable task) {
		if (instance != null) {
			task.run();
		} else {
			pendingReadyTask = task;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Purchase results go to the billing helper first and stop here if it handles them.
		if (requestCode == BillingHelper.REQUEST_PURCHASE && billingClient.handleActivityResult(requestCode, resultCode, data)) {
			return;
		}

		// Every other result reaches FacebookManager before the RESULT_OK check, so it also sees
		// cancelled results.
		FacebookManager.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// Starts cropping photoUri directly, with no copy step.
		case 997:
			this.startCrop();
			break;
		// Saves the bitmap from the "data" extra as a quality-90 JPEG in a timestamped
		// external-storage file, then posts that path to native code. Nothing is posted when the
		// result has no extras.
		case 998: {
			Runtime.getRuntime().gc();			
			this.cropOutputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg"));
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(this.cropOutputUri.getPath());
					photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						out.close();
					} catch (Throwable ignore) {
					}
				}
				photo.recycle();
				NativeHelper.putData(UiHelper.RESULT_IMAGE_PATH, this.cropOutputUri.getPath());
			}
		}
			break;
		// Copies the chosen content into photoUri in 100 KB chunks and crops it only if the copy
		// finished with at least one byte. An exception leaves pick false, so no crop starts.
		case 999: {
			InputStream in = null;
			FileOutputStream out = null;
			boolean pick = false;
			try {
				in = getContentResolver().openInputStream(data.getData());
				out = new FileOutputStream(photoUri.getPath());
				byte[] buffer = new byte[1024 * 100];
				int len = 0, total = 0;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
					total += len;
				}
				if (total <= 0) {
					Toast.makeText(instance, "Cannot download image", Toast.LENGTH_SHORT).show();
					pick = false;
					// The return still runs the finally block, so both streams are closed before
					// leaving.
					return;
				}
				pick = true;

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
					out.close();
				} catch (Exception e) {
				}
			}
			if (pick) {
				this.startCrop();
			}
		}
			break;
		// Decodes the cropped image from the "output" extra and re-encodes it to a new timestamped
		// file. If decoding fails, photo stays null and no path is posted.
		case Crop.REQUEST_CROP: {
			Runtime.getRuntime().gc();
			this.cropOutputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg"));
			Uri uri = data.getParcelableExtra("output");
			Bitmap photo = null;
			try {
				photo = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (photo != null) {
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(this.cropOutputUri.getPath());
					photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						out.close();
					} catch (Throwable ignore) {
					}
				}
				photo.recycle();
				System.out.println("finish crop: " + this.cropOutputUri.getPath());
				NativeHelper.putData(UiHelper.RESULT_IMAGE_PATH, this.cropOutputUri.getPath());
			}
		}
			break;
		}
	}

	/**
	 * While a popup is tracked, every key event is consumed. The popup's content view gets it
	 * first; if that view ignores a back-key release, the popup is dismissed.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean handled = false;
		if (popupWindows.size() > 0) {
			PopupWindow popup = popupWindows.get(0);
			if (!popup.getContentView().dispatchKeyEvent(event)) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_UP) {
					popup.dismiss();
				}
			}
			handled = true;
		}

		if (!handled) {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	/**
	 * Volume keys change the music stream and show the system volume UI. Every other key returns
	 * false without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		} else {
			return false;
		}
	}

	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
		// The flags are reapplied each time focus returns, for example after a dialog closes.
		if (hasFocus) {
			applyImmersiveMode();
		}
    }


	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dispose failures are ignored. Nulling the field makes onQueryInventoryFinished drop
		// results that arrive after destruction.
		if (billingClient != null) {
			try {
				billingClient.dispose();
			} catch (Exception ignore) {
			}
			billingClient = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkManager.deactivateApp();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared after running, so a stored task runs on only one resume.
		if (resumeTask != null) {
			resumeTask.run();
			resumeTask = null;
		}

		sdkManager.activateApp();

	}

	// Start in-app
	BillingHelper billingClient;
	/**
	 * Only onSetupFinished changes this.
	 */
	boolean billingReady = false;
	/**
	 * Keyed by order id, and the first Purchase seen for an id is kept. consumeOrder can only
	 * consume orders recorded here by an inventory query.
	 */
	private Hashtable<String, Purchase> ordersById = new Hashtable<String, Purchase>();

	/**
	 * Results arrive through onQueryInventoryFinished.
	 */
	public final void syncPurchases() {
		if (billingReady) {
			billingClient.queryInventory(this);
		}
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult result, Inventory items) {
		if (result.isSuccess() && billingClient != null) {
			ArrayList<Purchase> purchases = items.getAllPurchases();
			for (Purchase order : purchases) {
				if (order != null) {
					if (!ordersById.containsKey(order.getOrderId())) {
						ordersById.put(order.getOrderId(), order);
					}
					JSONObject json = new JSONObject();
					try {
						json.put("signature", order.getSignature());
						json.put("data", order.getOriginalJson());
						String[] info = order.getDeveloperPayload().split(",");
						json.put("uid", info[0]);
						json.put("moneytype", Integer.parseInt(info[1]));
						json.put("orderid", order.getOrderId());
						NativeHelper.putData(UiHelper.RESULT_PURCHASE, json.toString());
					} catch (JSONException | RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public final void onConsumeFinished(BillingResult result) {
		if (result.isSuccess()) {
			Toast.makeText(getApplicationContext(), "Consume success", Toast.LENGTH_SHORT).show();
			if (pendingPurchases.size() > 0) {
				Purchase order = pendingPurchases.remove(0);
				if (order != null) {
					try {
						billingClient.consume(order, this);
					} catch (Exception e) {
						pendingPurchases.add(order);
					}
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "Consume failure", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		if (result.isSuccess()) {
			billingReady = true;
		} else {
			billingReady = false;
		}
	}

	@Override
	public final void onPurchaseFinished(BillingResult result) {
		if (!result.isFailure()) {
			syncPurchases();
		}
	}
	
	// End in-app

	// Start add edit box dialog
	public final void addEditDialog(Cocos2dxEditBoxDialog dialog) {
		applyDialogImmersive(dialog);
		editDialogs.add(dialog);
	}
	
	/**
	 * Uses the activity's current uiVisibilityFlags so the dialog's system bars match the game.
	 */
	public final void applyDialogImmersive(Dialog dialog) {
		if (hasNoHardwareKeys()) {
			View decorView = dialog.getWindow().getDecorView();
			decorView.setSystemUiVisibility(uiVisibilityFlags);
			decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveListener(this, decorView));
		}
	}
	
	/**
	 * Walks backwards so that remove(i) never shifts an unvisited entry. Every entry is removed,
	 * whether showing or not.
	 */
	final void dismissEditDialogs() {
		for(int i=editDialogs.size()-1; i >= 0; i-- ) {
			Cocos2dxEditBoxDialog dialog = editDialogs.get(i);
			if(dialog.isShowing()) {
				dialog.closeKeyboard();
				dialog.dismiss();
			}
			editDialogs.remove(i);
		}
	}
	// end

	// Start persistent order
	private Handler handler = new Handler();
	/**
	 * Holds purchases whose consume call threw. onConsumeFinished retries them after a later
	 * successful consume.
	 */
	ArrayList<Purchase> pendingPurchases = new ArrayList<Purchase>();
	/**
	 * An id that no inventory query recorded is ignored.
	 */
	final void consumeOrder(String orderId) {
		Purchase findOrder = ordersById.get(orderId);
		if (findOrder != null) {
			try {
				billingClient.consume(findOrder, this);
			} catch (Exception e) {
				pendingPurchases.add(findOrder);
			}
		}
	}
	// End in-App

	// Start add edit box dialog
	ArrayList<Cocos2dxEditBoxDialog> editDialogs = new ArrayList<Cocos2dxEditBoxDialog>();

	// End

	// Start pick image
	Uri photoUri;
	private Uri cropOutputUri;
	Runnable pendingCropAction;

	/**
	 * Creates a new timestamped photoUri on each call. The copy branch writes to it and startCrop
	 * reads from it. ImageSourceListener handles the choice.
	 */
	public final void showImageSourceDialog() {
		photoUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ "/img"
				+ System.currentTimeMillis()
				+ ".jpg"));
		String[] sourceNames = new String[2];
		sourceNames[0] = "Take from camera";
		sourceNames[1] = "Select from gallery";
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.select_dialog_item, sourceNames);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter,new ImageSourceListener(this));
		android.app.AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	// Ends

	private void startCrop() {
		// On Lollipop and later, the Crop library writes into "cropped" in the cache directory,
		// and its result comes back as Crop.REQUEST_CROP. Earlier versions use the system crop
		// intent for a 1:1, 200×200 image returned as data.
		Runtime.getRuntime().gc();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
			Crop.of(this.photoUri, destination).r45().H8().start(this);

		} else {
			ArrayList<ChooserItem> chooserItems = new ArrayList<ChooserItem>();
			Intent intent = new Intent("com.android.camera.action.CROP");

			intent.setDataAndType(this.photoUri, "image/*");
			List<ResolveInfo> list = getPackageManager()
					.queryIntentActivities(intent, 0);
			int numApps = list.size();
			// With no app able to crop, a toast is shown and nothing is launched.
			if (numApps == 0) {
				Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
				return;
			}
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			// With a single app, the launch is stored in resumeTask and started on the next
			// resume rather than here.
			if (numApps == 1) {
				resumeTask = new ActivityLauncher(this, intent, list);
			} else {
				// With several apps, a dialog lists each app's label and icon.
				// CancelDeleteListener handles cancelling.
				Iterator<ResolveInfo> it = list.iterator();
				while (it.hasNext()) {
					ResolveInfo resolveInfo = it.next();

					ChooserItem item = new ChooserItem();
					item.label = getPackageManager().getApplicationLabel(
							resolveInfo.activityInfo.applicationInfo);
					item.icon = getPackageManager().getApplicationIcon(
							resolveInfo.activityInfo.applicationInfo);
					// Each item gets its own copy of the intent, so setting its component does not
					// change the base intent or the other items.
					item.intent = new Intent(intent);
					item.intent
							.setComponent(new ComponentName(
									resolveInfo.activityInfo.packageName,
									resolveInfo.activityInfo.name));
					chooserItems.add(item);
				}
				CropAppAdapter chooserAdapter = new CropAppAdapter(
						getApplicationContext(), chooserItems);
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
						this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(chooserAdapter,
						new ChooserClickListener(this,chooserItems));
				builder.setOnCancelListener(
						new CancelDeleteListener(this));
				builder.create().show();
			}
		}
	}
}
