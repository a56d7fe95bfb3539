/*
 * Follows the app from its launcher intent to the main page and checks how MainActivity handles
 * its tabs. The first test registers a LocationWatcher on EventBus and passes the guide and the
 * login page while logged out. It then waits for a LocationEvent and for the Angel fragment, and
 * finally launches the same intent again as a logged-in user. The second test recreates
 * MainActivity after a tab has been chosen and counts the visible fragments in the content
 * container.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WelcomeActivity;
import com.dallerio.basic.event.LocationEvent;
import com.dallerio.basic.fragment.AngelFragment;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

/** The start and the Angel tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Receives LocationEvent through EventBus's onEventMainThread naming, so it is called on the
     * main thread. located turns true at the first event and stays true.
     */
    public static class LocationWatcher {
        boolean located;

        public void onEventMainThread(LocationEvent event) {
            located = true;
        }
    }

    @Test
    public void launcherShowsGuideOnceThenLoginThenMainWithAngelTabAndCity() {
        LocationWatcher watcher = new LocationWatcher();
        // Registered before the launch, so a location event posted while the app starts is not
        // missed.
        EventBus.getDefault().register(watcher);
        // The intent comes from the package manager, so the manifest's choice of launcher activity
        // is part of what is tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = launch(launch);
        welcome.findViewById(R.id.enter_tv).performClick();
        LoginActivity login = launch(nextStarted(welcome));

        // not logged in: the login page's back arrow goes on to the main page
        login.findViewById(R.id.backImg).performClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity main = launch(next);
        // The city checked below is read only after the location event has arrived.
        waitFor(() -> watcher.located);
        assertTrue(main.findViewById(R.id.tab_home_tv).isSelected()); // the main page opens on Home
        main.findViewById(R.id.tab_angel_tv).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof AngelFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof AngelFragment);
        assertEquals("天使", text(main, R.id.title));
        assertTrue(main.findViewById(R.id.tab_angel_tv).isSelected());
        assertEquals("焦作市", MainActivity.cityaddress);

        // the guide shows only on the first start, and a logged-in user goes straight to the main page
        logIn();
        // The same launch intent again: this time no guide appears, and the welcome screen
        // finishes by itself.
        Activity again = launch(launch);
        waitFor(again::isFinishing); // after the version check (the seeded version is the app's own)
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void afterARotationTheMainPageShowsOneTabPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_angel_tv).performClick();
        // recreate puts the activity through a configuration change. Afterwards exactly one
        // fragment in main_content may be visible, so restored fragments must not show beside a
        // newly added one.
        controller.recreate();
        long shown = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_content && !f.isHidden()).count();
        assertEquals(1, shown);
    }
}
