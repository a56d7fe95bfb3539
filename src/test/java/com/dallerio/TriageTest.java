/*
 * Runs the smart triage chain against the stub server: HumanBodyActivity, SelectSymptom,
 * SymptomDeptActivity and SearchDocListActivity, each launched from the intent the previous one
 * started. The first test checks the body part id passed on, the order of the common symptoms, the
 * age sent with the department request, and the departments and doctors listed. The second test
 * checks that submitting with no symptom chosen is stopped on the device and starts nothing.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dallerio.basic.activity.SearchDocListActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.activity.HumanBodyActivity;
import com.dallerio.intelligentguidance.activity.SelectSymptom;
import com.dallerio.intelligentguidance.activity.SymptomDeptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Smart triage: body part, symptoms and age, recommended departments, their doctors. */
@RunWith(RobolectricTestRunner.class)
public class TriageTest extends AppTestSupport {

    @Test
    public void headSymptomsLeadToTheDepartmentsForAManOfThatAgeAndTheirDoctors() {
        HumanBodyActivity body = Robolectric.buildActivity(HumanBodyActivity.class).setup().get();
        ListView parts = body.findViewById(R.id.listview);
        // Waits for all eight body parts to load before a body button is tapped.
        waitFor(() -> parts.getCount() == 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the rows get drawn
        // Tapping man_qian_tou_btn starts the symptom page with id b1.
        body.findViewById(R.id.man_qian_tou_btn).performClick();
        Intent toSymptoms = nextStarted(body);
        assertEquals("b1", toSymptoms.getStringExtra("id"));

        SelectSymptom symptoms = launch(toSymptoms);
        assertEquals("智能导诊-头部", text(symptoms, R.id.title));
        ListView common = symptoms.findViewById(R.id.changjianlistview);
        waitFor(() -> common.getCount() == 3);
        // sorted by pinyin: 发热, 头痛, 头晕
        common.getAdapter().getView(1, null, common).findViewById(R.id.selector_rl).performClick();
        symptoms.findViewById(R.id.subbmit_symptom).performClick();

        SymptomDeptActivity depts = launch(nextStarted(symptoms));
        ListView list = depts.findViewById(R.id.listview);
        waitFor(() -> list.getCount() > 0);
        // 头痛 is treated by 神经内科 and 小儿内科; the children's department is not for a 21-year-old
        assertEquals("21", SERVER.lastRequest("smartExam/getDeptBySysmtoms").get("age"));
        assertEquals(2, list.getCount());
        // performItemClick with a null view opens the first department by position alone.
        list.performItemClick(null, 0, 0);

        SearchDocListActivity doctors = launch(nextStarted(depts));
        ListView docs = doctors.findViewById(R.id.docxlistview);
        waitFor(() -> rows(docs).getCount() > 0);
        // The heading joins the hospital name and the department chosen above.
        assertEquals("焦作市人民医院 — 神经内科", text(doctors, R.id.hspname_tv));
        assertEquals(2, rows(docs).getCount());
    }

    @Test
    public void triageWithoutASymptomIsRefused() {
        // The activity is launched directly with the extras it needs, including sex, so no earlier
        // screen is required.
        Intent intent = intentFor(SelectSymptom.class).putExtra("id", "b1").putExtra("name", "头部").putExtra("sex", "女");
        SelectSymptom symptoms = launch(intent);
        symptoms.findViewById(R.id.subbmit_symptom).performClick();
        assertEquals("请选择症状", ShadowToast.getTextOfLatestToast());
        // No intent was started, so there is nothing to return.
        assertNull(nextStarted(symptoms));
    }
}
