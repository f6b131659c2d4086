/*
 * Runs the app under Robolectric without a device. It resolves the launcher activity through the
 * package manager and creates it through the full start-up lifecycle. It then waits briefly,
 * drains the main looper so posted results land, and prints each visible text view by walking the
 * view tree depth-first.
 */
package app.belverix.indiaonphone.softedge.belverix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (README's start command): Robolectric opens the launcher activity that the manifest
 * names, lets its pending work finish, and this prints the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.belverix.indiaonphone.softedge.belverix");
        // The class name comes from the launch intent, so whatever activity the manifest marks as
        // launcher is the one started; setup runs its lifecycle through resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A fixed pause gives background tasks time to finish; idling the looper then delivers
        // their posted results. Work slower than the pause is not reflected in the output.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets instead.
            System.out.println("  " + (textView.length() > 0 ? textView.getText() : "[" + textView.getHint() + "]"));
        }
        // Children are visited in order after their parent, so the output follows the screen's
        // tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
