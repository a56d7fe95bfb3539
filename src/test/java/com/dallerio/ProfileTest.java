/*
 * Covers changing the avatar and the name from the profile screen, once with a gallery pick and
 * once with a camera photo. openProfile logs in, reaches PersonalInformationActivity from the 我的
 * tab, grants storage and camera permissions and opens the picture dialog. Each test then feeds a
 * picture back as an activity result. cropAndSave runs the crop screen, returns its result to the
 * profile, saves a new name and checks what the stub server stored; uploaded downloads the stored
 * photo so its size can be checked.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dallerio.basic.activity.ClipImageActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.PersonalInformationActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

/** Personal information and avatar: gallery pick or camera, square crop, upload, save. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /** The profile from the 我的 tab, with its picture dialog open. */
    private static PersonalInformationActivity openProfile() {
        logIn();
        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_info_ll).performClick();
        PersonalInformationActivity a = launch(nextStarted(main));
        // Permissions are granted before the head image is tapped, so the picture flow is not
        // stopped by a permission check.
        shadowOf(a).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a.findViewById(R.id.head_img).performClick();
        return a;
    }

    /** The crop screen cuts the middle square and hands it back; the name is saved with the upload. */
    private static Map<String, String> cropAndSave(PersonalInformationActivity a) {
        // The crop intent is kept so that its result can be delivered back against the same
        // request.
        Intent clipIntent = nextStarted(a);
        ClipImageActivity clip = launch(clipIntent);
        clip.findViewById(R.id.clip_sure_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The crop screen's result is delivered to the profile explicitly, using the intent that
        // started the crop screen.
        shadowOf(a).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        type(a, R.id.name_edit, "张三丰");
        a.findViewById(R.id.save_bt).performClick();
        // The screen finishing is taken as the save being complete, so the server is read only
        // after this point.
        waitFor(a::isFinishing);

        Map<String, String> user = SERVER.user(PHONE);
        assertEquals("张三丰", user.get("name"));
        // The path must be three dated folders of four, two and two digits, then a folder of two
        // digits and 32 lowercase hex characters, then head_thumb/10001.jpg. Because the path is
        // the assertion message, a failure prints it.
        assertTrue(user.get("photoUrl"), user.get("photoUrl").matches("/common/uploadFiles/\\d{4}/\\d\\d/\\d\\d/\\d\\d[0-9a-f]{32}/head_thumb/10001\\.jpg"));
        // The app must keep locally the same photo path that the server holds.
        assertEquals(user.get("photoUrl"), userInfo().getString("photoUrl", null));
        return user;
    }

    private static Bitmap uploaded(Map<String, String> user) throws Exception {
        // The stored path is joined to the server's base URL and fetched over HTTP. The stream is
        // closed even if decoding throws.
        try (InputStream in = new URL(SERVER.url() + user.get("photoUrl")).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void aPickedCroppedAvatarIsUploadedAndSavedWithTheName() throws Exception {
        PersonalInformationActivity a = openProfile();
        // the gallery: the system picker hands back a 300 x 200 picture
        ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
        // The gallery choice starts an activity that in turn starts the picker. The picked file is
        // therefore answered to that launched activity, not to the profile.
        Activity gallery = launch(nextStarted(a));
        File picture = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 300 x 200 PNG goes in the cache directory as the picked picture. Only its
            // size matters: its middle square is 200 x 200.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(gallery).receiveResult(nextStarted(gallery), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Bitmap avatar = uploaded(cropAndSave(a));
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
    }

    @Test
    public void aPhotoFromTheCameraIsWrittenToItsFileCroppedAndUploaded() throws Exception {
        PersonalInformationActivity a = openProfile();
        // A camera activity is registered for ACTION_IMAGE_CAPTURE, so the profile finds something
        // to handle the capture intent. The package and class names only give the ResolveInfo a
        // component.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_camera).performClick();
        Intent capture = nextStarted(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes a 320 x 240 photo through the Uri it was given
        try (OutputStream out = a.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, as a camera given EXTRA_OUTPUT returns. The profile has to
        // read the photo from its own Uri.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);

        Bitmap avatar = uploaded(cropAndSave(a));
        // A 320 x 240 photo cropped to its middle square gives 240 x 240.
        assertEquals(240, avatar.getWidth());
        assertEquals(240, avatar.getHeight());
    }
}
