/*
 * Checks the app's data-binding mapper on both sides. A root of billactivity_layout with the right
 * tag yields a BillactivityLayoutBindingImpl that wraps that root. An untagged view or a wrong tag
 * is refused, and a layout the mapper doesn't bind yields null. Also checks the BR name lookup and
 * that the mapper lists the adapters library's mapper as a dependency.
 */
package gggg.inside.lux.top.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import gggg.inside.lux.top.mod.databinding.BillactivityLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-binding mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindsTheTaggedBillactivityLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.billactivity_layout, null);
        // The inflated root carries the tag layout/billactivity_layout_0, which the mapper matches
        // to this layout id.
        ViewDataBinding binding = mapper.getDataBinder(null, root, R.layout.billactivity_layout);
        assertTrue(binding instanceof BillactivityLayoutBindingImpl);
        assertSame(root, binding.getRoot());
        assertEquals(R.layout.billactivity_layout, mapper.getLayoutId("layout/billactivity_layout_0"));
    }

    @Test
    public void rejectsWrongOrMissingTagsAndIgnoresOtherLayouts() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An untagged view fails with a RuntimeException carrying exactly this message.
        assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.billactivity_layout)).getMessage());
        view.setTag("layout/other_0");
        // A bound layout given another layout's tag throws, while a layout id with no binding
        // yields null even though the view is tagged.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.billactivity_layout));
        assertNull(mapper.getDataBinder(null, view, R.layout.like_single_item));
        // getLayoutId answers 0 both for an unknown tag and for null.
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void namesBrIdsAndListsTheAdaptersMapper() {
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        // Only _all has a name here, so any other id yields null.
        assertNull(mapper.convertBrIdToString(1));
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
