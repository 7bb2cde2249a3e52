/*
 * Starts the stub server on the sample data under stubs/server, points the app's addresses at it,
 * starts MainActivity under Robolectric, and prints a text outline of every tab. For each tab it
 * selects the page, sleeps and idles the main looper so replies can land, then walks the
 * fragment's view tree. The walk prints visible texts, image sizes and list row counts, indented
 * by depth in lists.
 */
package ellara.com.englishdp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parthsofttech.vajatumho.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/**
 * The app's start (the README's start command): the stub server on its sample data, then MainActivity under
 * Robolectric; prints what each tab shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        File sample = new File("stubs/server");
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        int port = StubServer.start(0, new File(sample, "data.json"), new File(sample, "files")).getAddress().getPort();
        TestServer.pointAt("http://127.0.0.1:" + port + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            pager.setCurrentItem(i);
            // The fixed 1.5 s pause gives server replies time to arrive; waitFor with a condition
            // that is already true then idles the looper exactly once.
            Thread.sleep(1500);
            TestServer.waitFor(() -> true);
            Fragment fragment = ((MainActivity.TabPagerAdapter) pager.getAdapter()).getItem(i);
            System.out.println("== tab " + tabs.getTabAt(i).getText());
            print(fragment.getView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Lists are laid out at 480 by 20000 pixels so that far more rows get child views to
            // print than a screen-sized layout would give.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            System.out.println(indent + "list of " + list.getAdapter().getItemCount() + " rows");
        }
        // Only visible, non-empty texts are printed; image views are matched by class name, so any
        // class whose name contains ImageView counts, and a missing drawable prints "none".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getClass().getSimpleName().contains("ImageView") && view.getVisibility() == View.VISIBLE) {
            android.graphics.drawable.Drawable picture = ((android.widget.ImageView) view).getDrawable();
            System.out.println(indent + "[picture " + (picture == null ? "none" : picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a list get an extra "| " in their indent so row contents appear
                // beneath their list.
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "| " : indent);
            }
        }
    }
}
