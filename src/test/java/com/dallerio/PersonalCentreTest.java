package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The personal-centre ("我的") tab: A13 log out, G3 coming-soon pages and the services grid. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTestSupport {

    /** The seeded user 10001 (13800138000) as a log-in leaves it. */
    static void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("id", "10001").putString("userName", "张三").putString("mobileTel", "13800138000")
                .putString("userIdNo", "110101199003071233").commit();
    }

    /** MainActivity showing the "我的" tab. */
    static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my_tv).performClick();
        waitFor(() -> main.findViewById(R.id.my_name_tv) != null);
        return main;
    }

    @Test
    public void logOutForgetsTheUserAndLoginRequiredEntriesThenGoToLogin() {
        loggedIn();
        MainActivity main = myTab();
        assertEquals("张三", ((TextView) main.findViewById(R.id.my_name_tv)).getText().toString());

        main.findViewById(R.id.my_logout_tv).performClick();
        assertNull(main.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("id", null));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivity again = myTab();
        assertEquals("登录/注册", ((TextView) again.findViewById(R.id.my_name_tv)).getText().toString());
        again.findViewById(R.id.my_family_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void comingSoonPagesReportsAndServicesGridAndTheTabReachedByEvent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BacktoHomeEvent back = new BacktoHomeEvent();
        back.ishome = "ismy";
        EventBus.getDefault().post(back);
        waitFor(() -> main.findViewById(R.id.my_dzjkk_tv) != null);
        assertTrue(main.findViewById(R.id.tab_my_tv).isSelected());

        main.findViewById(R.id.my_dzjkk_tv).performClick();
        HomeThreemodleNodataActivit card = launch(nextStarted(main));
        assertEquals("电子健康卡服务即将上线，敬请期待", ((TextView) card.findViewById(R.id.tips_tv)).getText().toString());

        main.findViewById(R.id.my_report_tv).performClick();
        BianminServiceActivity reports = launch(nextStarted(main));
        reports.findViewById(R.id.jcbg_rl).performClick();
        assertEquals("功能建设中", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.my_service_tv).performClick();
        Intent grid = nextStarted(main);
        HomeIconServiceActivity services = launch(grid);
        assertEquals(8, ((GridView) services.findViewById(R.id.allserviceicon_gridview)).getAdapter().getCount());
    }
}
