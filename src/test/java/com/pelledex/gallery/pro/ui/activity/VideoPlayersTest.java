/*
 * Tests of two video players on two copies of one short clip. The VideoActivity in this package
 * gets its list from app.setMediaList and a "position" extra. The VideoActivity in the b package
 * gets FileProvider URIs in the ClipData of an ACTION_SEND_MULTIPLE Intent. play() advances the
 * main looper in 100 ms steps and sleeps between steps so the player's own thread can keep up.
 * Checks read text views, the resource ids of drawables and the action bar title. Gestures are
 * built from raw MotionEvents.
 */
package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaItem;

/**
 * Both video players on short real MP4s.
 */
public class VideoPlayersTest extends AppTest {

    /**
     * The same clip is stored under two names, so only the title tells the current video apart.
     */
    private File one;
    private File two;

    @Before
    public void putVideos() throws Exception {
        one = putMedia("Movies", "clip.mp4", "one.mp4");
        two = putMedia("Movies", "clip.mp4", "two.mp4");
        registerVideoDecoder();
    }

    /** The videos as the media database lists them, newest first. */
    private List<MediaItem> videos() {
        List<MediaItem> items = new ArrayList<>();
        // Sorting by date_modified DESC lists two.mp4, put last, before one.mp4, which is why the
        // viewer player opens on two.mp4.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, "date_modified DESC")) {
            while (cursor.moveToNext()) {
                items.add(new MediaItem(cursor));
            }
        }
        return items;
    }

    private Uri shared(File file) {
        // The authority is the package name plus ".provider"; if no FileProvider with that
        // authority covers the file, getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
    }

    /** Another app sends both videos to the new player. */
    private com.pelledex.gallery.pro.ui.activity.b.VideoActivity sendBothVideos() {
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/mp4");
        // one.mp4 is the first clip item, so the sent-to player opens on it and steps to two.mp4.
        ClipData clip = ClipData.newRawUri("videos", shared(one));
        clip.addItem(new ClipData.Item(shared(two)));
        send.setClipData(clip);
        return Robolectric.buildActivity(com.pelledex.gallery.pro.ui.activity.b.VideoActivity.class, send).setup().get();
    }

    /** The viewer hands its list over and starts the player on its first item. */
    private ActivityController<VideoActivity> playFromViewer() {
        // The list must be set before the player is built, because setup() runs its creation right
        // away and position 0 selects the first item.
        app.setMediaList(videos());
        Intent intent = new Intent(app, VideoActivity.class).putExtra("position", 0);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    /** Runs the app and the player for a while of simulated time; the player's own thread gets real time to keep up. */
    private static void play(int millis) {
        // Steps of 100 ms, for example play(1000) gives ten looper steps and about 200 ms of real
        // sleep; anything under 100 ms does nothing.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, since the exception clears it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageOf(Activity activity, int id) {
        // getCreatedFromResId gives the resource a drawable was loaded from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void seekTo(Activity activity, int seconds) {
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        // Calls the listener directly as a user change; these tests treat progress as seconds, so
        // seekTo 1 should show "0:01".
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, seconds, true);
    }

    @Test
    public void viewerPlayerPlaysPausesSeeksAndStepsOn() {
        ActivityController<VideoActivity> controller = playFromViewer();
        VideoActivity player = controller.get();
        play(1000);

        // The clip lasts two seconds, and the pause icon shows that playback started by itself.
        assertEquals("0:02", text(player, R.id.txt_total_time));
        assertEquals(R.drawable.pause, imageOf(player, R.id.iv_play));
        assertEquals("two.mp4", player.getSupportActionBar().getTitle().toString());

        player.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.play_btn, imageOf(player, R.id.iv_play));
        // The player is paused, so after a seek to 1 s, a further second of simulated time must
        // still show 0:01.
        seekTo(player, 1);
        play(1000);
        assertEquals("0:01", text(player, R.id.txt_current_time));

        // Paused, it stays paused while the screen is away and after it comes back.
        controller.pause();
        play(1000);
        controller.resume();
        play(1000);
        assertEquals("0:01", text(player, R.id.txt_current_time));
        assertEquals(R.drawable.play_btn, imageOf(player, R.id.iv_play));

        // From two.mp4, next goes to one.mp4, the last item, where the next button turns disabled.
        player.findViewById(R.id.iv_next).performClick();
        play(1000);
        assertEquals("one.mp4", player.getSupportActionBar().getTitle().toString());
        assertTrue(!player.findViewById(R.id.iv_next).isEnabled());
    }

    @Test
    public void sentVideosPlayInTheNewPlayer() {
        com.pelledex.gallery.pro.ui.activity.b.VideoActivity player = sendBothVideos();
        play(1000);

        assertEquals("0:02", text(player, R.id.txt_total_time));
        assertEquals("one.mp4", player.getSupportActionBar().getTitle().toString());
        player.findViewById(R.id.iv_play).performClick();
        assertEquals(R.drawable.play_btn, imageOf(player, R.id.iv_play));
        seekTo(player, 1);
        play(1000);
        assertEquals("0:01", text(player, R.id.txt_current_time));

        player.findViewById(R.id.iv_next).performClick();
        play(1000);
        assertEquals("two.mp4", player.getSupportActionBar().getTitle().toString());
    }

    private static void touch(View view, int action, float x, float y, long downTime, long time) {
        // Each event is sent straight to the view with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    /** A finger drag across the view, lifted at the end. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // The down time comes from uptime so the events look current; five moves 20 ms apart, then
        // the lift at 120 ms. For example, a drag from x=1 to width/2+1 moves width/10 each step.
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, down, down);
        for (int step = 1; step <= 5; step++) {
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 5,
                    fromY + (toY - fromY) * step / 5, down, down + step * 20);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY, down, down + 120);
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        // A single 50 ms press at (100, 100).
        touch(view, MotionEvent.ACTION_DOWN, 100, 100, down, down);
        touch(view, MotionEvent.ACTION_UP, 100, 100, down, down + 50);
    }

    @Test
    public void gesturesToggleControlsPlaySeekAndSetVolumeAndBrightness() {
        VideoActivity player = playFromViewer().get();
        play(500);
        View screen = player.findViewById(R.id.fl_screen);
        View controls = player.findViewById(R.id.fullscreen_content_controls);

        // A tap hides the controls and another brings them back.
        tap(screen);
        // A second of simulated time passes before each visibility check, so any delayed hide or
        // show has run.
        play(1000);
        assertEquals(View.GONE, controls.getVisibility());
        tap(screen);
        play(1000);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // A double tap pauses.
        long down = SystemClock.uptimeMillis();
        touch(screen, MotionEvent.ACTION_DOWN, 100, 100, down, down);
        touch(screen, MotionEvent.ACTION_UP, 100, 100, down, down + 30);
        touch(screen, MotionEvent.ACTION_DOWN, 100, 100, down + 80, down + 80);
        touch(screen, MotionEvent.ACTION_UP, 100, 100, down + 80, down + 110);
        play(300);
        assertEquals(R.drawable.play_btn, imageOf(player, R.id.iv_play));

        // A drag from the start to the middle seeks forward when the finger lifts.
        seekTo(player, 0);
        int width = screen.getWidth();
        int height = screen.getHeight();
        drag(screen, 1, height / 2f, width / 2f + 1, height / 2f);
        play(1000);
        assertEquals("0:01", text(player, R.id.txt_current_time));

        // Up on the right half raises the volume, on the left half the brightness.
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0 so any rise shows; the drag goes up from 90% to 40% of the height.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        drag(screen, width * 0.75f, height * 0.9f, width * 0.75f, height * 0.4f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        drag(screen, width * 0.25f, height * 0.9f, width * 0.25f, height * 0.4f);
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.5f);
    }

    @Test
    public void repeatMenuRepeatsOneWrapsAllOrStops() {
        com.pelledex.gallery.pro.ui.activity.b.VideoActivity player = sendBothVideos();

        // Repeat all: from the last video, the end wraps to the first.
        shadowOf(player).clickMenuItem(R.id.action_repeat_all);
        player.findViewById(R.id.iv_next).performClick();
        play(3000);
        assertEquals("one.mp4", player.getSupportActionBar().getTitle().toString());

        // Repeat once: the end plays the same video again.
        shadowOf(player).clickMenuItem(R.id.action_repeat_once);
        // After another 3 s, past the clip's end, one.mp4 is still playing.
        play(3000);
        assertEquals("one.mp4", player.getSupportActionBar().getTitle().toString());

        // No repeat: the end steps on, and the end of the last video closes the player.
        shadowOf(player).clickMenuItem(R.id.action_repeat_none);
        // The first end steps on to two.mp4; the end of that last video finishes the activity.
        play(3000);
        assertEquals("two.mp4", player.getSupportActionBar().getTitle().toString());
        play(3000);
        assertTrue(player.isFinishing());
    }
}
