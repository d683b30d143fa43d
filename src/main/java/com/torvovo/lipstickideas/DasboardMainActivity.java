/*
 * Runs the app's main screen: a navigation drawer that swaps HomeFragment or AboutFragment into
 * fragment_container, opens a store search or a share sheet, and shows banner and interstitial
 * ads. onCreate sets up push notifications, the storage permission request, the drawer toggle and,
 * only if a one-shot ping succeeds, both ads. Because the ads can stay null, every show and
 * destroy checks for null first, and showing also needs isAdLoaded. Dismissing an interstitial
 * starts a reload, so a later navigation or exit can show another, and onDestroy releases
 * whichever ads were created.
 */
package com.torvovo.lipstickideas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.ArrayList;

public class DasboardMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String logTag = DasboardMainActivity.class.getSimpleName();
    /**
     * Null unless the ping in onCreate succeeded; only onCreate assigns it.
     */
    private AdView bannerAdView;
    /**
     * Null when offline at start; shared by navigation, back handling, its own dismiss callback
     * and onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set in onCreate and read by item selection and back handling, so neither may run before
     * onCreate.
     */
    private DrawerLayout drawerLayout;

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // An id not listed here changes nothing, but the drawer still closes and the item counts
        // as handled.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
                // Each tap on Home or About runs a ping before the ad check, so the fragment swap
                // is committed first and the ad appears over the new page.
                if (isNetworkAvailable()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) interstitialAd.show();
                }
                break;
            case R.id.nav_about:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AboutFragment()).commit();
                if (isNetworkAvailable()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) interstitialAd.show();
                }
                break;
            case R.id.nav_more:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                } catch (ActivityNotFoundException e) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.developer_name))));
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from this package name, e.g.
                // details?id=com.torvovo.lipstickideas.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }

        // Returning true tells NavigationView to mark the tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // checks connectivity by pinging a public DNS server once
    public boolean isNetworkAvailable() {
        // Stays true only when ping exits with 0, meaning a reply came back; a non-zero exit, a
        // failed exec or an interruption makes it false.
        boolean isConnectedToNetwork = true;
        try {
            Process ipProcess = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 1 8.8.8.8");
            // The calling thread waits here until ping exits; every caller in this class runs on
            // the main thread; -w 1 stops ping after a second.
            int exitValue = ipProcess.waitFor();
            // The process has already ended here; destroy frees its handle.
            ipProcess.destroy();
            if (exitValue != 0) {
                isConnectedToNetwork = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            isConnectedToNetwork = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            isConnectedToNetwork = false;
        }
        return isConnectedToNetwork;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops a framework back-stack entry, and only then
        // leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            // The interstitial is shown just before super finishes the activity, so it appears as
            // the user exits.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) interstitialAd.show();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // push notification setup
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        setContentView(R.layout.activity_dasboard_main);

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() { }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                Toast.makeText(DasboardMainActivity.this, "Permission Denied\n" + arrayList.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Asks for external storage write access; granting does nothing further, while denial
        // shows a toast listing the refused permissions.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setRationaleTitle("Notice!")
                .setRationaleMessage("We need permission to save the photo on phone memory")
                .setDeniedMessage("If you reject permission,you can not save the photos\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.toolbartitlefont);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's menu icon to the drawer; it must be added as a drawer
        // listener to animate, and syncState makes the icon match the current drawer state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorMenu));
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragment, so replacing it again would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
            navigationView.setCheckedItem(R.id.nav_home);
        }

        // Checked once per creation: if offline now, neither ad is made for this activity instance
        // even if the network returns later.
        if (isNetworkAvailable()) {
            // facebook banner ads
            bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = findViewById(R.id.adView);
            com.facebook.ads.AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            bannerContainer.addView(bannerAdView);
            // The banner is in its container before loading, so it fills the slot when the ad
            // arrives.
            bannerAdView.loadAd();

            // facebook interstitial ads
            interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked callback
                    Log.d(logTag, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged callback
                    Log.d(logTag, "Interstitial ad impression logged!");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(logTag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(logTag, "Interstitial ad dismissed.");
                    // Reloading after dismissal gives the next show call a fresh ad; until it
                    // loads, isAdLoaded is false and shows are skipped.
                    interstitialAd.loadAd();
                }
            });

            // Any show attempt before onAdLoaded fires is skipped by the isAdLoaded checks.
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Both checks are needed because the ads exist only when the startup ping succeeded.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
