/*
 * Main screen that hosts five tabbed fragments in a view pager, driven by an inner pager adapter.
 * On creation it also initialises mobile ads and checks storage permission. Menu items are routed
 * to about, share, rate and developer-page actions. Back shows an exit dialog whose YES, Rate and
 * NO buttons are handled by separate listener classes, and the Rate listener calls back into
 * openRatePage. Pause and resume are passed on to AppApplication's static hooks.
 */
package ellara.com.englishdp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.parthsofttech.vajatumho.R;

import java.util.ArrayList;
import java.util.List;

import ellara.com.englishdp.LiveFeed.LiveFeedFragment;
import ellara.com.englishdp.VideoFragment.VideoListFragment;
import ellara.com.englishdp.fragments.DpFragment;
import ellara.com.englishdp.fragments.HomeFragment;
import ellara.com.englishdp.fragments.LiveFragment;
import ellara.com.englishdp.util.StoragePermissions;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Exit App?");
         builder.setMessage("");
         // Back or an outside tap cannot dismiss the dialog, so one of the three buttons must be
         // pressed, and AlertDialog closes the dialog after any button press.
         builder.setCancelable(false);
         builder.setPositiveButton("YES", new ExitDialogConfirmListener(this));
         builder.setNeutralButton("Rate", new RateDialogClickListener(this));
         builder.setNegativeButton("NO", new ExitDialogCancelListener(this));
        builder.create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar=  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager =  findViewById(R.id.viewpager);
        // Setting the adapter first lets setupWithViewPager build the tabs from its page titles
        // straight away.
        setupViewPager(viewPager);
        tabLayout =  findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        MobileAds.initialize(this,getString(R.string.admob_app_id));
        StoragePermissions.checkStoragePermission(this);
    }

    /**
     * Tab order follows the addFragment calls: Live, Home, DP, Photos and Videos sit at positions
     * 0 to 4, and each title labels its tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LiveFeedFragment(), "Live");
        adapter.addFragment(new HomeFragment(), "Home");
        adapter.addFragment(new DpFragment(), "DP");
        adapter.addFragment(new LiveFragment(), "Photos");
        adapter.addFragment(new VideoListFragment(), "Videos");
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed here fall through with no action.
        switch (item.getItemId())
        {
            case R.id.action_aboutus:
                openAboutUs();
                break;
            case R.id.action_shareAppLink:
                shareApp();
                break;
            case R.id.action_rateus:
                openRatePage();
                break;
            case R.id.action_otherapp:
                openDeveloperPage();
                break;
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }
    private void openAboutUs()
    {
        final Intent intent= new Intent(this,AboutUs.class);
        startActivity(intent);
    }
    /**
     * Opens the developer's store listing in whichever app handles ACTION_VIEW for the link.
     */
    private void openDeveloperPage()
    {
        final Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(intent);
    }

    /**
     * This method is package-private so that RateDialogClickListener can call it from the exit
     * dialog.
     */
    final void openRatePage()
    {
        Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        startActivity(intent);
    }

    /**
     * Sends a plain-text subject and message through the system chooser, so the user picks the
     * target app each time.
     */
    public void shareApp()
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Marathi Messages");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "वजह तुम हो - https://play.google.com/store/apps/details?id=com.example.app");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
    /**
     * Holds fragments and titles in two parallel lists filled by addFragment, so index i of each
     * list belongs to the same tab; the page count comes from the fragment list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter  {

        private final List<Fragment>    fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Adding to both lists together keeps them the same length, which getPageTitle relies on
         * when it indexes titles by page position.
         */
        public void addFragment(Fragment fragment, String title) {
                fragments.add(fragment);
                titles.add(title);
        }

        @Override
        public Fragment getItem(int _position)
        {
            // Returns the stored instance, and FragmentPagerAdapter calls this only when no
            // fragment for the position is already attached.
            return fragments.get(_position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is reported only after the superclass step.
        AppApplication.onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApplication.onActivityResumed();
    }
}
