/*
 * Runs the app under Robolectric against BackendStub, which answers real HTTP requests on
 * 127.0.0.1. The app's fetches run off the main thread, so waitFor sleeps and then drains the main
 * looper until a condition holds. titles waits for a list to fill and reads its rows. open taps a
 * row and builds the activity the tap asked for, and openCategory chains these from the main
 * screen.
 */
package com.renmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmerix.apitoken.ApiToken;
import com.renmerix.models.Constant;

import backend.BackendStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static String backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start(0);
    }

    @Before
    public void pointAtBackend() {
        // Constant's fields are static, so without this reset a test that changes them would leak
        // into the next one.
        Constant.API_URL = backend + "api.php";
        Constant.TOKEN_URL = backend;
        Constant.AD_COUNT = 0;
        Constant.isInterstitial = false;
    }

    @Test
    public void startListsCategoriesAndEventsButtonShowsEvents() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("News", "Sports"), titles(main.findViewById(R.id.CatRecyclerView)));

        main.findViewById(R.id.btn_events).performClick();
        // The fragment swap is committed asynchronously, so the test waits until the category list
        // has left the view tree.
        waitFor(() -> main.findViewById(R.id.CatRecyclerView) == null);
        assertEquals("No events yet", ((TextView) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0)).getText());
    }

    @Test
    public void answerOtherThan200LeavesEmptyList() throws Exception {
        // BackendStub's server has no handler for missing.php, so it answers 404 and the list must
        // end up empty.
        Constant.API_URL = backend + "missing.php";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, titles(main.findViewById(R.id.CatRecyclerView)).size());
    }

    @Test
    public void tappedCategoryListsItsOwnChannels() throws Exception {
        assertEquals(Arrays.asList("World News 24", "City Report"), titles(openCategory(0).recyclerView));
        // Each list comes from its own cat_id query, so the two categories must show different
        // channels.
        assertEquals(Arrays.asList("Goal TV", "Court Side"), titles(openCategory(1).recyclerView));
    }

    @Test
    public void everyThirdOpeningShowsAnAd() {
        // Starting from 0, the calls give false, false, then true with the count reset to 0; the
        // fourth call begins a new round.
        assertFalse(MainActivity.showAdOrIncreaseCounter());
        assertFalse(MainActivity.showAdOrIncreaseCounter());
        assertTrue(MainActivity.showAdOrIncreaseCounter());
        assertEquals(0, Constant.AD_COUNT);
        assertFalse(MainActivity.showAdOrIncreaseCounter());
    }

    @Test
    public void channelsOpenInPlayerWithTokenOrInWebView() throws Exception {
        ChannelActivity channels = openCategory(0);
        PlayerTvActivity player = open(channels, 0, PlayerTvActivity.class);
        // The token arrives asynchronously, so the stream address is set only later.
        waitFor(() -> shadowOf(player.videoView).getVideoURIString() != null);
        // The address is the stream plus BackendStub's token: ?token= followed by a 36-character
        // UUID.
        assertTrue(shadowOf(player.videoView).getVideoURIString()
                .matches("https://streams\\.example/world/live\\.m3u8\\?token=[0-9a-f-]{36}"));

        assertTrue(ApiToken.apitoken.startsWith("https://"));

        WebviewActivity web = open(channels, 1, WebviewActivity.class);
        assertEquals("https://city.example/live", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void adDueOpensChannelAfterStartAppOrInterstitialAd() throws Exception {
        ChannelActivity channels = openCategory(1);
        // One below AD_COUNT_SHOW, so this tap makes an ad due while isInterstitial is still
        // false.
        Constant.AD_COUNT = Constant.AD_COUNT_SHOW - 1;
        open(channels, 1, WebviewActivity.class);

        Constant.isInterstitial = true;
        Constant.AD_COUNT = Constant.AD_COUNT_SHOW - 1;
        long tap = System.nanoTime();
        channels.recyclerView.getChildAt(0).performClick();
        // The tap must return within half a second, so the ad path may not block the main thread.
        assertTrue("the tap holds the screen", System.nanoTime() - tap < 500_000_000L);
        // Lets tasks posted by the tap, up to one second ahead, run on the main looper.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // open above already took the web view's intent from the queue, so the next started
        // activity comes from this tap.
        assertEquals("https://streams.example/goal/live.m3u8",
                shadowOf(channels).getNextStartedActivity().getStringExtra("video_url"));
        // The progress bar shown while the ad was due must be hidden again, and a new ad must be
        // loaded.
        assertEquals(View.GONE, channels.pb.getVisibility());
        assertTrue(ChannelActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void noTokenShowsToastAndPlaysNothing() throws Exception {
        // Nothing is expected to answer on this address, so the token call fails and onFailure
        // leads to the toast.
        Constant.TOKEN_URL = "http://127.0.0.1:1/";
        Intent intent = new Intent().putExtra("video_url", "https://streams.example/goal/live.m3u8");
        PlayerTvActivity player = Robolectric.buildActivity(PlayerTvActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(player.videoView).getVideoURIString());
    }

    private ChannelActivity openCategory(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        titles(main.findViewById(R.id.CatRecyclerView));
        ChannelActivity channels = open(main, position, ChannelActivity.class);
        titles(channels.recyclerView);
        return channels;
    }

    /** Taps a row of the activity's list and starts the activity of the type that the tap asks for. */
    private static <T extends Activity> T open(Activity activity, int position, Class<T> type) {
        ((RecyclerView) activity.findViewById(R.id.CatRecyclerView)).getChildAt(position).performClick();
        // Robolectric records the intent instead of starting the activity, so the test builds the
        // activity itself from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list to be filled and answers the titles of its rows. */
    private static List<String> titles(RecyclerView list) throws Exception {
        // Rows are child views only once they are laid out; with an empty list, the condition
        // holds at 0 children.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Runs the main looper until done holds, while the app's background work goes on. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 25 ms, about five seconds. The sleep lets the app's background
        // threads progress before the posted UI tasks run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        assertTrue(done.getAsBoolean());
    }
}
