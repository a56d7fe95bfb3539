/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal; not served by Maven Central): the members the app
 * calls. A single pick goes through the system's picture picker (PhotoSelectActivity) and the picked
 * picture is handed back to the callback as a PhotoInfo with a file path.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * The FunctionConfig argument is never read in this stub, whereas GalleryFinal applies it to
     * the picker screen it opens.
     */
    public static void openGallerySingle(int code, FunctionConfig config, OnHanlderResultCallback resultCallback) {
        if (coreConfig == null) {
            if (resultCallback != null) {
                resultCallback.onHanlderFailure(code, "请先初始化GalleryFinal");
            }
            return;
        }
        requestCode = code;
        callback = resultCallback;
        Context context = coreConfig.context;
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void deliver(List<PhotoInfo> photos, String error) {
        OnHanlderResultCallback c = callback;
        callback = null;
        if (coreConfig.imageLoader != null) {
            coreConfig.imageLoader.clearMemoryCache();
        }
        if (c == null) {
            return;
        }
        if (photos != null) {
            c.onHanlderSuccess(requestCode, photos);
        } else {
            c.onHanlderFailure(requestCode, error);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
