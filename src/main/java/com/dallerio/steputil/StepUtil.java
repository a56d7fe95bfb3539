/*
 * Turns the boot-relative step counter into today's count by keeping one baseline per day in
 * preferences. The listener is registered on the first call and is never removed. Readings arrive
 * only through that listener, so the first call returns 0 and later calls see the newest reading.
 */
package com.dallerio.steputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 今日步数：来自系统计步传感器（TYPE_STEP_COUNTER，开机以来的累计步数）。
 * 第一次调用时开始监听；每天第一次读到的累计数记为当天起点（prefs "stepCounter"），今日步数 = 最新累计数 - 起点。
 * 没有计步传感器或还没有读数时为 0。
 */
public class StepUtil {

    private static SensorManager listening;
    private static float lastCount = -1;

    public static int getTodayStep(Context context) {
        final Context app = context.getApplicationContext();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter == null) {
            return 0;
        }
        // Registering only when the SensorManager differs from the remembered one stops repeated
        // calls from stacking listeners.
        if (listening != sm) {
            listening = sm;
            lastCount = -1;
            sm.registerListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    lastCount = event.values[0];
                    SharedPreferences prefs = app.getSharedPreferences("stepCounter", Context.MODE_PRIVATE);
                    float start = prefs.getFloat(today(), -1);
                    // 重启后累计数从 0 重新开始：起点跟着降下来
                    if (start < 0 || lastCount < start) {
                        // The first reading of each day, or a lower reading after a reboot,
                        // becomes the baseline, so steps counted before a reboot drop out of
                        // today's total.
                        prefs.edit().putFloat(today(), lastCount).apply();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            }, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (lastCount < 0) {
            return 0;
        }
        // With no baseline for today, the default is lastCount itself, which gives 0. With a
        // baseline of 5000 and a reading of 6234, the result is 1234.
        float start = app.getSharedPreferences("stepCounter", Context.MODE_PRIVATE).getFloat(today(), lastCount);
        return (int) (lastCount - start);
    }

    private static String today() {
        // Produces one key per calendar day, using the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
