/*
 * Stand-in for GalleryFinal's picture selector (not served by Maven Central): asks the system picker for
 * one picture, copies it into the app's cache when it is not a plain file, and reports it to GalleryFinal.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = toFile(data.getData());
            if (path == null) {
                GalleryFinal.deliver(null, "图片读取失败");
            } else {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(path);
                List<PhotoInfo> list = new ArrayList<>();
                list.add(photo);
                GalleryFinal.deliver(list, null);
            }
        }
        finish();
    }

    private String toFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content URI is copied into a new cache file named by the current time, so every pick
        // leaves another file behind; GalleryFinal's own picker hands back paths it reads from the
        // media store instead.
        File out = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
