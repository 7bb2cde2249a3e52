/*
 * Starts MainActivity with every app address pointed at a stub server that serves an empty JSON
 * object, then checks the tab bar and the first two lists. It verifies that
 * AppApplication.instance is the running application and that the five tab titles appear in order.
 * After paging to the third tab, it checks that the Home list has as many rows as
 * DpImage.createAll() returns and the DP list as many as Category.createAll().
 */
package ellara.com.englishdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parthsofttech.vajatumho.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ellara.com.englishdp.fragments.DpFragment;
import ellara.com.englishdp.fragments.HomeFragment;
import ellara.com.englishdp.model.Category;
import ellara.com.englishdp.model.DpImage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void server() throws Exception {
        TestServer.start("{}", new File("."));
    }

    @Test
    public void startsWithFiveTabsAndTheHomeAndDpLists() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(AppApplication.instance, RuntimeEnvironment.getApplication());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Live", "Home", "DP", "Photos", "Videos"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Moving to position 2 makes the pager create the fragments around it; one idle pass of
        // the looper lets them build their views and adapters before they are read.
        pager.setCurrentItem(2);
        TestServer.waitFor(() -> true);
        // Fragment manager order is taken to match tab order here: index 1 is Home and index 2 is
        // DP.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(1);
        DpFragment dp = (DpFragment) activity.getSupportFragmentManager().getFragments().get(2);
        RecyclerView homeList = home.getView().findViewById(R.id.recycler_view);
        RecyclerView dpList = dp.getView().findViewById(R.id.recycler_view);
        // The home list is counted against DpImage.createAll() and the DP list against
        // Category.createAll(), not the other way round.
        assertEquals(DpImage.createAll().size(), homeList.getAdapter().getItemCount());
        assertEquals(Category.createAll().size(), dpList.getAdapter().getItemCount());
    }
}
