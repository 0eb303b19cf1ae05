/*
 * Drives the app's activities by hand under Robolectric. Every public action goes through act,
 * which records the toast count, runs the user's step and settles by advancing the main looper in
 * 50 ms slices. Each slice calls follow, which turns the starts the app logged into
 * ActivityControllers on the stack, tears down finished ones and resumes the one below with any
 * result owed to it. show renders the screen as text and sets busy when a loader is visible;
 * settle relies on both that flag and the text repeating. find, show and png all read the same
 * stack and dialog list, so they see the state left by the last settle.
 */
package com.belteren.responder.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.wang.avi.AVLoadingIndicatorView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

/**
 * Does a phone's part for the app under Robolectric: starts declared activities, keeps the stack of
 * the activities the app starts and finishes, runs the main looper while replies arrive, acts as the
 * user and tells what the screen shows. Every action ends by settling: until the screen has not
 * changed for a moment and no loading indicator shows (at most 5 s).
 */
public class Phone {
    /**
     * One slice of both looper time and wall time, in milliseconds: settle's 300 ms quiet window
     * is six unchanged slices and its 5000 ms cap is 100 slices.
     */
    private static final long STEP = 50;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Bottom to top. Only the last controller is resumed; the ones beneath were paused and stopped
     * by open.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents whose component is null or in another package. open records them instead of starting
     * them, and nothing ever clears the list.
     */
    private final List<Intent> outside = new ArrayList<>();
    /**
     * Keyed by the activity that was started for a result. follow removes the entry when that
     * activity finishes and delivers its result to the one below.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * The request already answered, so pendingPermissions stops reporting it while the shadow
     * still returns it as the last one.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Reset at the start of each show and set by describe, so it reflects only the latest
     * rendering.
     */
    private boolean busy;
    /**
     * Toast count when the current action began; toast() reports a text only once the count has
     * grown past it.
     */
    private int toasts;

