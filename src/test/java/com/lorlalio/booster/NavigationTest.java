/*
 * Robolectric tests of how the main screen leads elsewhere. Some tests build FirstActivity right
 * after Host.setUp, without granting permissions, and so see it in its waiting state; others use
 * Host.startMain for a fully set-up screen. After a click, a drawer item or a back press, the test
 * reads the activity shadow's queue of started intents. Both helpers pair the action with
 * getNextStartedActivity, which returns null when nothing new was started.
 */
package com.lorlalio.booster;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.poupa.vinylmusicplayer.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's ways out: screen buttons, the drawer and its items, back and the exit dialog, About. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static Intent clickAndTakeStarted(FirstActivity main, int id) {
        main.findViewById(id).performClick();
        // The click runs synchronously; the queue hands back the oldest unread intent, so earlier
        // starts must be drained first.
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent selectDrawerItem(FirstActivity main, int id) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Runs the item's selection handling as a tap would, with no flags.
        navigation.getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void songScreenButtonsWaitForSongsThenOpenTheirScreens() {
        Host.setUp();
        FirstActivity waiting = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Drops whatever setup itself started, so the checks below see only what the clicks start.
        shadowOf(waiting).getNextStartedActivity();
        // On the waiting screen, the song buttons start nothing and only show the wait toast.
        assertNull(clickAndTakeStarted(waiting, R.id.musicbtn0));
        assertEquals(waiting.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        // Clears the toast record so the next check cannot pass on the first toast.
        ShadowToast.reset();
        assertNull(clickAndTakeStarted(waiting, R.id.imvolume));
        assertEquals(waiting.getString(R.string.wait), ShadowToast.getTextOfLatestToast());

        FirstActivity main = Host.startMain();
        assertEquals(BassActivity.class.getName(), clickAndTakeStarted(main, R.id.musicbtn0).getComponent().getClassName());
        assertEquals(AllSongActivity.class.getName(), clickAndTakeStarted(main, R.id.imvolume).getComponent().getClassName());
        // The player button uses the generic music-player action rather than a named component.
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, clickAndTakeStarted(main, R.id.musicbtn1).getAction());
    }

    @Test
    public void nextBackAndPlayerButtonWithoutServiceOrPlayerAppDoNotCrash() {
        Host.setUp();
        FirstActivity waiting = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With activity checking on, starting an intent that nothing resolves throws, so this
        // click has to cope with the missing player app by itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(waiting).getNextStartedActivity();
        waiting.findViewById(R.id.next).performClick();
        assertNull(clickAndTakeStarted(waiting, R.id.musicbtn1));
        // Back on the waiting screen still reaches the exit dialog.
        waiting.onBackPressed();
        assertTrue(waiting.exitDialog.isShowing());
    }

    @Test
    public void drawerOpensFromIconAndItsItemsOpenTheirScreens() {
        FirstActivity main = Host.startMain();
        main.drawerIcon.performClick();
        // The drawer slides open over several frames, so time is rendered before its state is
        // read.
        Host.render(main, 1000);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));

        assertEquals(MainActivity.class.getName(), selectDrawerItem(main, R.id.music_player).getComponent().getClassName());
        assertEquals(AllSongActivity.class.getName(), selectDrawerItem(main, R.id.all_music).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), selectDrawerItem(main, R.id.about).getComponent().getClassName());
        // Share wraps an ACTION_SEND intent inside a chooser; the inner intent is taken from
        // EXTRA_INTENT.
        Intent chooser = selectDrawerItem(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.bestapp)));
        // Choosing items must also close the drawer once its animation has run.
        Host.render(main, 1000);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));

        // The opened screens must build on their own: the player's content is shown, and the About
        // text begins with the app name.
        MainActivity player = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(player.findViewById(android.R.id.content).isShown());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView aboutText = (TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(aboutText.getText().toString().startsWith(about.getString(R.string.app_name)));
    }

    @Test
    public void rateDialogRateNowOpensStorePageAndCancelCloses() {
        FirstActivity main = Host.startMain();
        selectDrawerItem(main, R.id.rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rate now opens the store page through ACTION_VIEW and dismisses the dialog.
        rate.findViewById(R.id.tvRateNow).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorlalio.booster", store.getDataString());
        assertFalse(rate.isShowing());

        selectDrawerItem(main, R.id.rate);
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, and the null check proves nothing was started.
        again.findViewById(R.id.tvRateCancel).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backGoesHomeWhilePlaying() {
        FirstActivity main = Host.startMain();
        main.findViewById(R.id.playpause).performClick();
        Host.idle();
        // While music plays, back starts the home screen and leaves the activity and the player
        // running.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
        assertFalse(main.musicService.mediaPlayer == null || !main.musicService.mediaPlayer.isPlaying());
    }

    @Test
    public void backClosesDrawerElseShowsExitDialogWhoseExitEndsApp() {
        FirstActivity main = Host.startMain();
        main.drawerLayout.openDrawer(Gravity.START);
        Host.render(main, 1000);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // With the drawer open, the first back only closes it, and the exit dialog has not been
        // created yet.
        main.onBackPressed();
        Host.render(main, 1000);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(main.exitDialog);

        // The second back creates and shows the dialog; idling runs the work it posts.
        main.onBackPressed();
        Host.idle();
        assertTrue(main.exitDialog.isShowing());
        // No ad service: the Facebook native ad fails, AdMob's follows and fails too, so the ad
        // frame is hidden and the ads text stays.
        assertEquals(View.GONE, main.exitAdFrame.getVisibility());
        // The ads text stays visible while the ad frame is hidden.
        assertEquals(View.VISIBLE, main.exitAdText.getVisibility());
        // Exit finishes the activity.
        main.exitButton.performClick();
        assertTrue(main.isFinishing());
    }
}
