/*
 * Downloads a file through Model's singleton and writes it to "HealthSanshi.apk" at the root of
 * external storage, sending the total size, running progress, success and failure to the
 * WelcomeActivity given to the constructor. The okhttp Callback receives the response and streams
 * it to disk in 1024-byte chunks. Both streams are closed in finally no matter how the copy ends.
 */
package com.dallerio.dowlod;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dallerio.basic.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettingPresenter {
    private Context context;
    private WelcomeActivity view;
    private Model model;

    public SettingPresenter(Context context, WelcomeActivity view) {
        this.context = context;
        this.view = view;
    }

    public void downFile(String urls) {
        Log.d("SettingPresenter", "downFile: ");
        // The singleton is fetched again on each download instead of in the constructor.
        model = Model.getInstance();
        model.get(urls, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.downFial();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos=null;
                try {
                    is = response.body().byteStream();
                    // okhttp reports -1 when the length is unknown, and setMax receives that value
                    // as is.
                    long total = response.body().contentLength();
                    view.setMax(total);
                    if (is != null) {
                        Log.d("SettingPresenter", "onResponse: 不为空");
                        // A fixed name is used, so each download replaces the previous file.
                        File file = new File(Environment.getExternalStorageDirectory(), "HealthSanshi.apk");
                        fos = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = 0;
                        // sum counts all bytes written so far. For example, reads of 1024, 1024
                        // and 452 bytes report 1024, 2048 and then 2500.
                        int sum = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fos.write(buf, 0, ch);
                            sum += ch;
                            view.downLoading(sum);
                        }
                    }
                    // Flushing and closing before downSuccess means the file is complete when
                    // success is reported; the second close in finally then has no effect.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    // Reached whenever no exception was thrown, including when the stream was null
                    // and nothing was written.
                    view.downSuccess();
                } catch (Exception e) {
                    view.downFial();
                    Log.d("SettingPresenter", e.toString());
                }  finally {
                    // Separate try blocks let the second stream close even if closing the first
                    // one fails, and close errors are ignored.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns the text after the last '/', so "a/b/app.apk" gives "app.apk"; a string with no '/'
     * is returned whole, because lastIndexOf gives -1.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
