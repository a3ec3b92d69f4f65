/*
 * Puts StaggeredAdapterNew, over three clips, into a grid of its own inside a started
 * MainActivity. It checks playback, a clip whose player can't be made, and picking a clip as the
 * notification sound from its popup menu. It reuses MainActivityTest's row, shown and tap helpers,
 * which find the grid by R.id.recycler_view.
 */
package fr.brabelia.boitealopez;

import static fr.brabelia.boitealopez.MainActivityTest.row;
import static fr.brabelia.boitealopez.MainActivityTest.shown;
import static fr.brabelia.boitealopez.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StaggeredAdapterNewTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void showTheGrid() {
        // The device's part: it knows every clip but rdv, whose player can't be made.
        DataSource unknown = DataSource.toDataSource("android.resource://fr.brabelia.boitealopez/" + R.raw.rdv);
        // DataSource.equals matches only rdv's URI. A null MediaInfo makes its player fail to be
        // made, and every other source lasts 250 ms.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> source.equals(unknown) ? null : new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = MainActivityTest.start();
        // A screen of its own for the adapter, in place of the home grid.
        AutofitRecyclerView grid = new AutofitRecyclerView(activity, null);
        // This id lets MainActivityTest.row find this grid in place of the home one.
        grid.setId(R.id.recycler_view);
        grid.setAdapter(new StaggeredAdapterNew(activity, Arrays.asList(
                new Son(0, "Freres", R.raw.freres), new Son(1, "Rdv", R.raw.rdv), new Son(2, "Volee", R.raw.volee))));
        activity.setContentView(grid);
        // 20 ms of main-looper time lets layout run, so the rows exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void playsAClipAndNothingWhereItsPlayerCannotBeMade() {
        View row = row(activity, 0);
        tap(row);
        assertEquals(R.drawable.ic_note_music_on, shown(row, R.id.imageview_song));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.ic_musical_note_off, shown(row, R.id.imageview_song));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        View unknown = row(activity, 1);
        tap(unknown);
        assertEquals(R.drawable.ic_note_music_on, shown(unknown, R.id.imageview_song));
        // After the first clip ended, only the rdv row was tapped, so no player may be STARTED,
        // even though the rdv row shows the playing icon.
        for (ShadowMediaPlayer made : players) {
            assertTrue(made.getState() != ShadowMediaPlayer.State.STARTED);
        }
    }

    @Test
    public void setsTheClipAsTheNotificationSound() {
        // The device's part: a ringtone plays only while its stream is not muted.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Picking clip 0 and then clip 2 must leave clip 2 as the default notification sound: the
        // later pick replaces the earlier one.
        pickSonnerie(0);
        pickSonnerie(2);

        Uri volee = Uri.parse("android.resource://fr.brabelia.boitealopez/raw/" + R.raw.volee);
        assertEquals(volee, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        // The newest player is the ringtone sounding the chosen clip, and it must be started.
        ShadowMediaPlayer ringtone = players.get(players.size() - 1);
        assertEquals(volee, ringtone.getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, ringtone.getState());
    }

    private void pickSonnerie(int position) {
        row(activity, position).findViewById(R.id.imageview_favoris).performClick();
        // Clicking the favoris icon opens this popup. The shadow hands over its listener, so the
        // item is chosen without showing the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item_sonnerie));
    }
}