    /** Starts the launcher activity (name null) or the declared activity with that (simple or full) class name. */
    public Activity start(String name) throws Exception {
        Intent intent = null;
        PackageManager pm = app.getPackageManager();
        // With a name, every declared activity is scanned without stopping, so the last one whose
        // name equals it or ends with "." plus it wins. This lets a simple name match a full class
        // name.
        if (name == null) intent = pm.getLaunchIntentForPackage(app.getPackageName());
        else for (ActivityInfo a : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
            if (a.name.equals(name) || a.name.endsWith("." + name)) intent = new Intent().setClassName(app, a.name);
        if (intent == null) throw new IllegalArgumentException("no declared activity " + name);
        // Copied into an effectively final local so the lambda can use it.
        Intent started = intent;
        // open runs inside act, so the new activity has settled before it is returned.
        act(() -> open(started));
        return activity();
    }

    /** The activity on top, null once the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The open dialog of the current activity, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanned from the most recently shown. An ownerless dialog counts as the current
        // screen's; one owned by an activity lower on the stack is ignored.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == activity())) return d;
        }
        return null;
    }

    /** The last toast shown since the last action began, or null. */
    public String toast() {
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** Intents for outside the app (links opened in a browser). */
    public List<Intent> outside() {
        return outside;
    }

    /** Addresses of the downloads requested through DownloadManager. */
    public List<Uri> downloads() {
        ShadowDownloadManager m = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        List<Uri> uris = new ArrayList<>();
        // One Uri per request id, taking ids from 0 up to the request count minus one.
        for (long id = 0; id < m.getRequestCount(); id++) uris.add(shadowOf(m.getRequest(id)).getUri());
        return uris;
    }

    /** Does what a user does, then settles. */
    private void act(Runnable action) {
        // Taken before the action so toasts from earlier actions are not reported as new.
        toasts = ShadowToast.shownToastCount();
        action.run();
        settle();
    }

    /** Runs the main looper while the app works, until the screen is quiet (at most 5 s). */
    public void settle() {
        String last = null;
        for (long t = 0, quiet = 0; t < 5000 && quiet < 300; t += STEP) {
            step();
            String now = show();
            // Example: if show returns the same text for six slices with no loader showing, quiet
            // reaches 300 and the loop stops after about 300 ms. Any change or visible loader
            // resets quiet to 0, and the loop gives up at 5000 ms regardless.
            quiet = now.equals(last) && !busy ? quiet + STEP : 0;
            last = now;
        }
    }

    /** Lets that much time pass, then settles. */
    public void waitFor(double seconds) {
        // Example: 1.5 seconds is 30 slices, each advancing the looper and sleeping, before the
        // usual settle.
        for (long t = 0; t < seconds * 1000; t += STEP) step();
        settle();
    }

    /**
     * Advances the looper's clock by one slice and follows activity changes. It then sleeps the
     * same time in real time so replies on other threads have time to arrive and post back.
     */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        follow();
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the activities the app started and takes off those that finished. */
    private void follow() {
        // Takes each start the application logged in turn until none is left.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // the same start with its request code (-1: no result wanted); both lists are taken from the end,
            // and a start from another thread (the splash's timer) logs the second a moment after the first
            ShadowActivity.IntentForResult started = null;
            // Polls the top activity for up to 1000 tries of about 1 ms each. With an empty stack
            // there is no activity to ask, and the code stays -1.
            for (int t = 0; !stack.isEmpty() && started == null && t < 1000; t++) {
                if (t > 0) LockSupport.parkNanos(1_000_000);
                started = shadowOf(activity()).getNextStartedActivityForResult();
            }
            int code = started == null ? -1 : started.requestCode;
            int size = stack.size();
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) open(i); // that one shows as the pending request
            // The code is kept only when open really pushed an activity, so an outside intent
            // never gets one; it is keyed by the new top.
            if (code >= 0 && stack.size() > size) requestCodes.put(activity(), code);
        }
        // Captured before removals so the code below can tell whether the activity that was
        // resumed itself finished.
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Walking from the top down keeps the remaining indices valid while removing.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            if (c == top) c.pause().stop(); // the others are stopped already
            c.destroy();
            stack.remove(i);
        }
        // Only when the top itself finished is the new top restarted and resumed. A finished
        // activity beneath an unfinished top is removed without touching the top.
        if (top != null && top.get().isFinishing() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart();
            Integer code = requestCodes.remove(top.get()); // a result goes back to the activity below
            if (code != null)
                shadowOf(below.get()).callOnActivityResult(code, shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            // The result is delivered before resume, the order in which the platform calls
            // onActivityResult and onResume.
            below.resume();
        }
    }

    /**
     * Pushes a fully set-up activity for an intent into this package; anything else is only
     * recorded in outside.
     */
    private void open(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) // the last of that class and all above it go
            for (int i = stack.size() - 1; i >= 0; i--)
                if (stack.get(i).get().getClass().getName().equals(c.getClassName())) {
                    // These are only marked finishing here; follow takes them off the stack on its
                    // next pass.
                    for (int j = i; j < stack.size(); j++) stack.get(j).get().finish();
                    break;
                }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The old top is paused before the new one is set up and stopped after it, the platform's
        // order when an activity starts on top of another.
        if (below != null) below.pause();
        try {
            // setup drives the new activity through create, start and resume. A component naming
            // no loadable class is rethrown unchecked.
            stack.add(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (below != null) below.stop();
    }

    /**
     * The view a user means by key: an id entry name, a text, a hint or a description, in the open
     * dialog first; "key#n" takes the n-th match (from 1).
     */
    public View find(String key) {
        // Example: "Save#2" gives n = 2 and key "Save"; a key without a trailing "#" and digits
        // takes the first match.
        int n = 1;
        if (key.matches(".*#\\d+")) {
            n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
        }
        List<View> views = new ArrayList<>();
        // Dialog views are listed before the activity's, so a key found in both resolves to the
        // dialog.
        if (dialog() != null) views.addAll(views(dialog().getWindow().getDecorView()));
        if (activity() != null) views.addAll(views(activity().getWindow().getDecorView()));
        // Id entry names must match exactly; text, hint and description match ignoring case and
        // surrounding spaces. Each matching view lowers n, and the one that brings it to zero is
        // returned.
        for (View v : views)
            if ((key.equals(idName(v)) || matches(key, v instanceof TextView ? ((TextView) v).getText() : null)
                    || matches(key, v instanceof TextView ? ((TextView) v).getHint() : null)
                    || matches(key, v.getContentDescription())) && --n == 0) return v;
        throw new IllegalArgumentException("no view " + key);
    }

    /**
     * Null never matches; otherwise the trimmed text must equal the key ignoring case.
     */
    private static boolean matches(String key, CharSequence s) {
        return s != null && key.equalsIgnoreCase(s.toString().trim());
    }

    /** Taps the view, or the nearest ancestor that takes taps (a list row's item click included). */
    public void tap(String key) {
        View v = find(key);
        act(() -> {
            // The clickable check comes first, so a clickable row child gets its own click rather
            // than the list's item click. If the root is reached with nothing clickable, the found
            // view itself is passed to checkedPerformClick.
            for (View p = v; ; p = (View) p.getParent()) {
                if (p.isClickable() || !(p.getParent() instanceof View)) {
                    shadowOf(p.isClickable() ? p : v).checkedPerformClick();
                    return;
                }
                if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    int pos = list.getPositionForView(p);
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                    return;
                }
            }
        });
    }

