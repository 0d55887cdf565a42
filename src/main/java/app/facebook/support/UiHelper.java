/*
 * Static UI helpers for GameActivity.instance: sharing an image through the media store, a
 * full-screen web dialog, a date picker, the clipboard, a network check, and posting int or string
 * calls onto the UI thread. The RESULT_ and ERROR_CODE_ constants are the tags that results are
 * stored under with NativeHelper.putData. A shared table maps integer keys to message strings.
 * Every method except putMessage and getMessage needs GameActivity.instance set before it is
 * called.
 */
package app.facebook.support;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.smg.game.bazoka.R;

import java.io.OutputStream;
import java.util.Calendar;
import java.util.Hashtable;

public final class UiHelper {
	/**
	 * Each code is a distinct negative number from -1011 to -1032, and the receiver tells result
	 * kinds apart by these values.
	 */
	public static 	int RESULT_IMAGE_PATH 	= -1011;
	public static 	int RESULT_EMPTY  		= -1012;
	public static  	int RESULT_JSON			= -1013;
	public static 	int RESULT_PUSH_TOKEN 	= -1014;
	public static 	int RESULT_FLAG	    	= -1015;
	public static 	int RESULT_LAUNCH_PARAMS 	= -1016;
	public static 	int RESULT_PURCHASE 	= -1017;
	public static 	int RESULT_DATE 	= -1018;
	public static 	int RESULT_LOCATION 	= -1019;
	public static 	int RESULT_TEXT_CHANGE 	= -1020;
	public static 	int RESULT_STRING   	= -1021;
	public static 	int ERROR_CODE_1022 	= -1022;
	public static 	int ERROR_CODE_1023 	= -1023;
	public static 	int ERROR_CODE_1024 	= -1024;
	public static 	int ERROR_CODE_1025 	= -1025;
	public static 	int ERROR_CODE_1026 	= -1026;
	public static 	int ERROR_CODE_1027 	= -1027;
	public static 	int ERROR_CODE_1028 	= -1028;
	public static 	int ERROR_CODE_1029 	= -1029;
	public static 	int ERROR_CODE_1030 	= -1030;
	public static 	int ERROR_CODE_1031 	= -1031;
	public static 	int RESULT_ARRAY   		= -1032;
	
	/**
	 * Filled by putMessage and read by getMessage, and each Hashtable call is synchronized. A
	 * repeated key replaces the earlier message, and a null message makes put throw
	 * NullPointerException.
	 */
	private static Hashtable<Integer,String> messages = new Hashtable<>(); 
	
	public UiHelper()
	{}
	
