/*
 * Drives the face identity check from the personal-centre tab. The input screen starts the camera
 * screen, and the camera's result is handed back by hand. The outcome is read from the user's
 * preferences, from the server's last verify request, or from the dialog and toasts shown. Before
 * each case the user is logged in. A small JPEG is also written to a temporary file, and its path
 * is put in the system property that FaceLivenessActivity.IMAGE_SETTING names.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.facecheck.activity.FaceCheckCameraExpActivity;
import com.dallerio.facecheck.activity.FaceCheckInput;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.Common_Dialog_Public_title;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Identity check by face against the stored name and ID number. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest extends AppTestSupport {

    /** A logged-in 张三, and a face in front of the camera. */
    @Before
    public void loggedInBeforeTheCamera() throws IOException {
        logIn();
        File face = File.createTempFile("camera", ".jpg");
        face.deleteOnExit();
        // A blank 32 by 32 RGB image is enough to give the file valid JPEG content.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "jpg", face);
        System.setProperty(FaceLivenessActivity.IMAGE_SETTING, face.getPath());
    }

    /** From the personal-centre tab taps 开始认证, lets the camera screen finish and hands its answer back. */
    private FaceCheckInput check() {
        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_facecheck_tv).performClick();
        FaceCheckInput a = launch(nextStarted(main));
        a.findViewById(R.id.sure_tv).performClick();
        Intent started = nextStarted(a);
        // The camera screen is built from the started intent and must already be finishing,
        // meaning it set its result during setup.
        Activity camera = launch(started);
        assertTrue(camera.isFinishing());
        // Robolectric does not pass results between activities by itself, so the camera's result
        // code and intent are delivered to the input screen here.
        shadowOf(a).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return a;
    }

    @Test
    public void aPassingCheckMarksTheUser() {
        check();
        // The flag appears in the preferences once the verify request has been answered.
        waitFor(() -> "1".equals(userInfo().getString("rnsbFlag", null)));
        assertEquals("1", userInfo().getString("rnsbFlag", null));
        // The name sent is the one logIn stored in the preferences.
        assertEquals("张三", SERVER.lastRequest("face/person/verify").get("name"));
    }

    @Test
    public void aFailingCheckOffersToRetryOrGiveUp() {
        // Overwriting only the stored ID number makes the same check fail while everything else
        // stays unchanged.
        userInfo().edit().putString("userIdNo", "110101199003071234").commit();
        FaceCheckInput a = check();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Common_Dialog_Public_title);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("核验失败", ((TextView) d.findViewById(R.id.dialog_zhutitle)).getText().toString());
        assertEquals("放弃", ((TextView) d.findViewById(R.id.dialog_cancle)).getText().toString());
        assertEquals("重新认证", ((TextView) d.findViewById(R.id.dialog_submit)).getText().toString());
        // A failed check leaves the flag unset.
        assertFalse(userInfo().contains("rnsbFlag"));

        // 重新认证 runs the camera again
        d.findViewById(R.id.dialog_submit).performClick();
        assertEquals(FaceCheckCameraExpActivity.class.getName(), started(a));
    }

    @Test
    public void noPictureEndsTheCheck() {
        FaceCheckInput a = launch(intentFor(FaceCheckInput.class));
        a.findViewById(R.id.sure_tv).performClick();
        // An OK result with an empty intent carries no picture, so the input screen shows a toast
        // and closes.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent());
        assertEquals("离线活体图片没找到", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
