/*
 * Drives one launch on Robolectric's paused main looper. The splash activity is built, its delayed
 * start is released by moving the clock, and the intent it started becomes a second built
 * activity. Nothing is asserted, so the run fails only on an exception.
 */
package prince.open.vpn.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, under Robolectric as its host: the launcher intent opens
 * SpashActivity, the splash time passes, and the activity it opened comes to the front. Prints that
 * activity and the texts on its screen, and writes its picture to target/start-screen.png.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, as the @Before of OpenVPNClientTest does too.
        ServiceHost.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = Robolectric.buildActivity(SpashActivity.class, launch).setup().get();
        // Posted delays run only when the clock is moved; if the splash waits longer than 500 ms,
        // next is null and the splash itself is what gets printed and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            // The started class is loaded by name; an intent without a component throws here.
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // idle runs what the new activity posted at once, without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(screen);
        // The decor view must already have a size, or createBitmap throws; native graphics mode
        // makes draw give real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk; buttons and edit fields print too, since they are TextViews, and isShown
     * skips views under a hidden parent.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
