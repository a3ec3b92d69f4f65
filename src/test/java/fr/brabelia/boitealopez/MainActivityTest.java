/*
 * Starts MainActivity under Robolectric and checks the clip grid, the options menu, the ads,
 * playback and favorites through views found by id. Media players are recorded as they are
 * created, so a test can inspect the newest one. Robolectric resets preferences between tests,
 * which the first favorites check relies on.
 */
package fr.brabelia.boitealopez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The create listener fills this in order, so the last entry is the player made by the most
     * recent tap.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void knowTheMedia() {
        // The device's part: Robolectric plays a clip only once it knows its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid is laid out before rows are looked up.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View row(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // findViewByPosition gives null for a position that is not laid out, so tests use only
        // rows on the first screen.
        return grid.getLayoutManager().findViewByPosition(position);
    }

    static int shown(View row, int id) {
        // Gives the resource id the drawable was created from, so icons are compared as R.drawable
        // ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // MaterialRippleLayout hands its click listener to its one child.
    static void tap(View row) {
        ((ViewGroup) row.findViewById(R.id.ripple)).getChildAt(0).performClick();
    }

    @Test
    public void showsTheClipsInColumnsOfTheirWidth() {
        MainActivity activity = start();
        // The span count is the measured width divided by the column width, rounded down: 320 over
        // 150 gives 2, and the 20 left over is unused.
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);

        assertEquals(31, grid.getAdapter().getItemCount());
        assertEquals("Il y'avait 50 de tes frères",
                ((TextView) row(activity, 1).findViewById(R.id.nom_song)).getText().toString());
        // 320dp wide, columns of 150dp.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void reportsOnlyTheSettingsItemHandled() {
        MainActivity activity = start();

        // Only action_settings is reported handled; another menu id returns false.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_sonnerie)));
    }

    @Test
    public void showsTheBannerAndTheInterstitialOnceLoaded() {
        MainActivity activity = start();
        // Runs the callbacks that AdView.loadAd posted, so onAdLoaded has fired for both the
        // banner and the interstitial before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        // InterstitialAd.show puts the ad unit id in the dialog message, so the message shows
        // which unit was shown.
        assertEquals(activity.getString(R.string.home_full_ad_unit_id), shadowOf(interstitial).getMessage());
    }

    @Test
    public void playsAClipUntilItCompletesOrIsTappedAgain() {
        MainActivity activity = start();
        View row = row(activity, 2);

        tap(row);
        assertEquals(R.drawable.ic_note_music_on, shown(row, R.id.imageview_song));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(R.raw.calote_mort, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // 300 ms passes the 250 ms clip length, so the clip completes: the icon turns off and the
        // player reaches END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.ic_musical_note_off, shown(row, R.id.imageview_song));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // The first tap starts a new player and the second stops it. The count of 2 shows that the
        // stopping tap made no player.
        tap(row);
        tap(row);
        assertEquals(R.drawable.ic_musical_note_off, shown(row, R.id.imageview_song));
        assertEquals(2, players.size());

        // The device's part: no clip can be prepared now, so a tap plays nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        tap(row(activity, 1));
        assertEquals(R.drawable.ic_note_music_on, shown(row(activity, 1), R.id.imageview_song));
    }

    @Test
    public void keepsTheStarredClipsForTheNextStart() {
        MainActivity activity = start();
        assertNull(MyUtility.getFavoriteList(activity));

        row(activity, 0).findViewById(R.id.imageview_favoris).performClick();
        row(activity, 3).findViewById(R.id.imageview_favoris).performClick();
        // Starring 0 and 3, then unstarring 0, leaves only "3", the clip id as a decimal string.
        row(activity, 0).findViewById(R.id.imageview_favoris).performClick();
        assertEquals(android.R.drawable.star_big_off, shown(row(activity, 0), R.id.imageview_favoris));
        assertEquals(android.R.drawable.star_big_on, shown(row(activity, 3), R.id.imageview_favoris));
        assertEquals(Collections.singletonList("3"), MyUtility.getFavoriteList(activity));

        // The second activity reads the same preferences, so its stars match the first one's.
        MainActivity again = start();
        assertEquals(android.R.drawable.star_big_off, shown(row(again, 0), R.id.imageview_favoris));
        assertEquals(android.R.drawable.star_big_on, shown(row(again, 3), R.id.imageview_favoris));
    }
}
