/*
 * Drives MainActivity through its personal-centre tab under Robolectric and checks what each entry
 * does. myTab builds the activity, switches to the tab and waits until the tab's name view exists;
 * ProfileTest reuses it to reach the profile screen. One test logs in, logs out, and then checks
 * that a fresh MainActivity sends a login-only entry to the login page. The other test reaches the
 * tab through a posted BacktoHomeEvent and follows three entries to the activities they start.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.dallerio.basic.activity.BianminServiceActivity;
import com.dallerio.basic.activity.HomeIconServiceActivity;
import com.dallerio.basic.activity.HomeThreemodleNodataActivit;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.event.BacktoHomeEvent;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The personal-centre ("我的") tab: log out, coming-soon pages and the services grid. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTestSupport {

    /** MainActivity showing the "我的" tab. */
    static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my_tv).performClick();
        // Waits until the tab's content is in the view tree, so callers never look up a name view
        // that is still null.
        waitFor(() -> main.findViewById(R.id.my_name_tv) != null);
        return main;
    }

    @Test
    public void logOutForgetsTheUserAndLoginRequiredEntriesThenGoToLogin() {
        logIn();
        MainActivity main = myTab();
        assertEquals("张三", text(main, R.id.my_name_tv));

        main.findViewById(R.id.my_logout_tv).performClick();
        // Logging out must clear the stored user id as well as leave the screen.
        assertNull(userInfo().getString("id", null));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());

        // A second MainActivity is built after the logout. It shows the logged-out label, and the
        // family entry starts LoginActivity instead of its own page.
        MainActivity again = myTab();
        assertEquals("登录/注册", text(again, R.id.my_name_tv));
        again.findViewById(R.id.my_family_tv).performClick();
        assertEquals(LoginActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void comingSoonPagesReportsAndServicesGridAndTheTabReachedByEvent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BacktoHomeEvent back = new BacktoHomeEvent();
        // The value "ismy" picks the personal-centre tab. The isSelected check below shows that
        // the event, not a click, switched tabs.
        back.ishome = "ismy";
        EventBus.getDefault().post(back);
        // The event is handled after posting, so the tab's views are waited for before any of them
        // is clicked.
        waitFor(() -> main.findViewById(R.id.my_dzjkk_tv) != null);
        assertTrue(main.findViewById(R.id.tab_my_tv).isSelected());

        main.findViewById(R.id.my_dzjkk_tv).performClick();
        HomeThreemodleNodataActivit card = launch(nextStarted(main));
        assertEquals("电子健康卡服务即将上线，敬请期待", text(card, R.id.tips_tv));

        // The reports entry opens a list, and its jcbg_rl row answers only with a toast.
        main.findViewById(R.id.my_report_tv).performClick();
        BianminServiceActivity reports = launch(nextStarted(main));
        reports.findViewById(R.id.jcbg_rl).performClick();
        assertEquals("功能建设中", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.my_service_tv).performClick();
        HomeIconServiceActivity services = launch(nextStarted(main));
        // The services grid must hold exactly eight icons.
        assertEquals(8, ((GridView) services.findViewById(R.id.allserviceicon_gridview)).getAdapter().getCount());
    }
}
