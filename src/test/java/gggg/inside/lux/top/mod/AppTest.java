/*
 * Drives the app's screens under Robolectric against the real favourites store, which is emptied
 * before each test. The helpers open the list and wait for its three rows, find a row by adapter
 * position, find the LikeeDet in the like_frags_chooser container, and judge favourite state by
 * comparing drawables. storedFiles reads the table off the main thread. Every step that waits on
 * Room, Glide or a fragment transaction goes through idleUntil.
 */
package gggg.inside.lux.top.mod;

import static gggg.inside.lux.top.mod.Screens.idleUntil;
import static gggg.inside.lux.top.mod.Screens.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import gggg.inside.lux.top.mod.LikeData.LikeSingleItem;
import gggg.inside.lux.top.mod.LikeData.LikeeDAO;
import gggg.inside.lux.top.mod.LikeFrags.LikeeDet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The splash, the list and the detail, through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private LikeeDAO dao;

    @Before
    public void emptyTheStore() throws Exception {
        // The store is one per process, so without this the favourites of one test would leak into
        // the next.
        dao = Screens.emptyStore();
    }

    @Test
    public void splashCountsDotsThenOpensTheList() throws Exception {
        Amiable splash = Robolectric.buildActivity(Amiable.class).setup().get();
        idleUntil(splash::isFinishing);
        // The splash has finished showing three dots and has started GeneralLikeChooser.
        assertEquals("...", ((TextView) splash.findViewById(R.id.loading_dots)).getText().toString());
        assertEquals(GeneralLikeChooser.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsTheCatalogue() throws Exception {
        GeneralLikeChooser chooser = openList();
        List<String> texts = new ArrayList<>();
        Screens.texts(chooser.findViewById(R.id.likee_recycler), texts);
        // Each row gives its title and then its description, in adapter order, so the three rows
        // yield six texts.
        assertEquals(List.of("Castle Pack", "Stone walls, towers and a gate.", "Forest Skins",
                "Green and autumn skins for the woods.", "Ocean Map", "Islands and reefs on open water."), texts);
    }

    @Test
    public void fingerOnARowStoresAndRemovesTheFavourite() throws Exception {
        View row = row(openList(), 0);
        finger(row).performClick();
        // The row's icons change as soon as it is clicked, before the write lands, so the stored
        // file is polled for afterwards.
        assertTrue(shows(row, true));
        idleUntil(() -> storedFiles().equals(List.of("castle_pack.zip")));

        // A fresh activity reads the favourite back through its own observer, which shows that the
        // state lives in the store and not in the activity.
        View rowAfterRestart = row(openList(), 0);
        assertTrue(shows(rowAfterRestart, true));
        finger(rowAfterRestart).performClick();
        assertTrue(shows(rowAfterRestart, false));
        idleUntil(() -> storedFiles().isEmpty());
    }

    @Test
    public void rowOpensTheDetailAndBackCloses() throws Exception {
        GeneralLikeChooser chooser = openList();
        // Position 2 is the third mod, Ocean Map; the click writes its values to shared
        // preferences and shows LikeeDet.
        row(chooser, 2).performClick();
        idleUntil(() -> detail(chooser) != null && detail(chooser).getView() != null);

        SharedPreferences preferences = chooser.getSharedPreferences("sharedPreferences", 0);
        assertEquals("ocean_map.zip", preferences.getString("file", null));
        assertEquals("ocean.png", preferences.getString("image", null));
        // The default is true, so a missing key fails the check; the row must have written false.
        assertFalse(preferences.getBoolean("isFavorite", true));
        List<String> texts = new ArrayList<>();
        Screens.texts(detail(chooser).getView(), texts);
        assertEquals(List.of("Ocean Map", "Islands and reefs on open water."), texts);

        // Back pops the detail, and detail() returns null once the container no longer holds a
        // LikeeDet.
        chooser.onBackPressed();
        idleUntil(() -> detail(chooser) == null);
    }

    @Test
    public void fingerOnTheDetailStoresTheFavourite() throws Exception {
        GeneralLikeChooser chooser = openList();
        row(chooser, 1).performClick();
        idleUntil(() -> detail(chooser) != null && detail(chooser).getView() != null);
        View detail = detail(chooser).getView();
        // The detail uses the same icon ids as a row, so finger and shows work on both.
        assertTrue(shows(detail, false));

        finger(detail).performClick();
        // Unlike a row, the detail redraws only through its observer, so the test waits for the
        // icons to change.
        idleUntil(() -> shows(detail, true));
        assertEquals(List.of("forest_skins.zip"), storedFiles());

        chooser.onBackPressed();
        idleUntil(() -> detail(chooser) == null);
        // The row follows the store through the activity's observer, so it shows the change made
        // in the detail.
        assertTrue(shows(row(chooser, 1), true));
    }

    private GeneralLikeChooser openList() throws Exception {
        GeneralLikeChooser chooser = Robolectric.buildActivity(GeneralLikeChooser.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.likee_recycler);
        // Three children means the observer has delivered and every catalogue row has been laid
        // out.
        idleUntil(() -> list.getChildCount() == 3);
        return chooser;
    }

    private static View row(GeneralLikeChooser chooser, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this works only after openList's wait.
        return ((RecyclerView) chooser.findViewById(R.id.likee_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment detail(GeneralLikeChooser chooser) {
        Fragment shown = chooser.getSupportFragmentManager().findFragmentById(R.id.like_frags_chooser);
        // The container can hold another kind of fragment; only a LikeeDet counts as the detail.
        return shown instanceof LikeeDet ? shown : null;
    }

    private static ImageView finger(View view) {
        return view.findViewById(R.id.fav_detail_likee_finger);
    }

    /** A favourite shows the unliked finger and rectangle, any other mod the liked ones. */
    private static boolean shows(View view, boolean favorite) {
        return drawn(finger(view), favorite ? R.drawable.unliked_finger : R.drawable.liked_finger)
                && drawn(view.findViewById(R.id.fav_detail_rectangle), favorite ? R.drawable.rectangle_unliked : R.drawable.rectangle_liked);
    }

    private static boolean drawn(ImageView image, int drawable) {
        // Each getDrawable call makes a new Drawable object, so the test compares constant states,
        // which drawables from the same resource share.
        return image.getDrawable().getConstantState().equals(image.getContext().getDrawable(drawable).getConstantState());
    }

    private List<String> storedFiles() {
        try {
            List<String> files = new ArrayList<>();
            // Any failure becomes an AssertionError, because idleUntil's BooleanSupplier cannot
            // throw checked exceptions.
            for (LikeSingleItem stored : offMain(dao::asyncGetAllMods)) {
                files.add(stored.getModFile());
            }
            return files;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
