/*
 * Runs one UI or platform action picked by an integer code, with up to three strings whose meaning
 * depends on that code. run() switches on the code and either hands off to the shared
 * GameActivity.instance, UiHelper, FacebookManager and other helpers, or builds and starts an
 * Android intent itself. Any exception raised inside is caught and printed, so a failing action
 * never escapes run. A code with no matching case does nothing.
 */
package app.facebook.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.Toast;

final class ActionRunnable implements Runnable {
    /**
     * Stores the arguments without checking them; codes that dereference a null string fail into
     * the catch at the end of run.
     */
    ActionRunnable(int action, String target, String subject, String body) {
        this.action = action;
        this.target = target;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public final void run() {
        try {
            switch (action) {
                // Passes target on to the date picker helper.
                case -1033:
                    UiHelper.showDatePicker(target);
                    break;
                case 5:
                    GameActivity.instance.syncPurchases();
                    break;
                case 6: {
                    // Target must be a full URI; the system chooses the app that opens it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                    GameActivity.instance.startActivity(intent);
                    break;
                }
                case 7: {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Opens the dialer prefilled with the number; the call is not placed.
                    callIntent.setData(Uri.parse("tel:" + target));
                    GameActivity.instance.startActivity(callIntent);
                    break;
                }
                case 8:
                    GameActivity.instance.dismissEditDialogs();
                    break;
                case 9:
                    // Both the number in target and the message text in subject are required; if
                    // either is null, nothing happens.
                    if (target != null && subject != null) {
                        try {
                            Context context = GameActivity.instance;
                            // On KitKat and later, an smsto URI with the encoded number is sent to
                            // the default SMS app when there is one. Older versions fall back to
                            // the MMS-SMS content type with an address extra.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
                                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(target)));
                                sendIntent.putExtra("sms_body", subject);
                                if (defaultSmsPackageName != null) {
                                    sendIntent.setPackage(defaultSmsPackageName);
                                }
                                context.startActivity(sendIntent);
                            } else {
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                sendIntent.setType("vnd.android-dir/mms-sms");
                                sendIntent.putExtra("address", target);
                                sendIntent.putExtra("sms_body", subject);
                                context.startActivity(sendIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 10:
                    GameActivity.instance.showImageSourceDialog();
                    break;
                case 11:
                    UiHelper.showWebDialog(target, subject, body);
                    break;
                case 12:
                    FacebookManager.getInstance().login();
                    break;
                case 13:
                    FacebookManager.getInstance().logout();
                    break;
                case 16:
                    // An empty or null target shares the body text through Facebook; otherwise
                    // target is treated as an image and passed to the share helper.
                    if (TextUtils.isEmpty(target)) {
                        FacebookManager.getInstance().share(body);
                    } else {
                        UiHelper.shareImage(target);
                    }
                    break;
                case 17: {
                    // Target holds recipients separated by semicolons, so "a@x;b@y" gives two
                    // addresses in EXTRA_EMAIL.
                    String[] to = target.split(";");
                    Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to != null ? to : new String[0]);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                    try {
                        // The chooser lets the user pick a mail app; if no activity can take it, a
                        // short toast is shown instead of failing silently.
                        GameActivity.instance.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(GameActivity.instance, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 18:
                    GameActivity.instance.consumeOrder(target);
                    break;
                case 19: {
                    GameActivity activity = GameActivity.instance;
                    // Purchase payload is "target,body"
                    if (activity.billingReady) {
                        try {
                            // Subject goes in as the second argument, and errors from the purchase
                            // flow are only printed.
                            activity.billingClient.launchPurchaseFlow(activity, subject, activity, target + "," + body);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 21:
                    // Passes null to invite, whereas code 39 passes target.
                    FacebookManager.getInstance().invite(null);
                    break;
                case 24:
                    UiHelper.shareImage(target);
                    break;
                case 25:
                    GameActivity.preload();
                    break;
                case 26:
                    // Always throws; the outer catch prints the trace and run returns normally.
                    throw new IllegalArgumentException();
                case 27: {
                    target.length();
                    break;
                }
                case 29:
                    NativeEditText.hide();
                    break;
                case 30:
                    GameActivity activity = GameActivity.instance;
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // Criteria for selecting the location provider
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    criteria.setCostAllowed(false);
                    // Passing false lets a disabled provider be chosen, which is why the last
                    // branch opens location settings.
                    String provider = locationManager.getBestProvider(criteria, false);
                    Location location = locationManager.getLastKnownLocation(provider);
                    LocationListener listener = new LocationUpdater(activity);
                    // Order matters: an enabled network provider wins and gets updates every 10000
                    // ms or 5 m. Otherwise a cached fix is handed to the listener once. Failing
                    // both, the user is sent to settings and updates are requested on the chosen
                    // provider every 5000 ms or 10 m.
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 5, listener);
                    } else if (location != null) {
                        listener.onLocationChanged(location);
                    } else {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        locationManager.requestLocationUpdates(provider, 5000, 10, listener);
                    }
                    break;
                case 31:
                    // The worker runs on its own new thread, so this call returns at once.
                    new Thread(new BackgroundWorker(GameActivity.instance)).start();
                    break;
                case 32:
                    // Same handling as code 11.
                    UiHelper.showWebDialog(target, subject, body);
                    break;
                case 33:
                    UiHelper.copyToClipboard(target);
                    break;
                case 34:
                    ToastHelper.showToast(target, subject);
                    break;
                case 37: {
                    GameActivity context = GameActivity.instance;
                    Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    try {
                        context.startActivity(marketIntent);
                    } catch (ActivityNotFoundException anfe) {

                    }
                    break;
                }
                case 38:
                    FacebookManager.getInstance().inviteFriends();
                    break;
                case 39:
                    FacebookManager.getInstance().invite(target);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the case in run; the three strings are read differently per case, for example target
     * as a URI, phone number, recipient list or image.
     */
    final int action;
    final String target;
    final String subject;
    final String body;
}
