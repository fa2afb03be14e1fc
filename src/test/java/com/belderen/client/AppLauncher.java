/*
 * main runs this class's single test through JUnitCore, prints each failure's trace to stderr and
 * exits with 0 on success and 1 otherwise. The test prints every screen it reaches, with collect
 * walking the view tree. The qualifiers give a 360 by 640 dp screen at xhdpi, twice the base
 * density, so the picture is 720 by 1280 pixels.
 */
package com.belderen.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.login.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher entry does (./start): the Application, then SplashActivity and
 * the screen it opens, against the backend replacement. Prints what the screen shows and, where
 * the machine's native graphics allow (-Drobolectric.graphicsMode=NATIVE), writes a picture of it
 * to target/app-start.png. Not a test: surefire's *Test patterns skip it.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestCase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch(SplashActivity.class);
        print(screen);
        // The looper's clock moves two seconds ahead, so tasks the splash posts with delays of up
        // to two seconds run; getNextStartedActivity then takes the intent and removes it from the
        // queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = follow(next);
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/app-start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("picture: " + out.getAbsolutePath());
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        // Each non-empty text appears in brackets in depth-first order, giving lines such as:
        // screen: HomeActivity | [a] [b]
        System.out.println("screen: " + screen.getClass().getSimpleName() + " | " + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with all its children, so hidden
        // parts of the screen add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
