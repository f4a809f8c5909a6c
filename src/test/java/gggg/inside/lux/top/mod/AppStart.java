/*
 * Follows the launcher's path. It resolves the package's launch intent, builds that activity and
 * waits until it finishes, then builds the activity it started and waits until that screen shows
 * some text. For each stage it prints the activity's simple name and then its visible texts, each
 * indented by two spaces.
 */
package gggg.inside.lux.top.mod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here, as a launcher would, and prints what each
 * screen shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = show(launch);
        // The splash starts the next activity only after its posted work runs on the main looper,
        // so waiting for it to finish also means the next intent has been recorded.
        Screens.idleUntil(splash::isFinishing);
        print(splash);
        Activity next = show(shadowOf(splash).getNextStartedActivity());
        // The list fills only after the database's LiveData delivers, so an empty screen here
        // would print nothing.
        Screens.idleUntil(() -> visibleTexts(next).size() > 0);
        print(next);
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException if the intent names a class missing from the
        // test classpath; setup() takes the activity through create, start and resume so that its
        // views exist.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        Screens.texts(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void print(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ":");
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