    /**
     * Replaces the whole text in one setText, not key by key, and settles afterwards.
     */
    public void type(String key, String text) {
        TextView v = (TextView) find(key);
        act(() -> {
            CharSequence error = v.getError();
            v.setText(text);
            // The error is cleared only while it is the same object as before, so an error the app
            // set in reaction to the new text stays shown.
            if (error != null && v.getError() == error) v.setError(null); // typing clears a shown error, as on a phone
        });
    }

    /** Selects the spinner item showing that text. */
    public void choose(String key, String item) {
        Spinner s = (Spinner) find(key);
        for (int i = 0; i < s.getCount(); i++)
            if (matches(item, text(s.getAdapter().getView(i, null, s)))) {
                int pos = i;
                act(() -> s.setSelection(pos));
                return;
            }
        throw new IllegalArgumentException("no item " + item);
    }

    /** Sets the date of the open date picker (month 1..12) and confirms it. */
    public void date(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) dialog();
        act(() -> {
            // The dialog counts months from 0, so 3 becomes 2.
            d.updateDate(year, month - 1, day);
            // Confirming through the positive button lets the dialog's date-set listener run as it
            // would for a user.
            shadowOf(d.getButton(Dialog.BUTTON_POSITIVE)).checkedPerformClick();
        });
    }

    /** Presses a button of the open dialog. */
    public void button(String text) {
        // Only checks that a dialog is open. tap's find still searches the dialog first and then
        // the activity beneath it.
        if (dialog() == null) throw new IllegalStateException("no dialog open");
        tap(text);
    }

    /**
     * Sends back to the open dialog if there is one, otherwise to the top activity, so it needs an
     * activity still open.
     */
    public void back() {
        act(() -> {
            if (dialog() != null) dialog().onBackPressed();
            else activity().onBackPressed();
        });
    }

    /** Chooses the options-menu item with that title or id entry name. */
    public void menu(String key) {
        // Titles match loosely and id entry names exactly, and the first match wins. Selection
        // goes through onMenuItemSelected with the options-panel feature, as for a tapped options
        // item.
        for (MenuItem item : menuItems())
            if (matches(key, item.getTitle()) || key.equals(idName(item.getItemId()))) {
                act(() -> activity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
                return;
            }
        throw new IllegalArgumentException("no menu item " + key);
    }

    /**
     * Builds a fresh menu through the activity's create and prepare callbacks on every call, and
     * show calls it every slice. If either callback returns false the list is empty; hidden items
     * are left out.
     */
    private List<MenuItem> menuItems() {
        List<MenuItem> items = new ArrayList<>();
        RoboMenu menu = new RoboMenu(activity());
        if (activity().onCreateOptionsMenu(menu) && activity().onPrepareOptionsMenu(menu))
            for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) items.add(menu.getItem(i));
        return items;
    }

    /** Answers the current activity's pending runtime-permission request. */
    public void permissions(boolean grant) {
        ShadowActivity.PermissionsRequest r = pendingPermissions();
        if (r == null) throw new IllegalStateException("no permission request");
        // Marked before the callback runs so the same request no longer shows as pending, even
        // though the shadow keeps returning it.
        answered = r;
        // One result per requested permission, all with the same value.
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On grant the permissions are also given to the application so later permission checks
        // see them; a denial leaves that state as it was.
        if (grant) shadowOf(app).grantPermissions(r.requestedPermissions);
        act(() -> activity().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results));
    }

    private ShadowActivity.PermissionsRequest pendingPermissions() {
        // A request stays pending until it is the one answered; a new request object from the app
        // makes it pending again.
        ShadowActivity.PermissionsRequest r = activity() == null ? null : shadowOf(activity()).getLastRequestedPermission();
        return r == answered ? null : r;
    }

    /**
     * Turns the phone's network on or off and tells the app with the sticky CONNECTIVITY_ACTION, as the
     * system does (a receiver registered later gets it too).
     */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi-type network info, marked available either way and connected only when on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
        act(() -> app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    /** Scrolls the view down by its height. */
    public void scroll(String key) {
        View v = find(key);
        // Uses the view's height at the moment of the call as the distance.
        act(() -> v.scrollBy(0, v.getHeight()));
    }

    /** The markers of the map on the current screen. */
    public List<Marker> markers() {
        return map().getMarkers();
    }

    /** Opens the info window of marker n (from 1). */
    public void info(int n) {
        // n counts from 1; an out-of-range n throws from the list before any action runs.
        Marker m = markers().get(n - 1);
        act(m::showInfoWindow);
    }

    /** Taps the info window of marker n (from 1); open it first. */
    public void clickInfo(int n) {
        Marker m = markers().get(n - 1);
        // The map is looked up again inside the action, after the markers were read.
        act(() -> map().clickInfoWindow(m));
    }

    /** The screen's map; where there are several, the one with markers. */
    private GoogleMap map() {
        GoogleMap map = null;
        // Needs a FragmentActivity. A later map fragment replaces an earlier choice only if it has
        // markers, so with several maps the last one with markers wins, else the first.
        for (Fragment f : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments())
            if (f instanceof SupportMapFragment && (map == null || !((SupportMapFragment) f).getMap().getMarkers().isEmpty()))
                map = ((SupportMapFragment) f).getMap();
        if (map == null) throw new IllegalStateException("no map on this screen");
        return map;
    }

    /** What a user sees: the activity, its views in order, the open dialog, the last toast and what left the app. */
    public String show() {
        // settle reads busy right after each call, so it must start false here and be raised only
        // by describe.
        busy = false;
        StringBuilder s = new StringBuilder("activity: ");
        Activity a = activity();
        s.append(a == null ? "none (the app has closed)" : a.getClass().getSimpleName()).append('\n');
        if (a != null) describe(a.getWindow().getDecorView(), s);
        Dialog d = dialog();
        if (d != null) {
            s.append("dialog:\n");
            describe(d.getWindow().getDecorView(), s);
        }
        List<MenuItem> menu = a == null ? new ArrayList<>() : menuItems();
        // The "menu:" label goes only before the first item. Example: two items give "menu: [A]
        // [B]".
        for (MenuItem item : menu) s.append(item == menu.get(0) ? "menu:" : "").append(" [").append(item.getTitle()).append(']');
        if (!menu.isEmpty()) s.append('\n');
        if (pendingPermissions() != null)
            s.append("permission request: ").append(Arrays.toString(pendingPermissions().requestedPermissions)).append('\n');
        if (toast() != null) s.append("toast: ").append(toast()).append('\n');
        // Outside intents and downloads build up over the whole session and are listed every time.
        for (Intent i : outside) s.append("opened outside: ").append(i.getAction()).append(' ').append(i.getData()).append('\n');
        for (Uri u : downloads()) s.append("download requested: ").append(u).append('\n');
        return s.toString();
    }

    /**
     * Writes one indented line per shown view worth naming: its id entry name, its class name
     * without "AppCompat", and a state. List children are preceded by a row header.
     */
    private void describe(View root, StringBuilder s) {
        for (View v : views(root)) {
            String id = idName(v), line = "";
            // Rows are numbered from 1. A child with no adapter position gets -1 from either list
            // type, which prints as row 0.
            if (v.getParent() instanceof RecyclerView)
                s.append("  -- row ").append(((RecyclerView) v.getParent()).getChildAdapterPosition(v) + 1).append('\n');
            if (v.getParent() instanceof AdapterView)
                s.append("  -- row ").append(((AdapterView<?>) v.getParent()).getPositionForView(v) + 1).append('\n');
            // Checked before the other kinds. It raises busy, so settle keeps waiting while any
            // loader is shown.
            if (v instanceof AVLoadingIndicatorView || v instanceof ProgressBar) {
                line = " loading";
                busy = true;
            } else if (v instanceof Spinner) {
                Spinner sp = (Spinner) v;
                List<String> items = new ArrayList<>();
                for (int i = 0; i < sp.getCount(); i++) items.add(text(sp.getAdapter().getView(i, null, sp)));
                // Example: a spinner with items A and B showing B prints "B" of [A, B].
                line = " \"" + text(sp.getSelectedView()) + "\" of " + items;
            } else if (v instanceof DatePicker) {
                DatePicker p = (DatePicker) v;
                // The picker's months count from 0, so month 2 prints as 03.
                line = String.format(" %d-%02d-%02d", p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
            } else if (v instanceof TextView) {
                TextView t = (TextView) v;
                // A text view with no text, no id and no hint is left out entirely.
                if (t.getText().length() == 0 && id == null && t.getHint() == null) continue;
                if (v instanceof CompoundButton) line = ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
                // Compound buttons get a check mark before their text; an empty text with a hint
                // prints the hint instead.
                line += t.getText().length() == 0 && t.getHint() != null ? " (hint \"" + t.getHint() + "\")" : " \"" + t.getText() + "\"";
                if (t.getError() != null) line += " error \"" + t.getError() + "\"";
            } else if (v instanceof RecyclerView) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
                line = " (" + (adapter == null ? 0 : adapter.getItemCount()) + " rows)";
            } else if (v instanceof AdapterView) line = " (" + ((AdapterView<?>) v).getCount() + " rows)";
            else if (!v.isClickable() && (id == null && !(v instanceof ImageView) || v instanceof ViewGroup
                    || v.getClass() == View.class || v instanceof Space)) continue;
            // Dropping "AppCompat" makes an AppCompatButton print as Button.
            s.append("  ").append(id == null ? "" : id + ": ").append(v.getClass().getSimpleName().replace("AppCompat", ""))
                    .append(line).append('\n');
        }
    }

    /** The shown views under root, top to bottom; a spinner's or date picker's insides are left out. */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        // A view that is not shown removes its whole subtree.
        if (!root.isShown()) return out;
        out.add(root);
        if (root instanceof ViewGroup && !(root instanceof Spinner) && !(root instanceof DatePicker)) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) children.add(((ViewGroup) root).getChildAt(i));
            // The sort is stable, so children with equal tops keep their child order.
            children.sort(Comparator.comparingInt(View::getTop)); // top to bottom, as seen
            for (View c : children) out.addAll(views(c));
        }
        return out;
    }

    /**
     * A text view gives its own text. A group gives its children's non-empty texts, depth first,
     * joined by single spaces. Any other view gives an empty string.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) s.append(s.length() > 0 ? " " : "").append(t);
        }
        return s.toString();
    }

    private String idName(View v) {
        return idName(v.getId());
    }

    /**
     * Entry names only, without package or type. An id with no resource entry gives null through
     * the caught exception.
     */
    private String idName(int id) {
        try {
            return id == View.NO_ID ? null : app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves a PNG of the screen, an open dialog drawn over it. */
    public void png(File file) throws Exception {
        // Needs an open activity; the bitmap takes the decor view's laid-out size.
        View root = activity().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View w = d.getWindow().getDecorView();
            // The screen is dimmed with this colour, then the dialog is drawn centred over it.
            c.drawColor(0x99000000);
            // Example: a 1080-pixel-wide screen and a 900-pixel dialog shift the dialog 90 pixels
            // right.
            c.translate((b.getWidth() - w.getWidth()) / 2f, (b.getHeight() - w.getHeight()) / 2f);
            w.draw(c);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
