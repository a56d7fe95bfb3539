/*
 * Drives the app the way a user would and records each screen it reaches. launch picks the start
 * activity, passes the welcome guide, and leaves the login page by its back arrow when that page
 * appears. It calls show at each stop. show lets pending work run, lays the window out at a fixed
 * size, saves a PNG and prints the visible view tree built by dump.
 */
package com.dallerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the app under Robolectric (its host here) against the replacement server.
 * Starts the manifest's LAUNCHER (or -Dscreen=...), follows WelcomeActivity's guide and the login page
 * (its back arrow) to MainActivity, prints each view tree and writes target/screens/<Activity>.png.
 *   mvn -q test -Dtest=AppLauncher [-Dscreen=com.dallerio.basic.activity.LoginActivity]
 * Its name does not match surefire's default includes, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("== replacement server at " + SERVER.url());
        String screen = System.getProperty("screen", "");
        // With no screen property the package manager's launcher intent is used. Otherwise the
        // named class is started explicitly within the app's own package.
        Intent intent = screen.isEmpty()
                ? ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                : new Intent().setClassName(ctx, screen);
        Activity activity = launch(intent);
        ViewPager guide = activity.findViewById(R.id.guide_viewpager);
        // Only a screen with the guide pager takes this path. It is captured once, jumped to its
        // last page and entered.
        if (guide != null) {
            show(activity);
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            activity.findViewById(R.id.enter_tv).performClick();
        }
        Intent next = nextStarted(activity);
        // The next activity is followed only when the current one finished itself. An activity
        // that started another but stayed open is the one shown.
        if (next != null && activity.isFinishing()) {
            activity = launch(next);
            if (activity instanceof LoginActivity) {
                // not logged in: show the login page, then go on with its back arrow
                show(activity);
                activity.findViewById(R.id.backImg).performClick();
                activity = launch(nextStarted(activity));
            }
        }
        show(activity);
    }

    private static void show(Activity activity) throws Exception {
        // The size defaults to 480 by 800 and can be changed with -DscreenWidth and
        // -DscreenHeight.
        int w = Integer.getInteger("screenWidth", 480), h = Integer.getInteger("screenHeight", 800);
        View root = activity.getWindow().getDecorView();
        // idleFor also moves the paused clock, so delayed messages on background loopers
        // (Picasso's dispatcher batches its results 200 ms later) are delivered too.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads, such as calls to the replacement server,
            // wall-clock time to finish. The 40 rounds add up to about 2 s of both simulated and
            // real time.
            Thread.sleep(50);
        }
        // Measured and laid out by hand at the exact size, so the image has known dimensions
        // whatever display Robolectric configures.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        File png = new File(System.getProperty("screenDir", "target/screens"), activity.getClass().getSimpleName() + ".png");
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Filled white first, so areas the window leaves undrawn do not come out transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Creates the output folder on first use. PNG is lossless, so the quality argument has no
        // effect.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        System.out.println("== screen " + activity.getClass().getName() + " (sdk " + android.os.Build.VERSION.SDK_INT + ")");
        System.out.print(sb);
        System.out.println("== png " + png.getAbsolutePath());
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Invisible and gone views are skipped along with all their children, so the listing
        // matches what is on screen.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry throw here, and those views are printed without a name.
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        // Two spaces of indent per level. A TextView two levels below the root prints four spaces,
        // then its class, its #id and its text in quotes.
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id);
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
