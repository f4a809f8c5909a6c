/*
 * Exercises the DAO on the emptied store. Two inserts with the same file leave one row, getAllMods
 * delivers the empty list and then that row, one mod is read back by file, a null favourite is
 * stored, and a row is deleted by file. Writes and one-shot reads go through offMain, because the
 * DAO refuses calls on the main thread.
 */
package gggg.inside.lux.top.mod.LikeData;

import static gggg.inside.lux.top.mod.Screens.idleUntil;
import static gggg.inside.lux.top.mod.Screens.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.Observer;

import gggg.inside.lux.top.mod.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The favourites store as the app gets it. */
@RunWith(RobolectricTestRunner.class)
public class LikeeDatabaseTest {

    @Test
    public void storesReplacesFindsAndDeletesByFile() throws Exception {
        LikeeDAO dao = Screens.emptyStore();
        List<List<LikeSingleItem>> deliveries = new ArrayList<>();
        Observer<List<LikeSingleItem>> all = deliveries::add;
        dao.getAllMods().observeForever(all);
        // Waits for the latest delivery to be empty, so later checks on the last delivery see only
        // this test's writes.
        idleUntil(() -> !deliveries.isEmpty() && deliveries.get(deliveries.size() - 1).isEmpty());

        offMain(() -> {
            dao.insert(new LikeSingleItem("a.png", "a.zip", "A", "first", true));
            // The same file is the same key, so this replaces the first row: the title becomes A2
            // and the favourite false.
            dao.insert(new LikeSingleItem("a.png", "a.zip", "A2", "second", false));
            return null;
        });
        List<LikeSingleItem> stored = offMain(dao::asyncGetAllMods);
        assertEquals(1, stored.size());
        assertEquals("A2", stored.get(0).getTitle());
        assertEquals(false, stored.get(0).getFavorite());
        idleUntil(() -> deliveries.get(deliveries.size() - 1).size() == 1);

        List<LikeSingleItem> detail = new ArrayList<>();
        dao.getDetailLikeeMod("a.zip").observeForever(detail::addAll);
        idleUntil(() -> !detail.isEmpty());
        assertEquals("second", detail.get(0).getDescription());

        offMain(() -> {
            dao.insert(new LikeSingleItem("b.png", "b.zip", "B", "none", null));
            return null;
        });
        // A null favourite is read back as null, not as false.
        assertNull(offMain(dao::asyncGetAllMods).get(1).getFavorite());

        // Only the file has to match for a delete, because it is the key; the null fields don't
        // matter.
        LikeSingleItem a = new LikeSingleItem(null, "a.zip", null, null, null);
        // delete returns the number of rows removed, 1 the first time and 0 once the row is gone.
        assertEquals(1, (int) offMain(() -> dao.delete(a)));
        assertEquals(0, (int) offMain(() -> dao.delete(a)));
        // observeForever has no lifecycle, so the observer stays attached until it is removed by
        // hand.
        dao.getAllMods().removeObserver(all);
    }
}
