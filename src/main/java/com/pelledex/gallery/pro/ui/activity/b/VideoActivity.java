/*
 * Plays a list of video URIs full screen with ExoPlayer. The list comes either from an incoming
 * view or video intent, or from the app's media list with a starting path. onCreate collects the
 * URIs and wires touch, button and seek-bar listeners. onResume builds the player, attaches a
 * player view and starts the position timer, and every skip or restart releases and rebuilds those
 * three in the same order. Drags on the screen seek, or change music-stream volume or window
 * brightness, and each drag keeps its starting value cached until the finger lifts. The shared
 * fields playing, controlsLocked, currentIndex and playbackMode tie the buttons, gestures and
 * player callbacks together.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.vp.a.CEPView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.animation.AnimatorListenerAdapter;

import unnamed.ActivityVideoBinding;
import unnamed.AppLogger;
import unnamed.SpannableBuilder;
import unnamed.FileUtils;
import unnamed.TrackDialogHelper;
import unnamed.MediaItem;
import unnamed.BaseActivity;
import unnamed.MenuIconHelper;
import unnamed.PositionTimer;

/**
 * Registers itself as the click listener for the control buttons and as the event listener of each
 * player it builds, so state, track and error callbacks all land in this activity.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, Player.EventListener {
    /**
     * Mirrors the last play/pause request sent to the player, and decides whether the play button
     * shows the pause or play drawable.
     */
    Boolean playing = false;
    /**
     * Set from the video's shape in applyVideoOrientation and flipped by one of the click cases in
     * onClick.
     */
    Boolean landscapeMode = true;
    /**
     * While true, setPlayWhenReady returns without doing anything, so play/pause requests from a
     * tap or double-tap are ignored, and showControls reveals only the lock button. onPause clears
     * it.
     */
    Boolean controlsLocked = false;

    ActivityVideoBinding binding;
    AudioManager audioService = null;

    /**
     * Cycles 3 → 1 → 2 → 0 → 3 on each press of the resize button, so starting at 3 makes the
     * first press apply mode 1.
     */
    int resizeModeIndex = 3;
    /**
     * Position in mediaUris of the item now playing. updateNavButtons enables next or previous
     * only when the item that step would reach exists.
     */
    int currentIndex = 0;
    List<Uri> mediaUris = new ArrayList<>();

    /**
     * Holds the id of the playback-mode menu item last chosen in onOptionsItemSelected.
     * onPlayerStateChanged compares it with those ids when a video ends.
     */
    int playbackMode = 2131296321;

    /**
     * Selecting Index of various Tracks
     */
    int audioTrackIndex = -1;     //Index of Audio selected track
    /**
     * Holds a renderer index, not a track index: updateTrackIndices stores the last renderer of
     * video type that has track groups. The fields stay -1 until such a renderer is found, and -1
     * keeps the matching menu item hidden.
     */
    int videoTrackIndex = -1;     //Index of Video selected track
    /**
     * Same rule for text renderers; a value other than -1 makes the subtitle menu item visible and
     * is passed to the track dialog.
     */
    int subtitleTrackIndex = -1;  //Index of Subtitle selected track

    /**
     * screenWidth is read once in onCreate and splits the screen into the volume and brightness
     * halves; maxVolume scales a drag fraction into volume steps.
     */
    private int screenWidth, maxVolume;

    private SimpleExoPlayer player;
    private CEPView playerView;
    /**
     * Replaced by startPositionTimer for each new player and stopped in releasePlayer; its
     * callback refreshes the time labels and both progress bars.
     */
    private PositionTimer positionTimer;


    /**
     * Rebuilt in initPlayer for each player and shared with trackDialogHelper, so the menu dialogs
     * always read the mapped tracks of the current player.
     */
    private DefaultTrackSelector trackSelector;
    private TrackDialogHelper trackDialogHelper;
    /**
     * Last track group array seen by onTracksChanged, so repeated callbacks with the same array
     * skip the mapped-info lookup.
     */
    private TrackGroupArray currentTrackGroups;

    /**
     * Tracks whether the controls are shown. Single taps toggle on it, and updateProgress
     * auto-hides only while it is true.
     */
    private boolean controlsVisible = true;

    //Overlay Touch Support
    long lastTouchTime;

    /**
     * -1 means no drag is under way. The first brightness step of a drag stores the starting
     * window brightness here, and scheduleHideOverlay resets it when the finger lifts.
     */
    private float savedBrightness = -1;
    /**
     * Same sentinel scheme for the music-stream volume at the start of a vertical drag on the
     * right half.
     */
    private int savedVolume = -1;

    /**
     * Pending seek position in milliseconds, or -1 when none. seekByFraction sets it while
     * dragging, and message 3 applies it once the finger lifts.
     */
    private long seekTarget = -1;
    AudioManager audioManager;
    /**
     * Runs on the main looper so player calls happen on the UI thread. Only message code 3 has a
     * case; other codes fall through the switch unhandled.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // apply the pending seek
                    try {
                        player.seekTo((int) seekTarget);
                        // Cleared after seeking so a later lift with no horizontal drag does not
                        // repeat the seek.
                        seekTarget = -1;
                    } catch (Exception ex) {
                        AppLogger.INSTANCE.logException(ex, false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and creates the binding, which must exist before any later step
        // touches binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts in portrait; applyVideoOrientation may switch to landscape once the video size is
        // known.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starts the idle clock at launch, so the five-second auto-hide in updateProgress counts
        // from creation until the first touch.
        lastTouchTime = System.currentTimeMillis();

        // Starts both skip buttons disabled; loadMediaFromIntent re-enables them through
        // updateNavButtons when the list allows it.
        disableNavButtons();
        // Fills mediaUris and currentIndex, which onResume's initPlayer reads later.
        loadMediaFromIntent();
        setupToolbar();

        setupSeekAndButtons();
        this.audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        setupGestures();
    }

    /**
     * A non-null intent action means an external launch. ACTION_VIEW adds the single data URI.
     * Otherwise a "video/" type adds every clip item, on API 16 and later. With no action, the
     * app's media list is filtered to videos, each wrapped in a FileProvider URI. The "position"
     * extra picks the starting item. Example: items [image, videoA, videoB] with extra videoB give
     * mediaUris [A, B] and currentIndex 1.
     */
    private void loadMediaFromIntent() {
        try {
            if (getIntent().getAction() != null) {
                // Every external launch starts at the first URI, whichever intent form is used.
                currentIndex = 0;
                if (getIntent().getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
                    Uri uri = getIntent().getData();
                    mediaUris.add(uri);
                } else if (getIntent().getType().startsWith("video/")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ClipData clipData = getIntent().getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                mediaUris.add(uri);
                            }
                        }
                    }
                }
                AppLogger.INSTANCE.logEvent("VideoPlayed External");
            } else {
                try {
                    List<MediaItem> mediaItems = app.getMediaList();
                    if (mediaItems.size() > 0) {
                        String path = getIntent().getStringExtra("position");
                        for (int i = 0; i < mediaItems.size(); i++) {
                            MediaItem entry = mediaItems.get(i);
                            if (entry.isVideo()) {
                                // The authority is the package name plus ".provider", so the
                                // manifest's provider must use that authority or getUriForFile
                                // throws and the catch below logs it.
                                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(entry.getPath()));
                                mediaUris.add(uri);
                                // currentIndex counts only videos added so far, so it indexes
                                // mediaUris, not mediaItems.
                                if (path.compareToIgnoreCase(entry.getPath()) == 0) {
                                    currentIndex = mediaUris.size() - 1;
                                }
                            }
                        }
                        AppLogger.INSTANCE.logEvent("VideoPlayed Internal");
                    } else {
                        // An empty media list leaves nothing to play, so the screen reports the
                        // error and closes.
                        Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception w) {
                    AppLogger.INSTANCE.logException(w, false);
                }
            }
        } catch (Exception ex) {
            // Any failure while reading the intent shows the error and closes the screen.
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
            finish();
            AppLogger.INSTANCE.logException(ex, false);
        }

        // Runs after both paths; a non-empty list sets the skip buttons, and an empty one only
        // shows the error, since initPlayer finishes later on an empty list.
        if (mediaUris != null && mediaUris.size() > 0) {
            updateNavButtons();
        } else {
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGestures() {
        // The detector sees every event first, so taps, double taps and scrolls are handled by
        // GestureListener before the raw down and up handling.
        final GestureDetector detector = new GestureDetector(this, new GestureListener());
        binding.flScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // When the detector reports the event consumed, the down and up bookkeeping below
                // is skipped for it.
                if (detector.onTouchEvent(ev)) {
                    return true;
                }
                int action = ev.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // On lift, the volume or brightness and seek labels fade away, and
                        // scheduleHideOverlay applies any pending seek.
                        binding.textSeekdisplay.setAlpha(0);
                        binding.textSeekTime.setAlpha(0);
                        scheduleHideOverlay();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Locks each drag to one role at its first scroll step: a horizontal drag seeks, and a
     * vertical drag changes volume on the right half or brightness on the left half.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Set by onDown and cleared on the first scroll step, so the direction and half are chosen
         * once per drag and do not change mid-drag.
         */
        private boolean gestureStarted;
        private boolean startedOnRightHalf;
        private boolean horizontalScroll;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            gestureStarted = true;
            return super.onDown(ev);
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            // After this call, playing holds the new state (unless locked), so the controls hide
            // when playback starts and show when it pauses.
            setPlayWhenReady(!playing);
            if (playing) {
                hideControls();
            } else {
                showControls();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // e1 is the drag's down event, so both distances are measured from where the drag
                // began, not from the previous step.
                float historyX = e1.getX();
                float historyY = e1.getY();
                float currentX = e2.getX();
                float currentY = e2.getY();

                // Positive when the finger has moved up, so an upward drag raises volume or
                // brightness.
                float verticalDistance = historyY - currentY;
                float horizontalDistance = historyX - currentX;

                // gesture started
                if (gestureStarted) {
                    // Decided from the first step's deltas only; equal movement counts as
                    // horizontal.
                    horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    // right half of the screen controls volume, left half brightness
                    startedOnRightHalf = historyX > screenWidth * 0.5f;
                    gestureStarted = false;
                }

                if (horizontalScroll) {
                    // Negated so a rightward drag seeks forward: on a 1000-pixel view, dragging
                    // from x=200 to x=700 gives horizontalDistance -500 and fraction 0.5.
                    seekByFraction(-horizontalDistance / playerView.getWidth());
                } else if (playerView != null) {
                    // Dragging up half the view height gives 0.5, added to the value saved at the
                    // drag's start.
                    float verticalFraction = verticalDistance / playerView.getHeight();
                    if (startedOnRightHalf) {
                        adjustVolumeByFraction(verticalFraction);
                    } else {
                        adjustBrightnessByFraction(verticalFraction);
                    }
                }
            } catch (Exception exception) {
                AppLogger.INSTANCE.logException(exception, false);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap toggles the controls.
            if (controlsVisible) hideControls();
            else showControls();
            return true;
        }
    }

    /**
     * Called on every finger lift. Clearing both saved values makes the next drag read fresh
     * starting volume and brightness. A pending seek runs at once through message 3, with any
     * queued copy removed first. Message 4 is re-queued 500 ms ahead, replacing any earlier one.
     */
    public void scheduleHideOverlay() {
        savedVolume = -1;
        savedBrightness = -1;

        if (seekTarget >= 0) {
            messageHandler.removeMessages(3);
            messageHandler.sendEmptyMessage(3);// apply the pending seek immediately
        }

        messageHandler.removeMessages(4);
        messageHandler.sendEmptyMessageDelayed(4, 500);
    }

    public void seekByFraction(float fraction) {
        // Shows the seek label; the finger-lift handler sets it back to transparent.
        binding.textSeekTime.setAlpha(1);
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();

        // A full-width swipe moves at most 100 seconds, or less when less time remains: at 30000
        // ms of 600000 ms, a half-width swipe gives min(100000, 570000) * 0.5 = 50000 ms, so the
        // target is 80000 ms and the label reads "+50s". A backward swipe uses the elapsed time as
        // the cap.
        long toSeek = (long) (Math.min(100000, fraction < 0 ? currentPosition : duration - currentPosition) * fraction);

        seekTarget = currentPosition + toSeek;
        // Keeps the target within 0 to duration. When it drops to 0, the label shows a full rewind
        // of the elapsed time.
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 0;
            toSeek = -currentPosition;
        }

        // Whole seconds: a move under one second leaves the label text unchanged, and -4500 ms
        // shows "-4s", since the minus sign comes from the number itself.
        int index = (int) toSeek / 1000;
        if (index != 0) {
            String seekSign = index > 0 ? "+" : "";
            String seekString = seekSign + index;
            SpannableBuilder builder = new SpannableBuilder(this);
            // First line shows the signed offset, such as "+50s". Below it, in 18-point text, come
            // the target time and the total duration.
            builder.appendText(seekString + "s").appendText("\n").newStyle()
                    .setTextSize(18f).build()
                    .appendText(" " + formatTime(seekTarget) + " / " + FileUtils.formatDuration(duration) + " ");
            binding.textSeekTime.setText(builder.getText());
        }
    }

    /**
     * Splits milliseconds into clock fields and drops the hours field when it is zero: 3723000 ms
     * gives "01:02:03", and 80000 ms gives "01:20".
     */
    private String formatTime(long millis) {
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) ((millis / (1000 * 60 * 60)));

        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        }
    }

    @SuppressLint("SetTextI18n")
    public void adjustVolumeByFraction(float fraction) {
        // Reads the stream volume only on the first step of a drag, so each step applies the whole
        // drag fraction to the same base, not to the previous step's result.
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) savedVolume = 0;

        }

        binding.textSeekdisplay.setAlpha(1);
        // Example with maxVolume 15, a base of 5 and fraction 0.5: 5 + (int) 7.5 = 12 steps,
        // clamped to 0–15, shown as 80%.
        int newVolume = savedVolume + (int) (fraction * maxVolume);
        if (newVolume > maxVolume) newVolume = maxVolume;
        else if (newVolume < 0) newVolume = 0;
        // Flag 0 changes the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        double volume = newVolume * 1.0 / maxVolume;
        int intVolume = (int) (volume * 100);
        binding.textSeekdisplay.setText(getString(R.string.Volume) + ":" + intVolume + "%");
    }

    @SuppressLint("SetTextI18n")
    public void adjustBrightnessByFraction(float fraction) {
        binding.textSeekdisplay.setAlpha(1);
        // Caches the starting brightness once per drag, the same way as the volume base.
        if (savedBrightness < 0) {
            savedBrightness = getWindow().getAttributes().screenBrightness;

            // A negative window brightness means no override is set and the system setting
            // applies, so the drag starts from a mid value of 0.5.
            if (savedBrightness <= 0) savedBrightness = 0.5f; // no brightness value
            else if (savedBrightness < 0.01f) savedBrightness = 0.01f;
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: a base of 0.5 and an upward drag of 0.3 of the height give 0.8, shown as 80%.
        // The result is kept between 0.01 and 1.
        layoutParams.screenBrightness = savedBrightness + fraction;
        if (layoutParams.screenBrightness > 1) layoutParams.screenBrightness = 1;
        else if (layoutParams.screenBrightness < 0.01f) layoutParams.screenBrightness = 0.01f;

        int intBrightness = (int) (layoutParams.screenBrightness * 100);
        // At the 0.01 floor the label reads 0%, though the window keeps a small positive
        // brightness.
        if (intBrightness == 1) intBrightness = 0;
        binding.textSeekdisplay.setText(getString(R.string.Brightness) + ":" + intBrightness + "%");
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Runs on every call so the audio and subtitle menu items appear as soon as the renderers
        // report tracks.
        updateTrackIndices();
        if (trackGroups != currentTrackGroups) {
            MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                trackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            currentTrackGroups = trackGroups;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The loading spinner fades in while buffering and out once ready.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                binding.pbLoading.animate().alpha(1).setDuration(100);
                break;
            case Player.STATE_ENDED:

                // Compares the chosen mode with a menu id and rebuilds the player on the same
                // item.
                if (playbackMode == 2131296322)//Play Again
                {
                    restartPlayback();
                } else //Play Next
                {
                    // An enabled next button means another item follows currentIndex.
                    if (binding.ivNext.isEnabled()) {
                        playNextItem();
                    } else if (playbackMode == 2131296320) {
                        // With no next item and the matching mode chosen, playback wraps to the
                        // first item.
                        currentIndex = 0;
                        restartPlayback();
                    } else {
                        // The last item ended with no wrap or repeat chosen, so the screen closes.
                        finish();
                    }
                }
                break;
            case Player.STATE_READY:
                binding.pbLoading.animate().alpha(0).setDuration(100);
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        try {
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException exucpt) {
            AppLogger.INSTANCE.logException(exucpt, false);
        }
        launchExternalPlayer();
        finish();
    }

    /**
     * The read-permission flag lets the receiving app open content URIs such as the FileProvider
     * ones built in loadMediaFromIntent. Any failure, such as no app to handle the intent, is only
     * logged.
     */
    private void launchExternalPlayer() {
        try {
            Uri uri = mediaUris.get(currentIndex);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        } catch (Exception er) {
            AppLogger.INSTANCE.logException(er, false);
        }
    }

    private void setupSeekAndButtons() {

        // The bar counts seconds, matching the maximum set in updateProgress, so progress is
        // multiplied by 1000 to seek in milliseconds.
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (player == null) return;
                // Ignores changes made in code by updateProgress, so refreshing the bar never
                // seeks the player.
                if (!fromUser) return;

                player.seekTo(progress * 1000);
                binding.animateProgressBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.rlRotate.setOnClickListener(this);
        binding.rlLock.setOnClickListener(this);

        binding.ivNext.setOnClickListener(this);
        binding.ivPrev.setOnClickListener(this);
        binding.ivScreenResize.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
    }

    private void disableNavButtons() {
        binding.ivPrev.setEnabled(false);
        binding.ivPrev.setAlpha(0.4f);
        binding.ivNext.setEnabled(false);
        binding.ivNext.setAlpha(0.4f);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        // The first resume builds the player, view and timer. Later resumes only restart playback
        // on the existing player.
        super.onResume();
        try {
            // Sticky immersive mode hides the status and navigation bars, and they come back
            // hidden after a swipe reveals them.
            binding.rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        } catch (Exception xe) {
            AppLogger.INSTANCE.logException(xe, false);
        }

        try {
            // The player survives onPause, so returning to the screen continues from the same
            // position.
            if (player != null) setPlayWhenReady(true);
            else {
                initPlayer();
                attachPlayerView();
                startPositionTimer();
            }

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unlocks first, so a locked screen is never left paused with play/pause requests ignored
        // after the user returns.
        controlsLocked = false;
        if (player != null) {
            playing = false;
            player.setPlayWhenReady(playing);
            binding.ivPlay.setImageResource(playing ? R.drawable.pause : R.drawable.play_btn);
        }
    }

    @Override
    public void onDestroy() {
        // releasePlayer also stops the timer, and removeMessages(0) is called on the timer as
        // well.
        super.onDestroy();

        try {
            releasePlayer();
            if (positionTimer != null) {
                positionTimer.stop();
                positionTimer.removeMessages(0);
            }
        } catch (Exception xw) {
            AppLogger.INSTANCE.logException(xw, false);
        }

    }

    /**
     * Private Methods
     */
    private void initPlayer() {
        // An empty list leaves nothing to play, so the screen closes before indexing it.
        if (mediaUris.size() < 1) {
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Uri currentUri = mediaUris.get(currentIndex);
        try {
            if (getSupportActionBar() != null) {
                // The title is the current item's file name; if resolving it throws, the screen
                // closes without building a player.
                getSupportActionBar().setTitle(FileUtils.getFileName(this, currentUri));
            }
        } catch (Exception e) {
            finish();
            return;
        }

        try {
            // A new selector and dialog helper are built with every player, so menu dialogs never
            // act on a released player's selector.
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
            trackDialogHelper = new TrackDialogHelper(trackSelector, trackSelectionFactory);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
            // Reads local files or content URIs through one factory, with the bandwidth meter
            // attached.
            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, userAgent, bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // Builds a single progressive source for the current URI; the other list items are
            // loaded only when the index changes and the player is rebuilt.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(mediaUris.get(currentIndex)));

            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            // Keeps the playing flag and play icon in step with autoplay.
            playing = true;
            binding.ivPlay.setImageResource(R.drawable.pause);
            player.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    // Sets the container's aspect ratio from the video's pixels: a 1920x1080 video
                    // with square pixels gives 1920 × 1 / 1080 ≈ 1.78.
                    binding.layoutMovieWrapper.setAspectRatio(width * pixelWidthHeightRatio / height);
                }

                @Override
                public void onRenderedFirstFrame() {

                }
            });
            // Routes state, track and error callbacks to this activity.
            player.addListener(this);
        } catch (Exception e) {
            // If player setup throws, the screen closes and the current URI is passed to another
            // app.
            finish();
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
            launchExternalPlayer();
        }

        // If mapped track info is not available yet, updateTrackIndices returns early, and
        // onTracksChanged repeats the scan later.
        updateTrackSelectionRefresh();
    }

    private void updateTrackSelectionRefresh() {
        updateTrackIndices();
    }

    /**
     * Scans every renderer that has track groups. For each type, the last matching renderer index
     * is kept. Finding audio or text rebuilds the options menu, so onCreateOptionsMenu can show
     * the matching item.
     */
    private void updateTrackIndices() {
        if (player == null) return;
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) return;

        //Selecting Index of various Tracks
        for (int i = 0; i < trackInfo.getRendererCount(); i++) {
            if (trackInfo.getTrackGroups(i).length != 0) {
                switch (player.getRendererType(i)) {
                    case 1: // audio
                        audioTrackIndex = i;
                        invalidateOptionsMenu();
                        break;
                    case 2: // video
                        videoTrackIndex = i;
                        break;
                    case 3: // subtitles
                        subtitleTrackIndex = i;
                        invalidateOptionsMenu();
                        break;
                }
            }
        }
    }

    /**
     * Needs the player built by initPlayer. A fresh view is created and added to the movie wrapper
     * for each player, and releasePlayer later clears the parent found by id.
     */
    private void attachPlayerView() {
        playerView = new CEPView(this);
        playerView.setPlayer(player);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        playerView.setLayoutParams(params);
        binding.layoutMovieWrapper.addView(playerView);

        binding.layoutMovieWrapper.setResizeMode(2);
        // Reports video size through the view so the screen orientation follows the video's shape.
        playerView.setVideoSizeListener((videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio) -> {
            applyVideoOrientation(videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio);
        });
    }

    private void applyVideoOrientation(int videoWidth, int videoHeight, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only a video strictly wider than tall requests landscape; a square video stays portrait.
        landscapeMode = videoWidth > videoHeight;
        if (videoWidth > videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * Creates a new timer on each call; releasePlayer stops the previous one before the next is
     * created.
     */
    private void startPositionTimer() {
        positionTimer = new PositionTimer();
        positionTimer.setListener(now -> updateProgress(now));
        positionTimer.start();
    }

    private void updateProgress(long now) {
        if (player == null) return;

        long position = player.getCurrentPosition();
        long duration = player.getDuration();

        // An unknown duration, reported by ExoPlayer as a negative value, skips the refresh so the
        // bars are not set up with a bad maximum.
        if (duration <= 0) return;

        try {
            binding.txtTotalTime.setText(FileUtils.formatDuration(duration));
            binding.txtCurrentTime.setText(FileUtils.formatDuration(position));

            // Both bars use seconds, so the seek bar's change handler multiplies by 1000 when
            // seeking.
            binding.animateProgressBar.setMax((int) duration / 1000);
            binding.animateProgressBar.setProgress((int) position / 1000);
            binding.sbProgress.setMax((int) duration / 1000);
            binding.sbProgress.setProgress((int) position / 1000);

            //Hide controls if no action for 5 Seconds
            if (((System.currentTimeMillis() - lastTouchTime) > 5000) && controlsVisible) hideControls();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e, false);
        }
    }

    /**
     * Clears the player view, stops the timer, then stops and releases the player, so the rebuild
     * that follows in restart and skip starts from an empty container.
     */
    private void releasePlayer() {
        try {
            ViewGroup parent = (ViewGroup) findViewById(2131296650);
            parent.removeAllViews();

            positionTimer.stop();

            playerView = null;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception x) {
            AppLogger.INSTANCE.logException(x, false);
        }
    }

    private void hideControls() {
        // Set at once, before the fades finish, so a tap during the fade already sees the controls
        // as hidden.
        controlsVisible = false;

        // A thin progress bar fades in to show position while the full controls are hidden.
        binding.animateProgressBar.animate().alpha(1f);
        binding.rlLock.animate().alpha(0);
        binding.llPlayController.animate().alpha(0);
        binding.toolbar.animate().alpha(0);
        binding.fullscreenContentControls.animate().alpha(0);
        // The end of rlRotate's fade sets all five controls to GONE, so they stop taking touches
        // once invisible.
        binding.rlRotate.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rlLock.setVisibility(View.GONE);
                binding.llPlayController.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.GONE);
                binding.fullscreenContentControls.setVisibility(View.GONE);
                binding.rlRotate.setVisibility(View.GONE);
            }
        });
    }

    private void showControls() {
        // While locked, only the lock button returns. controlsVisible stays false, so the next tap
        // calls showControls again.
        if (controlsLocked) {
            binding.rlLock.setVisibility(View.VISIBLE);
            binding.rlLock.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.rlLock.setVisibility(View.VISIBLE);

                }
            });
        } else {
            binding.animateProgressBar.animate().alpha(0f);
            // Views are made VISIBLE before their fade-in starts, so the alpha animation can be
            // seen.
            binding.rlLock.setVisibility(View.VISIBLE);
            binding.llPlayController.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.fullscreenContentControls.setVisibility(View.VISIBLE);
            binding.rlRotate.setVisibility(View.VISIBLE);
            controlsVisible = true;

            binding.rlLock.animate().alpha(1);
            binding.llPlayController.animate().alpha(1);
            binding.toolbar.animate().alpha(1);
            binding.fullscreenContentControls.animate().alpha(1);
            binding.rlRotate.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.rlLock.setVisibility(View.VISIBLE);
                    binding.llPlayController.setVisibility(View.VISIBLE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    binding.fullscreenContentControls.setVisibility(View.VISIBLE);
                    binding.rlRotate.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Ignored while locked. Otherwise it needs a non-null player, since it calls it directly.
        if (controlsLocked) return;
        playing = playWhenReady;
        player.setPlayWhenReady(playing);
        binding.ivPlay.setImageResource(playing ? R.drawable.pause : R.drawable.play_btn);
    }

    /**
     * Rebuilds the player for the same currentIndex, which starts that item from the beginning.
     */
    public void restartPlayback() {
        binding.sbProgress.setProgress(0);
        binding.animateProgressBar.setProgress(0);

        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    public void playNextItem() {
        binding.sbProgress.setProgress(0);
        binding.animateProgressBar.setProgress(0);

        // Advances the index before initPlayer reads it; callers check that the next button is
        // enabled first, so the index stays in range.
        currentIndex++;
        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    public void playPreviousItem() {
        binding.sbProgress.setProgress(0);
        binding.animateProgressBar.setProgress(0);

        // Steps back before the rebuild; callers check that the previous button is enabled first.
        currentIndex--;
        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    private void updateNavButtons() {

        // With three items, index 0 enables only next, index 1 enables both, and index 2 enables
        // only previous. An empty list also leaves both disabled, through the else branch.
        if (mediaUris.size() == 1) {
            binding.ivPrev.setEnabled(false);
            binding.ivPrev.setAlpha(0.4f);
            binding.ivNext.setEnabled(false);
            binding.ivNext.setAlpha(0.4f);
        } else {
            if (mediaUris.size() - 1 > currentIndex) {
                binding.ivNext.setEnabled(true);
                binding.ivNext.setAlpha(1f);
            } else {
                binding.ivNext.setEnabled(false);
                binding.ivNext.setAlpha(0.4f);
            }

            if (mediaUris.size() > 1 && currentIndex > 0) {
                binding.ivPrev.setEnabled(true);
                binding.ivPrev.setAlpha(1f);
            } else {
                binding.ivPrev.setEnabled(false);
                binding.ivPrev.setAlpha(0.4f);
            }
        }
    }

    /**
     * Event Listeners
     */


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_lock: {
                // Locking hides the controls, and unlocking shows them. While locked, showControls
                // only brings back the lock button.
                controlsLocked = !controlsLocked;
                if (controlsLocked) hideControls();
                else showControls();
                // Picks the lock drawable when locked, or another drawable by id when not.
                binding.icLock.setImageResource(controlsLocked ? R.drawable.lock : 2131231042);
                break;
            }
            case R.id.iv_play: {
                setPlayWhenReady(!playing);
                break;
            }
            case R.id.iv_prev: {
                if (binding.ivPrev.isEnabled()) {
                    playPreviousItem();
                }
                break;
            }
            case R.id.iv_next: {
                if (binding.ivNext.isEnabled()) {
                    playNextItem();
                }
                break;
            }
            case R.id.iv_screen_resize: {
                // Each press moves one step around the 3 → 1 → 2 → 0 cycle and applies that mode
                // to the movie wrapper.
                switch (resizeModeIndex) {
                    case 0: {
                        resizeModeIndex = 3;
                        binding.layoutMovieWrapper.setResizeMode(3);
                        break;
                    }
                    case 1:
                        resizeModeIndex = 2;
                        binding.layoutMovieWrapper.setResizeMode(2);
                        break;
                    case 2: {
                        resizeModeIndex = 0;
                        binding.layoutMovieWrapper.setResizeMode(0);
                        break;
                    }
                    case 3:
                        resizeModeIndex = 1;
                        binding.layoutMovieWrapper.setResizeMode(1);
                        break;
                }
                break;
            }
            case 2131296776: {
                // Flips the saved orientation, passes it to the movie wrapper and requests it from
                // the system. Portrait here is the fixed portrait orientation, not the sensor one.
                landscapeMode = !landscapeMode;
                if (landscapeMode) {
                    binding.layoutMovieWrapper.setOrientaion(Configuration.ORIENTATION_LANDSCAPE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    binding.layoutMovieWrapper.setOrientaion(Configuration.ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; onDestroy then releases the player.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The audio and subtitle items show only after updateTrackIndices has found a renderer for
        // them. The invalidateOptionsMenu calls there make this method run again.
        getMenuInflater().inflate(R.menu.menu_playback, menu);
        tintMenuItem(menu, R.id.menu_audio, Color.WHITE);
        tintMenuItem(menu, R.id.menu_sub_title, Color.WHITE);
        menu.findItem(R.id.menu_audio).setVisible(audioTrackIndex != -1);
        menu.findItem(R.id.menu_sub_title).setVisible(subtitleTrackIndex != -1);
        return true;
    }

    /**
     * Only tints items that exist in the menu; a tinting failure is logged, and the item keeps its
     * icon.
     */
    private void tintMenuItem(Menu menu, int menuItemId, int color) {
        MenuItem menuItem = menu.findItem(menuItemId);
        if (menuItem != null) {

            try {
                MenuIconHelper.tintMenuIcon(this, menuItem, color);
            } catch (Exception ex) {
                AppLogger.INSTANCE.logException(ex, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_audio: {
                MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (trackInfo != null) {
                    // Passes the renderer index found by updateTrackIndices, so the dialog edits
                    // that renderer's selection.
                    trackDialogHelper.showDialog(this, "Audio", trackInfo, audioTrackIndex);
                }
                break;
            }
            case R.id.menu_sub_title: {
                MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (trackInfo != null) {
                    trackDialogHelper.showDialog(this, "Subtitle", trackInfo, subtitleTrackIndex);
                }
                break;
            }
            case R.id.menu_external: {
                // Opens the current item in another app, like launchExternalPlayer, but keeps this
                // screen open.
                try {
                    Uri uri = mediaUris.get(currentIndex);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e, false);
                }
                break;
            }
            case 2131296322: {
                // Stores the chosen item id for onPlayerStateChanged and checks the item in the
                // menu.
                playbackMode = 2131296322;
                item.setChecked(true);
                break;
            }
            case 2131296320: {
                playbackMode = 2131296320;
                item.setChecked(true);
                break;
            }
            case 2131296321: {
                playbackMode = 2131296321;
                item.setChecked(true);
                break;
            }
        }
        // Every item, including home after finish, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * No-op: speed changes do not affect this screen.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * No-op: position jumps are picked up by updateProgress on the next timer callback.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * No-op: duration is read from the player in updateProgress, not from the timeline.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    /**
     * No-op: the spinner follows the buffering and ready states in onPlayerStateChanged.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * No-op: what happens at the end of a video is decided by playbackMode in
     * onPlayerStateChanged.
     */
    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }
}
