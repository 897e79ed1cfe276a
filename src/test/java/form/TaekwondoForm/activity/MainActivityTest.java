/*
 * Robolectric tests that drive MainActivity through real touch events on its two lists and check
 * which activity each tap starts. A tap should start the YouTube app's player intent when that
 * package is installed and usable. Otherwise it should start WebViewFullScreenActivity with a
 * "VideoID" extra, whose web view loads the embed URL. The helpers switch the pager page, idle the
 * main looper so the fragments lay out, then send a synthetic down/up pair at a row's centre.
 */
package form.TaekwondoForm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.lang.ref.WeakReference;

import form.TaekwondoForm.R;
import form.TaekwondoForm.helpers.DeveloperKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * installYouTube registers this package name, and the fallback test disables it by the same
     * name.
     */
    private static final String YOUTUBE = "com.google.android.youtube";

    /** The start: the launcher intent of the manifest, as a device opens the app. */
    @Test
    public void launchOpensOnTaeguekList() {
        // Resolving the manifest's launcher entry proves MainActivity is what a device opens,
        // rather than building the activity directly.
        Intent launcher = getApplication().getPackageManager().getLaunchIntentForPackage("form.TaekwondoForm");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // Expects rows titled "Taeguek 1" to "Taeguek 8".
        assertRows(list(activity, 0), "Taeguek");
    }

    @Test
    public void secondPageListsPalgwaeForms() {
        MainActivity activity = launch();

        assertEquals("Palgwae", ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getPageTitle(1));
        assertRows(list(activity, 1), "Palgwae");
    }

    @Test
    public void tapPlaysInYouTubeAppWhenInstalled() {
        installYouTube();
        MainActivity activity = launch();
        // Row index per page, paired by index with the expected video id: row 2 of page 0, row 6
        // of page 1.
        int[] rows = {2, 6};
        String[] videoIds = {"C47l-6XDeEM", "SF72JzApih4"};

        for (int page = 0; page < 2; page++) {
            tapRow(list(activity, page), rows[page]);
            // Intent has no value equality, so the expected and started intents are compared
            // through their toUri(0) strings.
            Intent expected = YouTubeStandalonePlayer.createVideoIntent(activity, DeveloperKey.DEVELOPER_KEY, videoIds[page], 0, true, true);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // tap.
            assertEquals(expected.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
        }
    }

    @Test
    public void tapWithoutYouTubeAppPlaysInWebView() {
        MainActivity activity = launch();
        // No package is installed here, so the app should take the web view path.
        tapRow(list(activity, 1), 4);

        assertWebViewPlays(activity, "IzuEyomtO-U");
    }

    @Test
    public void youTubeAppThatCannotPlayFallsBackToWebView() {
        installYouTube();
        PackageManager packageManager = getApplication().getPackageManager();
        MainActivity activity = launch();

        // A disabled app counts as missing, on either page.
        packageManager.setApplicationEnabledSetting(YOUTUBE, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        tapRow(list(activity, 0), 0);
        assertWebViewPlays(activity, "GWgkCpgeH8k");
        tapRow(list(activity, 1), 0);
        assertWebViewPlays(activity, "Netm0LWIJWw");

        // Enabled, but nothing in it handles the player intent.
        packageManager.setApplicationEnabledSetting(YOUTUBE, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. The installed package declares no activities, so the
        // player intent fails and the web view is expected.
        shadowOf(getApplication()).checkActivities(true);
        tapRow(list(activity, 0), 7);
        assertWebViewPlays(activity, "tbRO7EAicd8");
        tapRow(list(activity, 1), 7);
        assertWebViewPlays(activity, "MZnmOIHSx8Q");
    }

    @Test
    public void touchOutsideEveryRowStartsNothing() {
        MainActivity activity = launch();
        RecyclerView list = list(activity, 0);
        // Taps the list's last pixel row, relying on the eight rows leaving the bottom of the list
        // empty.
        tap(list, list.getWidth() / 2f, list.getHeight() - 1);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyedActivityIsReleasedByItsLists() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WeakReference<MainActivity> closed = new WeakReference<>(controller.get());
        // Clearing the controller drops the last strong reference held by the test, so the weak
        // reference can clear only if nothing else keeps the activity.
        controller.pause().stop().destroy();
        controller = null;

        // System.gc is only a request, so it is repeated up to ten times before the check.
        for (int i = 0; i < 10 && closed.get() != null; i++) {
            System.gc();
        }
        assertNull(closed.get());
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void installYouTube() {
        // A bare PackageInfo with no activities, enough for the package to count as installed.
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = YOUTUBE;
        youTube.applicationInfo = new ApplicationInfo();
        youTube.applicationInfo.packageName = YOUTUBE;
        shadowOf(getApplication().getPackageManager()).installPackage(youTube);
    }

    private static RecyclerView list(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        // Idling lets the pager commit its fragment transactions and lay out the page before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Indexes fragments by page, relying on the pager having added both fragments in page
        // order.
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.video_list);
    }

    private static void assertRows(RecyclerView list, String form) {
        // Eight children means every row is laid out at once, so child index equals row number.
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            View row = list.getChildAt(i);
            assertEquals(form + " " + (i + 1), ((TextView) row.findViewById(R.id.video_title)).getText().toString());
            ImageView thumbnail = row.findViewById(R.id.web_view_thumbnail);
            assertEquals(R.drawable.loading_thumbnail, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        }
    }

    private static void tapRow(RecyclerView list, int row) {
        View view = list.getChildAt(row);
        // getX and getY are relative to the list, the same coordinates the list's touch events
        // use.
        tap(list, view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }

    private static void tap(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms, well under the long-press timeout, so the detector
        // sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertWebViewPlays(Activity activity, String videoId) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewFullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(videoId, started.getStringExtra("VideoID"));

        // The player is built from the intent the app actually started, so the extra it reads is
        // the one checked above.
        Activity player = Robolectric.buildActivity(WebViewFullScreenActivity.class, started).setup().get();
        // setContentView put the WebView as the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/" + videoId, shadowOf(webView).getLastLoadedUrl());
    }
}
