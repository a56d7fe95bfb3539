/*
 * Hosts the five bottom tabs and fetches the device location at start. selectTab hides every
 * created fragment, then shows the chosen one or adds it lazily under tag "tab"+index, so
 * fragments are found again after the activity is recreated. Location results are copied into
 * public static fields that other screens read, and a LocationEvent is posted on EventBus. A
 * BacktoHomeEvent from another screen picks the tab to show.
 */
package com.dallerio.basic.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dallerio.basic.event.BacktoHomeEvent;
import com.dallerio.basic.event.LocationEvent;
import com.dallerio.basic.fragment.AngelFragment;
import com.dallerio.basic.fragment.FindFragment;
import com.dallerio.basic.fragment.HealthyFragment;
import com.dallerio.basic.fragment.HomeFragment;
import com.dallerio.basic.fragment.MyFragment;
import com.dallerio.healthsanshi.R;

import de.greenrobot.event.EventBus;

/**
 * 首页：底部标签切换各个模块，标签页以显示/隐藏切换
 */
public class MainActivity extends FragmentActivitySupport implements View.OnClickListener, AMapLocationListener {

    // 定位得到的城市、区县及编码，供各模块请求使用
    public static String cityaddress = "";
    public static String quaddress = "";
    public static String citycode = "";
    public static String adcode = "";
    public static String areaid = "";
    public static String tenantId = "";
    public static String longitude = "";
    public static String latitude = "";

    // 首页
    public static final int TAB_HOME = 0;
    // 健康
    public static final int TAB_HEALTHY = 1;
    // 天使
    public static final int TAB_ANGEL = 2;
    // 发现
    public static final int TAB_FIND = 3;
    // 我的（个人中心）
    public static final int TAB_MY = 4;

    /**
     * Ordered to match the TAB_ constants: index i of tabs, index i of fragments and tag "tab"+i
     * all refer to the same tab.
     */
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * Starts at -1 so that the first selectTab(TAB_HOME) is not skipped by the same-tab check.
     */
    private int currentTab = -1;
    private LocationManagerProxy mLocationManagerProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        EventBus.getDefault().register(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home_tv), (TextView) findViewById(R.id.tab_healthy_tv),
                (TextView) findViewById(R.id.tab_angel_tv), (TextView) findViewById(R.id.tab_find_tv),
                (TextView) findViewById(R.id.tab_my_tv)};
        fragments = new Fragment[tabs.length];
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager has already re-added earlier tab fragments.
            // Picking them up by tag stops selectTab from adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(TAB_HOME);
        startLocation();
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked tab's index by comparing the view by identity against the tab array.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * 切换标签：已创建的标签页隐藏，再显示选中的标签页
     */
    public void selectTab(int index) {
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment and then showing only the target leaves exactly one tab
        // visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Allows state loss, so a switch triggered by an event after onSaveInstanceState does not
        // throw; such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_HEALTHY:
                return new HealthyFragment();
            case TAB_FIND:
                return new FindFragment();
            case TAB_MY:
                return new MyFragment();
            // TAB_ANGEL, and any index not listed above, gets an AngelFragment.
            default:
                return new AngelFragment();
        }
    }

    /**
     * 其他界面返回首页时指定要显示的标签：ishome 为标签序号，"ismy" 为个人中心
     */
    public void onEventMainThread(BacktoHomeEvent event) {
        // ishome is either "ismy" or a tab index as a string. For example, "2" shows TAB_ANGEL,
        // while "7", null or "abc" leave the current tab in place.
        if (event.ishome == null) {
            return;
        }
        if ("ismy".equals(event.ishome)) {
            selectTab(TAB_MY);
            return;
        }
        try {
            int index = Integer.parseInt(event.ishome);
            if (index >= 0 && index < tabs.length) {
                selectTab(index);
            }
        } catch (NumberFormatException e) {
            // 不认识的标签：停在当前页
        }
    }

    private void startLocation() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Results arrive through onLocationChanged(AMapLocation). GPS is switched off for this
        // request.
        mLocationManagerProxy.requestLocationData("lbs", -1, 10, this);
        mLocationManagerProxy.setGpsEnable(false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 counts as success. On failure the static fields keep their earlier
        // values and no event is posted.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            cityaddress = location.getCity();
            quaddress = location.getDistrict();
            citycode = location.getCityCode();
            adcode = location.getAdCode();
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            EventBus.getDefault().post(new LocationEvent());
        }
    }

    /**
     * The plain Location callbacks required by the listener interface are left empty; only the
     * AMapLocation overload carries data.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Updates are removed before the proxy is destroyed. The null check covers the case where
        // startLocation never ran.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
    }
}
