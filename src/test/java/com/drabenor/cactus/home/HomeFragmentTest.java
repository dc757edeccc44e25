/*
 * Drives HomeFragment inside a Robolectric MainActivity: it checks the card grid and its spans,
 * the delayed reveal of the four home icons, that a rebuilt view keeps its card count, and what
 * each card tap starts along with the analytics hit it logs. JUnit makes a fresh instance for each
 * test, so each gets a freshly set up activity. tap and logged are the shared helpers, and the
 * looper clock moves only when a test idles the main looper.
 */
package com.drabenor.cactus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabenor.cactus.MainActivity;
import com.drabenor.cactus.R;
import com.drabenor.cactus.muzei.MuzeiSettings;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public final class HomeFragmentTest {
    {
        // The analytics library then logs each hit that it would send, and sends none.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    /**
     * Initializers run in textual order, so dry run is already on when the activity is set up
     * here.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = this.controller.get();
    final RecyclerView list = (RecyclerView) this.activity.findViewById(R.id.recycler_view);

    /** Taps the card at the position and returns what it started, or null. */
    Intent tap(int position) {
        // Treats the child index as the card's position, which holds while every card is laid out,
        // as the first test checks.
        this.list.getChildAt(position).performClick();
        // Runs the click's posted work so that any start request is recorded before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(this.activity).getNextStartedActivity();
    }

    /** Waits up to 5 s for the analytics library, which sends from its own thread, to log the event. */
    boolean logged(String category, String action, String label) throws InterruptedException {
        // For example UI, Open, home gives "ea=Open, ec=UI, el=home,"; the trailing comma keeps
        // label 2 from matching a hit labelled 20.
        String hit = "ea=" + action + ", ec=" + category + ", el=" + label + ",";
        for (int i = 0; i < 50; i++) {
            if (ShadowLog.getLogsForTag("GAv4").stream().anyMatch(item -> item.msg.contains(hit))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    void assertIcons(int visibility) {
        for (int id : new int[] {R.id.home_icon_1, R.id.home_icon_2, R.id.home_icon_3, R.id.home_icon_4}) {
            assertEquals(visibility, this.activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void showsSmallThenWideCardsAndTheIconsAfter500ms() throws InterruptedException {
        String[] small = this.activity.getResources().getStringArray(R.array.home_small_title);
        String[] wide = this.activity.getResources().getStringArray(R.array.home_title);
        assertEquals(small.length + wide.length, this.list.getChildCount());
        for (int i = 0; i < this.list.getChildCount(); i++) {
            View card = this.list.getChildAt(i);
            String title = i < small.length ? small[i] : wide[i - small.length];
            assertEquals(title, ((TextView) card.findViewById(R.id.title)).getText().toString());
            // Small cards take one grid span and wide cards take two.
            assertEquals(i < small.length ? 1 : 2, ((GridLayoutManager.LayoutParams) card.getLayoutParams()).getSpanSize());
        }
        assertTrue(logged("UI", "Open", "home"));
        assertIcons(View.INVISIBLE);
        // Moves the looper clock exactly to the 500 ms mark, which is enough for the pending
        // reveal.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertIcons(View.VISIBLE);
    }

    @Test
    public void viewMadeAgainOnTheSameFragmentShowsEachCardOnce() {
        int count = this.list.getAdapter().getItemCount();
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // commitNow runs each step at once; detach then attach destroys and rebuilds the view on
        // the same fragment, and the card count must not grow.
        this.activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        this.activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Looked up again because the old list belonged to the destroyed view.
        RecyclerView list = (RecyclerView) this.activity.findViewById(R.id.recycler_view);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void stoppingBefore500msKeepsTheIconsHidden() {
        // Stopping before the 500 ms pass must drop the pending reveal, so the icons stay hidden a
        // full second later.
        this.controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertIcons(View.INVISIBLE);
    }

    @Test
    public void muzeiCardOpensSettingsWhenInstalledElseItsStorePage() throws InterruptedException {
        assertEquals("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei", tap(0).getDataString());
        PackageInfo muzei = new PackageInfo();
        muzei.packageName = "net.nurik.roman.muzei";
        // Registers the package with the shadow package manager, so the same tap now finds it
        // installed.
        shadowOf(this.activity.getPackageManager()).installPackage(muzei);
        assertEquals(MuzeiSettings.class.getName(), tap(0).getComponent().getClassName());
        // The hit's label is the tapped card's position.
        assertTrue(logged("UX", "Home Card", "0"));
    }

    @Test
    public void rateAndLinkCardsOpenTheirPages() throws InterruptedException {
        // Card 1 opens the app's own market page; the six link cards follow from position 2, hence
        // i + 2.
        assertEquals("market://details?id=com.drabenor.cactus", tap(1).getDataString());
        int[] links = {R.string.home_link1, R.string.home_link2, R.string.home_link3, R.string.home_link4, R.string.home_link5, R.string.home_link6};
        for (int i = 0; i < links.length; i++) {
            assertEquals(this.activity.getString(links[i]), tap(i + 2).getDataString());
            assertTrue(logged("UX", "Home Card", Integer.toString(i + 2)));
        }
    }

    @Test
    public void linkThatNoAppOpensShowsSnackbar() {
        // Makes starting an intent that no activity resolves fail as it would on a device, so the
        // tap starts nothing and the fragment has to report it.
        shadowOf(this.activity.getApplication()).checkActivities(true);
        assertEquals(null, tap(2));
        TextView snackbar = (TextView) this.activity.findViewById(R.id.snackbar_text);
        assertEquals(this.activity.getString(R.string.playstore), snackbar.getText().toString());
    }
}
