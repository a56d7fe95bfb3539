/*
 * Shared base for the Robolectric cases. When the class initializes it starts one StubServer and
 * publishes its URL in the "dallerio.server" system property, so every subclass runs against that
 * server. Before each case the server is reset and the default EventBus is dropped. The helpers
 * then drive screens as a user would: they launch activities from the intents that earlier screens
 * started, type into fields, click list and recycler rows, and poll the main looper until
 * asynchronous answers arrive. logIn writes the seeded user straight into the "userInfo"
 * preferences, so a case can begin logged in without passing through the login screen.
 */
package com.dallerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.server.StubServer;
import com.dallerio.view.WheelView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/** Runs the replacement server once per JVM and points the app at it (before Constant is read). */
public abstract class AppTestSupport {

    public static final StubServer SERVER = startServer();

    /** The phone of the seeded user 10001. */
    public static final String PHONE = "13800138000";

    private static StubServer startServer() {
        StubServer server = StubServer.start(0);
        // The property carries whatever address url() reports for the started server, so the app
        // reaches that server and not a fixed address.
        System.setProperty("dallerio.server", server.url());
        return server;
    }

    /** Each case starts as a new install would: seeded server, no subscribers left by earlier cases. */
    @Before
    public void freshState() throws Exception {
        SERVER.reset();
        // Clearing EventBus's static defaultInstance makes the next EventBus.getDefault() build a
        // fresh bus, so subscribers that activities of an earlier case registered never receive
        // this case's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Idles the main looper until the condition holds (Retrofit answers on its io thread first). */
    public static void waitFor(BooleanSupplier condition) {
        // After 10 seconds the method returns without throwing; the caller's next assertion then
        // reports the failure.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs the main-looper work posted so far, including callbacks that
            // background threads posted back, and only then checks the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                // The short sleep gives worker threads time to post their results between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The intent the activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name an explicit component. The class is looked up by name so any
            // started screen can be built the same way.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist when this returns.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent intentFor(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The class name of the screen the activity started last. */
    public static String started(Activity activity) {
        // Throws a NullPointerException if the activity started nothing.
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Where the app keeps the logged-in user. */
    public static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** The seeded user 10001 as a log-in leaves it. */
    public static void logIn() {
        // commit() writes synchronously, so the next screen built in the case already sees these
        // values.
        userInfo().edit().putString("id", "10001").putString("userName", "张三").putString("mobileTel", PHONE)
                .putString("userIdNo", "110101199003071233").commit();
    }

    /** A password log-in typed on the login screen; returns once its answer is shown. */
    public static LoginActivity passwordLogin(String phone, String password) {
        // Clearing toasts first makes the wait below end on this attempt's own answer, success or
        // failure, and not on a toast left from earlier in the case.
        ShadowToast.reset();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.mmdl_titletxt_ll).performClick();
        type(a, R.id.username, phone);
        type(a, R.id.pwd, password);
        a.findViewById(R.id.subBut).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Rows of a list, without an XListView's headers and footer. */
    public static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // Unwrapping makes indices count data rows only; on the outer adapter, position 0 would be
        // a header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    public static View row(ListView list, int i) {
        // Builds a new row view from the adapter instead of reading the list's on-screen child, so
        // clicks on it run the listeners the adapter attaches while binding.
        return rows(list).getView(i, null, list);
    }

    /** Taps row i of a record list's delete button and confirms. */
    public static void deleteRow(ListView list, int i) {
        row(list, i).findViewById(R.id.delete).performClick();
        // Relies on the confirmation being the newest dialog, the one the delete tap just showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
    }

    /** Taps a row of a list as a finger would (the lists report taps through an item touch listener). */
    public static void tapRow(RecyclerView list, int position) {
        // Returns null unless the row is laid out, so callers wait for the list's children before
        // tapping.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Ten pixels in from the row's top-left corner keeps the touch inside that row.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP at the same point, 50 ms apart, make a short tap rather than a move or
        // a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** An entry screen's wheel, once filled (the screens fill them on a worker thread). */
    public static WheelView wheel(Activity a, int id) {
        WheelView w = a.findViewById(id);
        // While the selected item is empty, the worker thread has not filled the wheel yet.
        waitFor(() -> !w.getSeletedItem().isEmpty());
        return w;
    }
}
