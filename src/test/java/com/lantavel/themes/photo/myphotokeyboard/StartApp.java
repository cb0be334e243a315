/*
 * Drives the app under Robolectric from its splash screen through every screen it starts, printing
 * each screen's class name and visible texts, then renders the last window to a PNG. start loops:
 * it prints the current activity, takes the next intent that activity started, builds that
 * activity from the intent and drains the main looper. The loop stops when no started intent is
 * pending. print passes the decor view to texts, which walks the view tree depth first.
 */
package com.lantavel.themes.photo.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (not a test; run by README's start command): starts the stub server, launches
 * the manifest's launcher, follows the screens it opens, prints each one's name and texts and saves
 * the last one as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Sets the keyboard.server property before any screen is built; later calls in the same
        // run keep the first server.
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted to the main looper, so a screen the splash starts from posted code
        // is recorded before the loop checks.
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            print(activity);
            // Reading the next started intent removes it from the queue, so each intent is
            // followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The component's class name selects the activity class, and passing the intent keeps
            // its extras available through getIntent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the
        // drawn pixels real.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // Invisible and gone views are skipped together with their whole subtree, so hidden texts
        // never print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out so that only visible wording prints.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
