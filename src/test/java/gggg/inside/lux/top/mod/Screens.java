package gggg.inside.lux.top.mod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gggg.inside.lux.top.mod.LikeData.LikeeDAO;
import gggg.inside.lux.top.mod.LikeData.LikeeDatabase;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: wait on the main looper, run off it, empty the store, read what a screen shows. */
public final class Screens {

    /** Runs the main looper until the condition holds; Room and Glide post to it from their threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(10);
        }
    }

    /** Room refuses DAO calls on the main thread, which is the test's. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    /** The app's DAO, emptied: the database is one per process and outlives each test's application. */
    public static LikeeDAO emptyStore() throws Exception {
        LikeeDatabase likeeDatabase = LikeeDatabase.getLikeeDatabase(RuntimeEnvironment.getApplication());
        offMain(() -> {
            likeeDatabase.clearAllTables();
            return null;
        });
        return likeeDatabase.likeeDAO();
    }

    /** The texts of the shown, non-empty TextViews below view, in layout order. */
    public static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
