/*
 * Checks tab switching in QfqFragmentModule inside a FragmentActivity whose content is a container
 * with the fragment_container id. Each PageModule wraps one fixed fragment. The test attaches one
 * module's page as a preload and selects the other module, then switches tabs. Along the way it
 * reads isAdded, isHidden and the visibility calls each Page records.
 */
package vch.qqf.common.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.R;
import vch.qqf.common.base.QfqBaseFragment;
import vch.qqf.common.dto.QfqModuleConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqFragmentModuleTest {

    /**
     * Records each onFragmentVisible value after the base handling, so the order of shows and
     * hides can be asserted.
     */
    public static class Page extends QfqBaseFragment {
        final List<Boolean> visibility = new ArrayList<>();

        @Override
        public void onFragmentVisible(boolean isFragmentVisible) {
            super.onFragmentVisible(isFragmentVisible);
            visibility.add(isFragmentVisible);
        }
    }

    /**
     * Returns the fragment given at construction; given null, the module reports isValid false.
     */
    static class PageModule extends QfqFragmentModule {
        final Fragment page;

        PageModule(Fragment page) {
            this.page = page;
        }

        @Override
        public Fragment createFragment() {
            return page;
        }
    }

    @Test
    public void selectingATabShowsItsPageAndHidesTheOthers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        Page web = new Page();
        Page mine = new Page();
        PageModule webModule = new PageModule(web);
        PageModule mineModule = new PageModule(mine);
        webModule.init(activity, new QfqModuleConfig());
        mineModule.init(activity, new QfqModuleConfig());
        PageModule empty = new PageModule(null);
        empty.init(activity, new QfqModuleConfig());
        assertTrue(webModule.isValid());
        assertFalse(empty.isValid());

        // preloaded behind the current tab
        webModule.attachFragment(activity, true);
        mineModule.onModuleSelected(activity, true, false);
        assertTrue(web.isAdded() && web.isHidden());
        assertTrue(mine.isAdded() && !mine.isHidden());
        assertEquals(List.of(true), mine.visibility);
        assertEquals(List.of(), web.visibility);

        // Switching hides mine, which hears false, and shows web, which hears true for the first
        // time.
        webModule.onModuleSelected(activity, true, false);
        assertFalse(web.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(List.of(true), web.visibility);
        assertEquals(List.of(true, false), mine.visibility);
    }
}
