/*
 * Plays a list of videos full screen with touch controls. readIntent builds the list of content
 * URIs, either from an incoming intent or from the application's media list. onResume then builds
 * a player for currentIndex through preparePlayer, attaches its view with initVideoView, and
 * starts a timer that refreshes times and progress bars and hides the controls after five idle
 * seconds. Next, previous, restart and end of playback all release the player and rebuild it in
 * that same order. Swipes seek horizontally and change volume or brightness vertically;
 * seekTarget, startVolume and brightness hold per-gesture state that endGesture resets.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.content.FileProvider;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.CustomEvent;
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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.AnimPBar.AHPBar;
import com.pelledex.gallery.pro.view.vp.a.CEPView;
import com.pelledex.gallery.pro.view.vp.v.MWView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.MediaItem;
import unnamed.PositionTimer;
import unnamed.SpannableBuilder;
import unnamed.ViewFinder;

/**
 * Serves as the click listener for the play button only, and as the player's event listener once
 * preparePlayer registers it. Of the player callbacks, only state changes and errors do any work.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener,Player.EventListener {

    FrameLayout mainFrame;
    Toolbar toolbar;
    AppCompatSeekBar seekBar;
    AHPBar animateProgressBar;
    TextView totalTimeText;
    TextView currentTimeText;
    AppCompatImageView playButton;
    AppCompatImageView prevButton;
    AppCompatImageView nextButton;
    RelativeLayout rotateLayout;
    RelativeLayout lockLayout;
    FrameLayout screenLayout;
    AppCompatImageView screenResizeButton;
    MWView movieWrapper;
    View controlsView;
    private TextView seekDisplayText;
    private TextView  seekTimeText;
    AppCompatImageView lockIcon;
    LinearLayout playControllerLayout;
    ProgressBar loadingProgressBar;

    private CEPView videoView;
    private SimpleExoPlayer player;
    /**
     * A new timer is created on every player rebuild by startProgressUpdates, and releasePlayer
     * stops the previous one.
     */
    private PositionTimer progressUpdater;
    /**
     * Read once in onCreate. onScroll compares the gesture's start x with half of it to choose
     * volume (right half) or brightness (left half).
     */
    private int screenWidth;
    /**
     * Maximum music-stream volume. adjustVolume uses it both to scale the swipe fraction and as
     * the upper clamp.
     */
    private int maxVolume;

    /**
     * Holds the user's play/pause choice rather than the player's live state. onPause pauses the
     * player without changing it, so onResume can restore it.
     */
    Boolean isPlaying = false;
    Boolean isLandscape = true;
    /**
     * While true, togglePlayPause does nothing and a tap brings back only the lock button. onPause
     * clears it.
     */
    Boolean isLocked = false;
    AudioManager audioService = null;
    AudioManager audioManager;
    /**
     * Resize mode last chosen with the resize button; the button's listener steps it through its
     * cycle.
     */
    int resizeMode = 3;
    boolean resumeFlag;
    /**
     * Updated on each touch down that the gesture detector does not consume. The progress timer
     * hides the controls once more than 5000 ms have passed since it.
     */
    long lastTouchTime;
    /**
     * Index into videoUris of the video being played. Next and previous move it by one, and
     * repeat-all resets it to 0 at the end of the list.
     */
    int currentIndex = 0;
    /**
     * Ordered playlist, filled by readIntent before any player is built.
     */
    List<Uri> videoUris = new ArrayList<>();
    /**
     * Holds a menu item id rather than an enum value. onPlayerStateChanged compares it with the
     * repeat-once and repeat-all ids.
     */
    int repeatMode  = R.id.action_repeat_none;

    private boolean controlsVisible = true;
    private float brightness = -1;     //视频亮度
    private int startVolume = -1;       //播放音量
    private long seekTarget = -1;      //滑动快进或后退的位置
    /**
     * Bound to the main looper, so a seek posted by endGesture runs on the UI thread. Message 3
     * seeks to seekTarget and then resets it to -1, so a later finger lift does not repeat the
     * seek.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://上一步滑动操作执行
                    try {
                        player.seekTo((int) seekTarget);
                        seekTarget = -1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wraps the current player in a new CEPView that fills the wrapper and is centred, then sets
     * the wrapper's resize mode to 2. It must run after preparePlayer because it hands over the
     * player field as it stands.
     */
    private void initVideoView() {
        videoView = new CEPView(this);
        videoView.setPlayer(player);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);

        movieWrapper = findViewById(R.id.layout_movie_wrapper);
        movieWrapper.addView(videoView);

        movieWrapper.setResizeMode(2);
    }

    /**
     * Each tick reads position and duration from the live player and mirrors them into both time
     * labels and both bars. The tick also performs the idle check that hides the controls.
     */
    private void startProgressUpdates() {
        progressUpdater = new PositionTimer();
        progressUpdater.setListener(new PositionTimer.TickListener() {
            @Override
            public void onTick(long timeMs) {
                if (player != null) {
                    long progress = player.getCurrentPosition();
                    long duration = player.getDuration();
                    // Duration is not positive until the media is prepared, so nothing is updated
                    // before then.
                    if (duration > 0) {
                        try {
                            totalTimeText.setText(FileUtils.formatDuration(duration));
                            currentTimeText.setText(FileUtils.formatDuration(progress));
                            // Both bars count whole seconds. For example, a duration of 125400 ms
                            // gives a max of 125, and a position of 61900 ms gives a progress of
                            // 61.
                            animateProgressBar.setMax((int)duration/1000);
                            animateProgressBar.setProgress((int)progress/1000);
                            seekBar.setMax((int)duration/1000);
                            seekBar.setProgress((int)progress/1000);
                            // lastTouchTime is refreshed on each touch down, so the controls
                            // disappear on the first tick more than 5 s after the last touch.
                            boolean controlsIdle = System.currentTimeMillis() - lastTouchTime > 5000;
                            if(controlsIdle && controlsVisible)
                            {
                                hideControls();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        progressUpdater.start();
    }

    /**
     * Detaches the video view, stops the timer, and stops and releases the player before nulling
     * it. A null player afterwards is what onResume checks to decide whether to rebuild.
     */
    private void releasePlayer() {
        try {
            ((ViewGroup) findViewById(R.id.layout_movie_wrapper)).removeAllViews();

            progressUpdater.stop();
            videoView = null;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * controlsVisible is cleared at once so the timer and single taps see the new state. The
     * overlays fade out and are set GONE only when the rotate layout's fade ends, while the thin
     * progress bar fades in.
     */
    private void hideControls() {
        controlsVisible = false;
        animateProgressBar.animate().alpha(1.0f);
        lockLayout.animate().alpha(0.0f);
        controlsView.animate().alpha(0.0f);
        toolbar.animate().alpha(0.0f);
        playControllerLayout.animate().alpha(0.0f);
        // A listener set on a view's animator stays on it. showControls replaces this listener on
        // the same animator, otherwise a later fade-in would end by hiding everything.
        rotateLayout.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lockLayout.setVisibility(View.GONE);
                controlsView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                playControllerLayout.setVisibility(View.GONE);
                rotateLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When locked, only the lock button is brought back so the user can unlock, and
     * controlsVisible stays false. As a result, the next single tap calls showControls again
     * instead of hiding.
     */
    private void showControls() {
        if (isLocked) {
            lockLayout.setVisibility(View.VISIBLE);
            lockLayout.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lockLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Views are made VISIBLE before their fade-in, because a GONE view would not show the
            // alpha animation.
            animateProgressBar.animate().alpha(0.0f);
            lockLayout.setVisibility(View.VISIBLE);
            controlsView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            playControllerLayout.setVisibility(View.VISIBLE);
            rotateLayout.setVisibility(View.VISIBLE);
            controlsVisible = true;

            lockLayout.animate().alpha(1.0f);
            controlsView.animate().alpha(1.0f);
            toolbar.animate().alpha(1.0f);
            playControllerLayout.animate().alpha(1.0f);
            rotateLayout.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lockLayout.setVisibility(View.VISIBLE);
                    controlsView.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    playControllerLayout.setVisibility(View.VISIBLE);
                    rotateLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Next is enabled only when a later index exists, and previous only when currentIndex is above
     * 0. Disabled buttons are dimmed to 0.4 alpha. With 3 videos at index 2, next is disabled and
     * previous is enabled. The click handlers and STATE_ENDED read isEnabled, so this state also
     * decides auto-advance.
     */
    private void updateNavButtons() {
        if(videoUris.size()==1)
        {
            prevButton.setEnabled(false);
            prevButton.setAlpha(0.4f);
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.4f);
        }
        else
        {
            if(videoUris.size()-1>currentIndex)
            {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            }
            else
            {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.4f);
            }

            if(videoUris.size()>1&&currentIndex>0)
            {
                prevButton.setEnabled(true);
                prevButton.setAlpha(1.0f);
            }
            else {
                prevButton.setEnabled(false);
                prevButton.setAlpha(0.4f);
            }
        }
    }

    /**
     * Turns milliseconds into mm:ss, or into hh:mm:ss from one hour up. For example, 3725000 ms is
     * 3725 s, which gives "01:02:05", and 65000 ms gives "01:05". Locale.ENGLISH keeps the digits
     * ASCII.
     */
    private String formatTime(long millis) {
        String output;
        long seconds = millis / 1000;
        int secs = (int) (seconds % 60);
        int mins = (int) ((seconds / 60) % 60);
        int hours = (int) (seconds / 3600);

        if (hours > 0) {
            output = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, mins, secs);
        } else {
            output = String.format(Locale.ENGLISH, "%02d:%02d", mins, secs);
        }
        return output;
    }

    private void readIntent() {
        try {
            if(getIntent().getAction()!=null)
            {
                currentIndex = 0;
                if (getIntent().getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
                    Uri videoUri = getIntent().getData();
                    videoUris.add(videoUri);
                } else if (getIntent().getType().startsWith("video/") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ClipData data = getIntent().getClipData();
                    if (data != null) {
                        for (int i = 0; i < data.getItemCount(); i++) {
                            Uri videoUri = data.getItemAt(i).getUri();
                            videoUris.add(videoUri);
                        }
                    }
                }
                AnalyticsLogger.logEvent(new CustomEvent("Video Played").putCustomAttribute("Type","External"));
            }
            else
            {
                try
                {
                    final List<MediaItem> mediaItems = ((Application) getApplicationContext()).getMediaList();
                    if (mediaItems.size()>0) {
                        int itemPosition = getIntent().getIntExtra("position", 0);
                        for (int k = 0; k < mediaItems.size(); k++) {
                            MediaItem item = mediaItems.get(k);
                            if (item.isVideo()) {
                                Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext()
                                        .getPackageName() + ".provider", new File(item.getPath()));
                                videoUris.add(videoUri);
                                // If position points at a non-video item, nothing matches and
                                // currentIndex stays 0.
                                if (itemPosition == k)
                                    currentIndex = videoUris.size() - 1;
                            }
                        }
                        AnalyticsLogger.logEvent(new CustomEvent("Video Played").putCustomAttribute("Type","Internal"));
                    } else {
                        // finish only schedules closing, so onCreate continues. preparePlayer's
                        // empty-list branch handles the empty playlist later.
                        Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                catch (Exception ex){ex.printStackTrace();}
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
            finish();
            e.printStackTrace();
        }

        // Button states are only computed for a non-empty list. Otherwise the buttons keep the
        // disabled look set in bindViews.
        if (videoUris != null && videoUris.size() > 0) {
            updateNavButtons();
        }
        else
        {
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouch() {
        // Every event goes to the GestureDetector first. The raw down and up handling below runs
        // only for events the detector does not report as handled, such as the touch down of a
        // gesture or the finger lift after a scroll.
        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        screenLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumeEvent = gestureDetector.onTouchEvent(event);
                if (!consumeEvent) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            // When a swipe ends, the overlays are hidden and endGesture commits
                            // any pending seek and clears the volume and brightness baselines.
                            seekDisplayText.setAlpha(0f);
                            seekTimeText.setAlpha(0f);
                            endGesture();
                            break;
                    }
                }
                return consumeEvent;
            }
        });
    }

    private void setupListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check keeps the timer's own setProgress calls from seeking.
                // Progress is in seconds, so a value of 42 seeks to 42000 ms.
                if (player!=null && fromUser) {
                    player.seekTo(progress*1000);
                    animateProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between forced landscape and forced portrait, passing 2 or 1 respectively
                // to the wrapper's setOrientaion.
                isLandscape = !isLandscape;

                if (isLandscape) {
                    movieWrapper.setOrientaion(2);
                    VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    movieWrapper.setOrientaion(1);
                    VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        lockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides every overlay, and unlocking shows them again. The icon is swapped
                // after the toggle so it reflects the new state.
                isLocked = !isLocked;
                if (isLocked) {
                    hideControls();
                } else {
                    showControls();
                }
                lockIcon.setImageResource(isLocked ? R.drawable.lock : R.drawable.unlock);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enabled check keeps currentIndex inside the list, since updateNavButtons
                // enables next only when a later index exists.
                if (nextButton.isEnabled()) {
                    playNext();
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prevButton.isEnabled())
                    playPrevious();
            }
        });
        screenResizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cycles the resize modes 3 -> 1 -> 2 -> 0 -> 3
                switch (resizeMode) {
                    case 0:
                        resizeMode = 3;
                        movieWrapper.setResizeMode(3);
                        break;
                    case 1:
                        resizeMode = 2;
                        movieWrapper.setResizeMode(2);
                        break;
                    case 2:
                        resizeMode = 0;
                        movieWrapper.setResizeMode(0);
                        break;
                    case 3:
                        resizeMode = 1;
                        movieWrapper.setResizeMode(1);
                        break;
                }
            }
        });
        playButton.setOnClickListener(this);
    }

    /**
     * Looks up each view through ViewFinder and casts it to the declared type. Both navigation
     * buttons start disabled and dimmed until readIntent calls updateNavButtons.
     */
    private void bindViews() {
        mainFrame=(FrameLayout) ViewFinder.find(this, R.id.fl_main);
        toolbar=(Toolbar) ViewFinder.find(this, R.id.toolbar);
        seekBar=(AppCompatSeekBar) ViewFinder.find(this, R.id.sb_progress);
        animateProgressBar=(AHPBar) ViewFinder.find(this, R.id.animate_progress_bar);
        totalTimeText=(TextView) ViewFinder.find(this, R.id.txt_total_time);
        currentTimeText=(TextView) ViewFinder.find(this, R.id.txt_current_time);
        playButton=(AppCompatImageView) ViewFinder.find(this, R.id.iv_play);
        prevButton=(AppCompatImageView) ViewFinder.find(this, R.id.iv_prev);
        nextButton=(AppCompatImageView) ViewFinder.find(this, R.id.iv_next);
        rotateLayout=(RelativeLayout) ViewFinder.find(this, R.id.rl_rotate);
        lockLayout=(RelativeLayout) ViewFinder.find(this, R.id.rl_lock);
        screenLayout=(FrameLayout) ViewFinder.find(this, R.id.fl_screen);
        screenResizeButton=(AppCompatImageView) ViewFinder.find(this, R.id.iv_screen_resize);
        controlsView=ViewFinder.find(this, R.id.fullscreen_content_controls);
        seekDisplayText=(TextView) ViewFinder.find(this, R.id.text_seekdisplay);
        seekTimeText=(TextView) ViewFinder.find(this, R.id.text_seekTime);
        lockIcon=(AppCompatImageView) ViewFinder.find(this, R.id.ic_lock);
        playControllerLayout=(LinearLayout) ViewFinder.find(this, R.id.ll_play_controller);
        loadingProgressBar=(ProgressBar) ViewFinder.find(this, R.id.pb_loading);

        prevButton.setEnabled(false);
        prevButton.setAlpha(0.4f);

        nextButton.setEnabled(false);
        nextButton.setAlpha(0.4f);
    }

    /**
     * The up arrow shown here is handled by the home case in onOptionsItemSelected, which finishes
     * the activity.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Sets the toolbar title to the file name, then builds a progressive media source for
     * videoUris at currentIndex with adaptive track selection and a bandwidth-metered data source.
     * Playback starts immediately. Any failure shows a toast and finishes the activity.
     */
    private void preparePlayer() {
        if (videoUris.size() < 1) {
            finish();
            Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
        }
        else {
            Uri videoUri = videoUris.get(currentIndex);
            try {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(FileUtils.getFileName(this, videoUri));
                }
            }
            catch (Exception ex)
            {
                // If the file name cannot be read, the activity closes without a toast. The return
                // stops a player from being built.
                finish();
                return;
            }
            try {
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory();

                DefaultTrackSelector trackSelector =
                        new DefaultTrackSelector(this, videoTrackSelectionFactory);
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                // Produces DataSource instances through which media data is loaded.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VideoActivity.this,
                        Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
                // This is the MediaSource representing the media to be played.

                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUris.get(currentIndex)));

                player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

                player.prepare(mediaSource);

                // A freshly built video always starts playing, whatever was paused before, and the
                // play icon switches to pause to match.
                player.setPlayWhenReady(true);
                isPlaying = true;
                playButton.setImageResource(R.drawable.pause);

                player.addVideoListener(new VideoListener() {
                    @Override
                    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                        // The aspect ratio accounts for non-square pixels. For example, 720 by 576
                        // with a pixel ratio of about 1.0667 gives 768/576, about 1.333.
                        movieWrapper.setAspectRatio(width * pixelWidthHeightRatio / height);
                    }

                    @Override
                    public void onRenderedFirstFrame() {

                    }
                });

                // Registers this activity, so the Player.EventListener methods below receive state
                // changes and errors.
                player.addListener(this);
            } catch (Exception e) {
                finish();
                Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns a horizontal swipe fraction into a pending target. The range is the smaller of 100000
     * ms and the time remaining. At 30 s into a 10-minute video, the range is 100000 ms, so a
     * quarter-width swipe gives +25000 ms and a target of 55000 ms. The seek is only stored here;
     * endGesture commits it when the finger lifts.
     */
    public void seekBy(float percent) {
        seekTimeText.setAlpha(1f);
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        long max = Math.min(100000, duration - currentPosition);
        long seekOffset = (long) (max * percent);
        seekTarget = seekOffset + currentPosition;
        // The target is clamped to the media bounds. At the start, the offset is rewritten to
        // minus the current position so the label shows the real distance moved.
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 0;
            seekOffset = -currentPosition;
        }
        // The label updates only for offsets of at least one whole second, so -12345 ms shows
        // "-12s". Smaller offsets leave the previous text in place.
        int offsetSeconds = (int) seekOffset / 1000;
        if (offsetSeconds != 0) {
            String seekStr;
            if (offsetSeconds > 0) {
                seekStr = "+" + offsetSeconds;
            } else {
                seekStr = "" + offsetSeconds;
            }
            SpannableBuilder builder = new SpannableBuilder(this);
            // Builds two lines: the signed offset, then, in 18-size text, the target time over the
            // total duration.
            builder.appendText(seekStr + "s").appendText("\n").newStyle().setTextSize(18.0f).build()
                    .appendText(" " + formatTime(seekTarget) + " / " + FileUtils.formatDuration(duration) + " ");
            seekTimeText.setText(builder.getText());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Any playback error shows the generic toast and closes the screen.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Toast.makeText(this, R.string.File_Playing_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    /**
     * The loading spinner fades in over 100 ms while buffering and fades out when ready. At the
     * end of a video, repeat-once replays the same index on every end, since repeatMode is never
     * reset. Otherwise the player advances while next is enabled; at the last item, repeat-all
     * wraps to index 0 and any other mode closes the screen. With three videos and repeat-all,
     * playback runs 0, 1, 2, 0, and so on.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                loadingProgressBar.animate().alpha(0.0f).setDuration(100);
                break;
            case Player.STATE_BUFFERING:
                loadingProgressBar.animate().alpha(1.0f).setDuration(100);
                break;
            case Player.STATE_ENDED:
                if(repeatMode== R.id.action_repeat_once)
                {
                    restartPlayback();
                }
                else {
                    if (nextButton.isEnabled()) {
                        playNext();
                    } else {
                        if (repeatMode == R.id.action_repeat_all) {
                            currentIndex = 0;
                            restartPlayback();
                        } else
                            finish();
                    }
                }
                break;

        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * The baseline volume is captured on the first call of a gesture. Because percent is measured
     * from the gesture's start point, each call sets baseline plus maxVolume times percent. With a
     * max of 15, a baseline of 7 and an upward swipe of 0.3 of the height, 4 is added, giving 11
     * and a display of 73%. Flag 0 shows no system volume UI.
     */
    @SuppressLint("SetTextI18n")
    public void adjustVolume(float percent) {
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        seekDisplayText.setAlpha(1f);
        int newVolume = (int) (maxVolume * percent) + startVolume;
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        int volume = (int) (newVolume * 1.0 / maxVolume * 100.0);
        seekDisplayText.setText(getString(R.string.Volume) + ":" + volume + "%");
    }

    /**
     * The window's brightness ranges from 0 to 1, and a negative value means it follows the system
     * setting; in that case, or at zero, the baseline becomes 0.5. The result is baseline plus
     * percent, clamped to between 0.01 and 1.0. For example, 0.5 plus 0.3 gives 0.8, shown as 80%.
     */
    @SuppressLint("SetTextI18n")
    public void adjustBrightness(float percent) {

        seekDisplayText.setAlpha(1f);
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0) {
                brightness = 0.5f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = brightness + percent;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        // This local shadows the field, which stays as the gesture's baseline. A value of exactly
        // 1% is displayed as 0.
        int brightness = (int) (100f * attributes.screenBrightness);
        seekDisplayText.setText(getString(R.string.Brightness) + ":" + (brightness == 1 ? 0 : brightness) + "%");
        getWindow().setAttributes(attributes);
    }

    /**
     * Back closes the screen directly, and the player is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                togglePlayPause();
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound before readIntent because updateNavButtons touches the buttons, and
     * audioManager is fetched before maxVolume is read from it. The player is not built here;
     * onResume builds it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        lastTouchTime = System.currentTimeMillis();
        bindViews();
        readIntent();
        setupToolbar();
        setupListeners();
        audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        setupTouch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_view, menu);
        return true;
    }

    /**
     * releasePlayer already stops the timer. The block then stops it again and drops its queued
     * messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            releasePlayer();
            if (progressUpdater != null) {
                progressUpdater.stop();
                progressUpdater.removeMessages(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_repeat_none:
                repeatMode = R.id.action_repeat_none;
                item.setChecked(true);
                break;

            case R.id.action_repeat_once:
                repeatMode = R.id.action_repeat_once;
                item.setChecked(true);
                break;

            case R.id.action_repeat_all:
                repeatMode = R.id.action_repeat_all;
                item.setChecked(true);
                break;

            case R.id.action_open_with:
            try {
                Uri videoUri = videoUris.get(currentIndex);
                Intent intent = new Intent(Intent.ACTION_VIEW,videoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(videoUri,"video/mp4");
                startActivity(intent);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is away; isPlaying keeps the user's choice, which
        // onResume restores.
        isLocked = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Hides the navigation and status bars in sticky immersive mode. The first resume, while
     * player is still null, builds the player, view and timer in the same order as next and
     * previous. Later resumes only restore the saved play state.
     */
    @Override
    public void onResume() {
        super.onResume();
        try
        {
            mainFrame.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        catch (Exception ex) {ex.printStackTrace();}
        try {
            if (player != null) {
                player.setPlayWhenReady(isPlaying);
            } else {
                preparePlayer();
                initVideoView();
                startProgressUpdates();
                resumeFlag = false;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the volume and brightness baselines so the next swipe captures fresh ones. If a seek
     * is pending, any queued copy of message 3 is removed before one is posted, so exactly one
     * seek runs.
     */
    public void endGesture() {
        startVolume = -1;
        brightness = -1;
        if (seekTarget >= 0) {
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 500);
    }

    /**
     * Has no effect while locked, including on double tap. Otherwise it flips the saved state,
     * applies it to the player and swaps the icon.
     */
    public void togglePlayPause()
    {
        if(!isLocked)
        {
            isPlaying = !isPlaying;
            player.setPlayWhenReady(isPlaying);
            playButton.setImageResource(isPlaying ? R.drawable.pause : R.drawable.play_btn);
        }
    }

    /**
     * Rebuilds the player for the unchanged currentIndex. The bars are zeroed first so no stale
     * progress shows before the first tick.
     */
    public void restartPlayback()
    {
        seekBar.setProgress(0);
        animateProgressBar.setProgress(0);

        releasePlayer();
        preparePlayer();
        initVideoView();
        startProgressUpdates();
        updateNavButtons();
    }

    /**
     * Expects currentIndex + 1 to be within the list. Both callers check nextButton.isEnabled
     * first, and updateNavButtons then re-evaluates the buttons for the new index.
     */
    public void playNext()
    {
        seekBar.setProgress(0);
        animateProgressBar.setProgress(0);
        currentIndex = currentIndex + 1;
        releasePlayer();
        preparePlayer();
        initVideoView();
        startProgressUpdates();
        updateNavButtons();
    }

    /**
     * Expects currentIndex to be above 0. The click handler checks prevButton.isEnabled, which
     * updateNavButtons keeps in line with that rule.
     */
    public void playPrevious()
    {
        seekBar.setProgress(0);
        animateProgressBar.setProgress(0);
        currentIndex = currentIndex - 1;
        releasePlayer();
        preparePlayer();
        initVideoView();
        startProgressUpdates();
        updateNavButtons();
    }

    /**
     * Turns taps and drags on the screen layout into playback, volume and brightness changes. The
     * axis and screen side of a drag are fixed on its first scroll event.
     */
    class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean horizontalScroll = false;
        private boolean rightSideGesture = false;
        /**
         * Set by onDown, so the first onScroll of each gesture decides the axis and the side.
         */
        private boolean firstScroll = false;
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Shows or hides the overlays according to the resulting play state. While locked the
            // toggle does nothing, but this show or hide still runs.
            togglePlayPause();
            if(isPlaying)
                hideControls();
            else
                showControls();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                float startX = e1.getX(), startY = e1.getY();
                float endX = e2.getX();
                float endY = e2.getY();
                float distanceXDiff = startX - endX;
                float distanceYDiff = startY - endY;
                if (firstScroll) {// 以触屏被按下的位置为基准，在水平滑动和垂直滑动中取距离差大的
                    horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    // Right-half starts control volume and left-half starts control brightness,
                    // measured against the width captured in onCreate.
                    rightSideGesture = startX > screenWidth * 0.5f;
                    firstScroll = false;
                }

                if (horizontalScroll) {
                    // The fraction is the drag distance from the start point over the view width,
                    // so dragging right seeks forward. A 270-pixel drag on a 1080-pixel view gives
                    // 0.25.
                    seekBy(-distanceXDiff / videoView.getWidth());
                } else {
                    if (videoView != null) {
                        // Positive when the finger moves up, so an upward drag raises the value.
                        float distancePerc = (distanceYDiff / videoView.getHeight());
                        if (rightSideGesture) {
                            adjustVolume(distancePerc);
                        } else {
                            adjustBrightness(distancePerc);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the default false, so the finger lift after a scroll is not consumed and
            // reaches endGesture in setupTouch.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returns true, so the lift of a single tap is consumed and the touch listener skips
            // endGesture for it.
            if (controlsVisible) {
                hideControls();
            }
            else
                showControls();

            return true;
        }
    }
}
