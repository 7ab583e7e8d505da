/*
 * Runs the app as the launcher would, to view a screen from the command line rather than to assert
 * anything. start gets its intent from launchIntent, builds the activity through setup and waits
 * with ServiceHost.settle for the app's requests. It then prints the texts that collect gathers
 * and visibleTexts orders, first for the window and then for a dialog still showing. Finally it
 * renders the decor view into a bitmap and saves it.
 */
package com.galvimex.andevian.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host: starts the app as Android does, on a device whose display is 1080 x 1920, and shows
 * what the screen shows. It starts the launcher activity of the manifest, or the activity named
 * by -Dlaunch.activity (with string extras -Dlaunch.extras=key=value,key=value); it lets the app's
 * requests finish, prints the text of the window from top to bottom (and of a dialog it shows) and
 * writes the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // A fixed device id, so requests that send it get the same value on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "launcher-device");
        Intent intent = launchIntent();
        // The class is loaded by name from the intent's component, so the activity built is
        // whatever the intent names, from the manifest or from the property.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with this intent, so its views
        // exist before the app is settled and read.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ServiceHost.settle();

        View window = activity.getWindow().getDecorView();
        System.out.println("=== " + activityClass.getName());
        for (String text : visibleTexts(window)) {
            System.out.println(text);
        }
        // Only the most recently created dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
        // The qualifiers give 360 x 640 dp at xxhdpi, a factor of 3, which makes the 1080 x 1920
        // pixel display; the bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== window written to " + png.getAbsolutePath());
    }

    private static Intent launchIntent() {
        // An unset or empty property means the manifest's launcher activity is started.
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolves MAIN with the LAUNCHER category within this package; the manifest must
            // declare such an activity, since the result is used without a null check.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        } else {
            // The name must be a full class name, set with the application's package.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // Each comma-separated entry becomes a string extra split at its first '='. For example,
        // id=7005,tab=a=b gives id the value 7005 and tab the value a=b, while an empty property
        // or an entry such as =x, which has no key, is skipped.
        for (String extra : System.getProperty("launch.extras", "").split(",")) {
            int equals = extra.indexOf('=');
            if (equals > 0) {
                intent.putExtra(extra.substring(0, equals), extra.substring(equals + 1));
            }
        }
        return intent;
    }

    /**
     * The texts of the shown TextViews, ordered by their place on the screen.
     */
    private static List<String> visibleTexts(View root) {
        final List<TextView> views = new ArrayList<TextView>();
        collect(root, views);
        Collections.sort(views, new Comparator<TextView>() {
            @Override
            public int compare(TextView a, TextView b) {
                int[] pa = new int[2];
                int[] pb = new int[2];
                a.getLocationOnScreen(pa);
                b.getLocationOnScreen(pb);
                // Top to bottom by screen y, then left to right by x for views on the same row.
                return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
            }
        });
        List<String> texts = new ArrayList<String>();
        for (TextView view : views) {
            // Newlines become spaces so each view prints as one line.
            texts.add(view.getText().toString().replace('\n', ' '));
        }
        return texts;
    }

    private static void collect(View view, List<TextView> into) {
        // A hidden view, or one wholly clipped out of view, is dropped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out of the list, but any ViewGroup is still searched below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