	public static void shareImage(String imagePath)
	{
		final 	BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the dimensions into outWidth and outHeight, without
				// allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				
		int 	inSampleSize = 1;
				
		// The smaller of the rounded height/480 and width/800 ratios becomes the sample size. For
		// 1080 high and 1920 wide that is round(2.25)=2 and round(2.4)=2, so 2. A ratio that
		// rounds to 0 gives 0, which BitmapFactory treats like 1.
		if (options.outHeight > 480 || options.outWidth > 800) 
		{
			final int heightRatio = Math.round((float) options.outHeight / 480);
			final int widthRatio  = Math.round((float) options.outWidth  / 800);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		options.inSampleSize 	   = inSampleSize;
		options.inJustDecodeBounds = false;
		
		final Bitmap  decodedImage = BitmapFactory.decodeFile(imagePath, options);
		// A missing or undecodable file shares nothing.
		if (decodedImage == null)
		{
			return;
		}
		final Intent  shareIntent   = new Intent(Intent.ACTION_SEND);
		
		shareIntent.setType("image/jpeg");

		final ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// Creates an empty media-store image entry, then writes the JPEG to its uri and shares
		// that uri.
		final Uri uri = GameActivity.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		
		try {
		    OutputStream  outStream = GameActivity.instance.getContentResolver().openOutputStream(uri);
		    decodedImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		    outStream.close();
		} 
		catch (Exception e) {
		    System.err.println(e.toString());
		    // A failed write shares nothing.
		    decodedImage.recycle();
		    return;
		}
		
		// Only the uri is shared, so the bitmap can be recycled before the chooser opens.
		decodedImage.recycle();
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		GameActivity.instance.startActivity(Intent.createChooser(shareIntent, "Share Image"));	  
	}
	
	static void showWebDialog(String title, String url, String html)
	{
		// An empty html loads url behind a spinning loading indicator. Otherwise html is shown
		// directly with the indicator hidden. html must not be null.
		View 	dialogView = GameActivity.instance.getLayoutInflater().inflate(R.layout.bz_0, null);
		Dialog 	dialog     = new FullscreenDialog(GameActivity.instance, dialogView);
		GameActivity.instance.applyDialogImmersive(dialog);
		
		WebView webView = dialogView.findViewById(R.id.content);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		
		// Half the indicator's layout width is the rotation pivot in pixels. For a width of 80, it
		// spins about (40, 40).
		int 	width 			= dialogView.findViewById(R.id.loading_process).getLayoutParams().width;
		View 	loadingProcess 	= dialogView.findViewById(R.id.loading_process);
		View 	loadingBg 		= dialogView.findViewById(R.id.loading_bg);
		webView.setWebViewClient(new LoadingWebViewClient(loadingBg, loadingProcess));
		
		if (html.length() == 0)
		{
			// spin the loading indicator while the page loads
			Animation animation = new RotateAnimation(0.0F, 3600.0F, width / 2, width / 2);
			// 3600 degrees over 20 seconds is ten turns at 180 degrees per second. The default
			// repeat count of zero stops it after that.
			animation.setDuration(20000L);
			animation.setInterpolator(new LinearInterpolator());
			loadingProcess.startAnimation(animation);
			webView.loadUrl(url);
		}
		else
		{
			loadingProcess.setVisibility(View.GONE);
			// white text would be unreadable on the dialog background
			webView.loadDataWithBaseURL(null,
					html.replace("{ color: #ffffff !important; }", "{ color: #000000 !important; }"), "text/html",
					"UTF-8", null);
		}
		
		// The back listener gets the WebView as well as the dialog, while the close listener gets
		// only the dialog.
		dialog.show();
		dialogView.findViewById(R.id.back).setOnClickListener(new WebBackClickListener(webView, dialog));
		dialogView.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(dialog));
		((TextView) dialogView.findViewById(R.id.title)).setText(title);
		((TextView) dialogView.findViewById(R.id.title)).setSelected(true);
	}
	
	/**
	 * runOnUiThread runs the task at once if the caller is already on the UI thread. Otherwise it
	 * queues the task and returns.
	 */
	public static void postToUiInts(final int method, final int param1, final int param2)
	{		
		GameActivity.instance.runOnUiThread(new IntArgUiTask(method, param1, param2));
	}
	
	// expects day, month and year separated by '/' or '-'
	static void showDatePicker(String date)
	{
		// The separator is '/' when the string contains one, and '-' otherwise. DateSetListener
		// gets the same separator.
		String separator;
		if (date.indexOf('/') == -1)
		{
			separator = "-";
		}
		else
		{
			separator = "/";
		}
		
		String[] parts = date.split(separator);
		int day;
		int month;
		int year;
		// Anything but exactly three parts falls back to today. A non-numeric part makes parseInt
		// throw NumberFormatException. Calendar months start at 0, hence the subtraction.
		if (parts != null && parts.length == 3)
		{
			day   = Integer.parseInt(parts[0]);
			month = Integer.parseInt(parts[1]) - 1;
			year  = Integer.parseInt(parts[2]);
		}
		else
		{
			day   = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			month = Calendar.getInstance().get(Calendar.MONTH);
			year  = Calendar.getInstance().get(Calendar.YEAR);
		}
		new DatePickerDialog(GameActivity.instance, new DateSetListener(separator), year, month, day).show();
	}
	
	/**
	 * This is the same UI-thread hand-off as postToUiInts, with ActionRunnable carrying three
	 * strings.
	 */
	public static void postToUiStrings(final int method, final String param1,
								   	   final String param2, final String param3)
	{	
		GameActivity.instance.runOnUiThread(new ActionRunnable(method, param1, param2, param3));
	}
	
	public static void putMessage(final int key, final String message)
	{
		messages.put(key, message);
	}

    public static boolean isNetworkAvailable() 
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) GameActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as available. No active network gives false.
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()) return true;
        
        return false;
    }

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(String text)
	{
		// Below Honeycomb, the older text-only clipboard is used. From Honeycomb on, a ClipData
		// labelled "Copied Text" is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			ClipboardManager clipboard = (ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		else
		{
			android.content.ClipboardManager 
			clipboard = (android.content.ClipboardManager) GameActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
		}
	}

	public static String getMessage(int key)
	{
		// An unknown key gives an empty string rather than null.
		return messages.containsKey(key) ? messages.get(key) : "";
	}
}
