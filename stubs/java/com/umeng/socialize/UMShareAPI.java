// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): that library is not served by any registry.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share results come back to the listener directly (see ShareAction), so no activity result
 * carries one and there is nothing to release.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
