/*
 * Robolectric tests drive the splash screen and the dashboard's drawer, storage permission flow
 * and ads against the stub SDKs, and delayed work runs as a test advances the main looper's clock.
 * Each test gets its own set-up DasboardMainActivity, because JUnit builds a new instance per
 * test. select triggers a drawer item and runs what it posted, fragment reads fragment_container,
 * and drawerOpenAfter opens the drawer, runs an action and lets any closing slide finish. Online
 * forces isNetworkAvailable to true so the ad paths run.
 */
package com.torvovo.lipstickideas;

import static android.content.pm.PackageManager.*;
import static android.support.v4.view.GravityCompat.START;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import com.facebook.ads.*;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    public static class Online extends DasboardMainActivity {
        @Override
        public boolean isNetworkAvailable() {
            return true;
        }
    }

    private final ActivityController<DasboardMainActivity> controller = Robolectric.buildActivity(DasboardMainActivity.class).setup();
    private final DasboardMainActivity activity = controller.get();

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due; idle(0) runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static NavigationView select(DasboardMainActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Runs the item as if tapped, which calls the navigation listener; idle(0) then runs
        // posted work such as fragment transactions.
        navigation.getMenu().performIdentifierAction(id, 0);
        idle(0);
        return navigation;
    }

    private static Object fragment(DasboardMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean drawerOpenAfter(Runnable action) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(START, false);
        action.run();
        // 50 rounds of computeScroll plus 20 ms give a closing slide one simulated second to
        // settle before the state is read.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            idle(20);
        }
        return drawer.isDrawerOpen(START);
    }

    @Test
    public void startOpensDashboardAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // A second splash, backed out and destroyed, must start nothing when its delay would have
        // expired.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).create();
        left.get().onBackPressed();
        left.destroy();
        // Idling 2999 ms and then 1 more pins the delay to exactly 3000 ms.
        idle(2999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertTrue(splash.isFinishing());
        Intent dashboard = shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        assertTrue(fragment(Robolectric.buildActivity(DasboardMainActivity.class, dashboard).setup().get()) instanceof HomeFragment);
    }

    @Test
    public void dashboardStartsOnHomeOfflineAndRecreationKeepsFragment() {
        assertTrue(fragment(activity) instanceof HomeFragment);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(OneSignal.current);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        // Selecting About this way does not move the check mark, so nav_home stays checked.
        assertEquals(R.id.nav_home, select(activity, R.id.nav_about).getCheckedItem().getItemId());
        // recreate() keeps the About fragment through saved state instead of resetting to home.
        assertTrue(fragment(controller.recreate().get()) instanceof AboutFragment);
    }

    private void answerStorage(int result) {
        // The rationale is the TedPermission stub's dialog, which the dashboard raised while it
        // was being set up.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice!", shadowOf(rationale).getTitle());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Handing the recorded request code back to the activity lets FragmentActivity route the
        // answer to the TedPermission fragment that asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void deniedStoragePermissionShowsToast() {
        answerStorage(PERMISSION_DENIED);
        // The bracketed name matches ArrayList.toString of the single denied permission that the
        // stub reports.
        assertEquals("Permission Denied\n[android.permission.WRITE_EXTERNAL_STORAGE]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedStoragePermissionShowsNothingMore() {
        answerStorage(PERMISSION_GRANTED);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void drawerHomeAndAboutSwapFragmentAndClose() {
        assertFalse(drawerOpenAfter(() -> select(activity, R.id.nav_about)));
        assertTrue(fragment(activity) instanceof AboutFragment);
        select(activity, R.id.nav_home);
        assertTrue(fragment(activity) instanceof HomeFragment);
    }

    @Test
    public void shareSendsStoreLinkAndMoreAppsFallsBackToWeb() {
        select(activity, R.id.nav_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", sent.getAction() + " " + sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.torvovo.lipstickideas", sent.getStringExtra(Intent.EXTRA_TEXT));
        select(activity, R.id.nav_more);
        assertEquals("market://search?q=pub:torvovo", shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/search?q=pub:torvovo";
        // Only the web URL now resolves, and with checkActivities on, starting the market URI
        // throws ActivityNotFoundException, so the second pick must fall back to the web URL.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        select(activity, R.id.nav_more);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesOpenDrawerElseFinishes() {
        // The first back only closes the open drawer; the second back finishes the activity.
        assertFalse(drawerOpenAfter(activity::onBackPressed));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void onlineShowsBannerAndReloadsInterstitial() {
        ActivityController<Online> online = Robolectric.buildActivity(Online.class).setup();
        AdView banner = (AdView) ((ViewGroup) online.get().findViewById(R.id.adView)).getChildAt(0);
        assertTrue(banner.loaded);
        ShadowLog.clear();
        select(online.get(), R.id.nav_home);
        // Four entries are expected under the activity's tag; in the stub, show() makes three
        // listener calls and each loadAd() makes one.
        assertEquals(4, ShadowLog.getLogsForTag("DasboardMainActivity").size());
        online.destroy();
        // The private interstitialAd field is read by reflection; destroying the activity must
        // destroy both ads.
        assertTrue(banner.destroyed && ReflectionHelpers.<InterstitialAd>getField(online.get(), "interstitialAd").destroyed);
    }
}
