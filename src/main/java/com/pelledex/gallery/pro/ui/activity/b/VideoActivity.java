package com.pelledex.gallery.pro.ui.activity.b;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.videoplayer.widget.CustomPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.avb;
import unnamed.avc;
import unnamed.avd;
import unnamed.avo;
import unnamed.avv;
import unnamed.avw;
import unnamed.awz;
import unnamed.bbf;
import unnamed.bbp;
import unnamed.bdi;
import unnamed.bdk;
import unnamed.bdm;
import unnamed.bdp;
import unnamed.bef;
import unnamed.beh;
import unnamed.bfi;
import unnamed.ActivityVideoBinding;
import unnamed.AppLogger;
import unnamed.AnimatorEndListener;
import unnamed.SpanBuilder;
import unnamed.MediaUtils;
import unnamed.TrackDialogHelper;
import unnamed.MediaItem;
import unnamed.BaseActivity;
import unnamed.MenuIconHelper;
import unnamed.PositionTimer;
import unnamed.ka;

public class VideoActivity extends BaseActivity implements View.OnClickListener, avc.a {
    Boolean playing = false;
    Boolean landscapeMode = true;
    Boolean controlsLocked = false;

    ActivityVideoBinding binding;
    AudioManager audioService = null;

    int resizeModeIndex = 3;
    int currentIndex = 0;
    List<Uri> mediaUris = new ArrayList<>();

    int playbackMode = 2131296321;

    /**
     * Selecting Index of various Tracks
     */
    int audioTrackIndex = -1;     //Index of Audio selected track
    int videoTrackIndex = -1;     //Index of Video selected track
    int subtitleTrackIndex = -1;  //Index of Subtitle selected track

    private int screenWidth, maxVolume;

    private avv player;
    private CustomPlayerView playerView;
    private PositionTimer positionTimer;


    private bdk trackSelector;
    private TrackDialogHelper trackDialogHelper;
    private bbp currentTrackGroups;

    private boolean controlsVisible = true;

    //Overlay Touch Support
    long lastTouchTime;

    private float savedBrightness = -1;
    private int savedVolume = -1;

    private long seekTarget = -1;
    AudioManager audioManager;
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // apply the pending seek
                    try {
                        player.a((int) seekTarget);
                        // -1 marks that no seek is pending.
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

        binding = ka.a(this, R.layout.activity_video);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        lastTouchTime = System.currentTimeMillis();

        // The buttons start disabled; updateNavButtons enables them once the list is known.
        disableNavButtons();
        loadMediaFromIntent();
        setupToolbar();

        setupSeekAndButtons();
        this.audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        setupGestures();
    }

    private void loadMediaFromIntent() {
        try {
            if (getIntent().getAction() != null) {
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
                    // Only video entries are added, so currentIndex counts positions in mediaUris,
                    // not in mediaItems. If no path matches the "position" extra, playback starts
                    // at the first video.
                    List<MediaItem> mediaItems = (List<MediaItem>) getMediaListData().k();
                    if (mediaItems.size() > 0) {
                        String path = getIntent().getStringExtra("position");
                        for (int i = 0; i < mediaItems.size(); i++) {
                            MediaItem entry = mediaItems.get(i);
                            if (entry.isVideo()) {
                                // Internal files are exposed as content URIs under the package
                                // name plus ".provider", so they can also be passed to external
                                // players.
                                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(entry.getPath()));
                                mediaUris.add(uri);
                                if (path.compareToIgnoreCase(entry.getPath()) == 0) {
                                    currentIndex = mediaUris.size() - 1;
                                }
                            }
                        }
                        AppLogger.INSTANCE.logEvent("VideoPlayed Internal");
                    } else {
                        Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception w) {
                    AppLogger.INSTANCE.logException(w, false);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
            finish();
            AppLogger.INSTANCE.logException(ex, false);
        }

        // An empty list only shows a toast here; initPlayer later closes the activity.
        if (mediaUris != null && mediaUris.size() > 0) {
            updateNavButtons();
        } else {
            Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGestures() {
        final GestureDetector detector = new GestureDetector(this, new GestureListener());
        binding.touchOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Only events the detector does not consume reach the switch below. A single tap
                // returns true from onSingleTapUp and skips the release handling; onDown returns
                // false, so every touch-down still refreshes lastTouchTime.
                if (detector.onTouchEvent(ev)) {
                    return true;
                }
                int action = ev.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.gestureInfoText.setAlpha(0);
                        binding.seekInfoText.setAlpha(0);
                        scheduleHideOverlay();
                        break;
                }
                return false;
            }
        });
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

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
            // playing already holds the new state here, so controls hide once playback resumes and
            // show when it pauses.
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
                float historyX = e1.getX();
                float historyY = e1.getY();
                float currentX = e2.getX();
                float currentY = e2.getY();

                float verticalDistance = historyY - currentY;
                float horizontalDistance = historyX - currentX;

                // gesture started
                if (gestureStarted) {
                    horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    // right half of the screen controls volume, left half brightness
                    startedOnRightHalf = historyX > screenWidth * 0.5f;
                    gestureStarted = false;
                }

                if (horizontalScroll) {
                    seekByFraction(-horizontalDistance / playerView.getWidth());
                } else if (playerView != null) {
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
            if (controlsVisible) hideControls();
            else showControls();
            return true;
        }
    }

    public void scheduleHideOverlay() {
        // These reset to -1 so the next gesture reads the current volume and brightness again as
        // its base.
        savedVolume = -1;
        savedBrightness = -1;

        // A pending seek exists only while seekTarget is 0 or more. Removing queued copies first
        // ensures the seek is applied once.
        if (seekTarget >= 0) {
            messageHandler.removeMessages(3);
            messageHandler.sendEmptyMessage(3);// apply the pending seek immediately
        }

        messageHandler.removeMessages(4);
        messageHandler.sendEmptyMessageDelayed(4, 500);
    }

    /**
     * The fraction is measured from where the finger went down, not from the previous event. So
     * the target is recomputed on every scroll but only stored in seekTarget. The player seeks
     * once on release (see scheduleHideOverlay), which keeps currentPosition fixed as the base
     * during the drag.
     */
    public void seekByFraction(float fraction) {
        binding.seekInfoText.setAlpha(1);
        long currentPosition = player.h();
        long duration = player.g();

        // A full-width swipe moves at most 100 seconds, or less when less time remains: at 30000
        // ms of 600000 ms, a half-width swipe gives min(100000, 570000) * 0.5 = 50000 ms, so the
        // target is 80000 ms and the label reads "+50s". Both directions use the remaining time as
        // the cap.
        long toSeek = (long) (Math.min(100000, duration - currentPosition) * fraction);

        seekTarget = currentPosition + toSeek;
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 0;
            toSeek = -currentPosition;
        }

        // Offsets under one second truncate to 0, and then the label keeps its previous text; 999
        // ms shows nothing new.
        int index = (int) toSeek / 1000;
        if (index != 0) {
            String seekSign = index > 0 ? "+" : "";
            String seekString = seekSign + index;
            SpanBuilder builder = new SpanBuilder(this);
            builder.append(seekString + "s").append("\n").mark()
                    .setTextSize(18f).mark()
                    .append(" " + formatTime(seekTarget) + " / " + MediaUtils.formatDuration(duration) + " ");
            binding.seekInfoText.setText(builder.build());
        }
    }

    private String formatTime(long millis) {
        // 3725000 ms formats as 01:02:05 and 65000 ms as 01:05. Hours are not wrapped.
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
        // The starting volume is read once per gesture and reset to -1 on release. The cumulative
        // vertical fraction is then added to that fixed base instead of compounding on each event.
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) savedVolume = 0;

        }

        binding.gestureInfoText.setAlpha(1);
        // With maxVolume 15, a start of 5 and a fraction of 0.4, the result is 5 + 6 = 11, shown
        // as 73%. An upward swipe is positive because the distance is start Y minus current Y.
        int newVolume = savedVolume + (int) (fraction * maxVolume);
        if (newVolume > maxVolume) newVolume = maxVolume;
        else if (newVolume < 0) newVolume = 0;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        double volume = newVolume * 1.0 / maxVolume;
        int intVolume = (int) (volume * 100);
        binding.gestureInfoText.setText(getString(R.string.volume) + ":" + intVolume + "%");
    }

    @SuppressLint("SetTextI18n")
    public void adjustBrightnessByFraction(float fraction) {
        binding.gestureInfoText.setAlpha(1);
        // A negative window brightness means no override is set, so the first adjustment starts
        // from the middle value 0.5 instead. Positive values below 0.01 are raised to the lower
        // clamp.
        if (savedBrightness < 0) {
            savedBrightness = getWindow().getAttributes().screenBrightness;

            if (savedBrightness <= 0) savedBrightness = 0.5f; // no brightness value
            else if (savedBrightness < 0.01f) savedBrightness = 0.01f;
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Starting at 0.5, a fraction of 0.3 gives 0.8, shown as 80%. The result is kept between
        // 0.01 and 1.
        layoutParams.screenBrightness = savedBrightness + fraction;
        if (layoutParams.screenBrightness > 1) layoutParams.screenBrightness = 1;
        else if (layoutParams.screenBrightness < 0.01f) layoutParams.screenBrightness = 0.01f;

        int intBrightness = (int) (layoutParams.screenBrightness * 100);
        // The lowest allowed brightness, 0.01, would display as 1%, so it is shown as 0%.
        if (intBrightness == 1) intBrightness = 0;
        binding.gestureInfoText.setText(getString(R.string.brightness) + ":" + intBrightness + "%");
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void a(bbp trackGroups, bdp trackSelections) {
        updateTrackIndices();
        // This is a reference comparison, so any new track-group object counts as a change,
        // including one for the same media.
        if (trackGroups != currentTrackGroups) {
            bdm.a trackInfo = trackSelector.a();
            if (trackInfo != null) {
                trackInfo.c(2);
                trackInfo.c(1);
            }
            currentTrackGroups = trackGroups;
        }
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                binding.bufferingProgress.animate().alpha(1).setDuration(100);
                break;
            // In "Play Again" mode the same item restarts. Otherwise the next item plays while one
            // exists, and the screen closes at the end of the list.
            case 4: // ended

                if (playbackMode == 2131296322)//Play Again
                {
                    restartPlayback();
                } else //Play Next
                {
                    if (binding.btnNext.isEnabled()) {
                        playNextItem();
                    } else if (playbackMode == 2131296322) {
                        currentIndex = 0;
                        restartPlayback();
                    } else {
                        finish();
                    }
                }
                break;
            case 3: // ready
                binding.bufferingProgress.animate().alpha(0).setDuration(100);
                break;
        }
    }

    @Override
    public void a(avb e) {
        try {
            Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException exucpt) {
            AppLogger.INSTANCE.logException(exucpt, false);
        }
        launchExternalPlayer();
        finish();
    }

    private void launchExternalPlayer() {
        try {
            Uri uri = mediaUris.get(currentIndex);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The read grant lets the receiving app open FileProvider content URIs. setDataAndType
            // replaces the data from the constructor and adds the MIME type.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        } catch (Exception er) {
            AppLogger.INSTANCE.logException(er, false);
        }
    }

    private void setupSeekAndButtons() {

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (player == null) return;
                // Progress set by the position timer also fires this listener and must not seek.
                if (!fromUser) return;

                // Seek bar progress is in seconds, because its max is set to the duration divided
                // by 1000. A progress of 90 seeks to 90000 ms.
                player.a(progress * 1000);
                binding.miniProgress.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.btnRotate.setOnClickListener(this);
        binding.btnLock.setOnClickListener(this);

        binding.btnNext.setOnClickListener(this);
        binding.btnPrev.setOnClickListener(this);
        binding.btnResize.setOnClickListener(this);
        binding.btnPlay.setOnClickListener(this);
    }

    private void disableNavButtons() {
        binding.btnPrev.setEnabled(false);
        binding.btnPrev.setAlpha(0.4f);
        binding.btnNext.setEnabled(false);
        binding.btnNext.setAlpha(0.4f);
    }

    private void setupToolbar() {
        a(binding.toolbar);
        if (b() != null) {
            b().a(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            binding.videoRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        } catch (Exception xe) {
            AppLogger.INSTANCE.logException(xe, false);
        }

        try {
            // The player is built only on the first resume; later resumes just restart playback.
            // The title and media source are therefore set up here, not in onCreate.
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

        // The lock is cleared here and the player is paused directly rather than through
        // setPlayWhenReady, which ignores calls while locked. A later onResume can then resume
        // playback.
        controlsLocked = false;
        if (player != null) {
            playing = false;
            player.a(playing);
            binding.btnPlay.setImageResource(playing ? R.drawable.ic_pause_state : R.drawable.ic_play_state);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            releasePlayer();
            // Clearing queued timer messages keeps ticks from arriving after the player is
            // released.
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
        // Reached with an empty list when the intent gave no usable media. The activity closes
        // instead of indexing into mediaUris.
        if (mediaUris.size() < 1) {
            Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Uri currentUri = mediaUris.get(currentIndex);
        try {
            if (b() != null) {
                b().a(MediaUtils.getFileName(this, currentUri));
            }
        } catch (Exception e) {
            finish();
            return;
        }

        try {
            bef bandwidthMeter = new bef();
            bdi.a trackSelectionFactory = new bdi.a(bandwidthMeter);
            trackSelector = new bdk(trackSelectionFactory);
            trackDialogHelper = new TrackDialogHelper(trackSelector, trackSelectionFactory);

            bef bandwidthMeterA = new bef();
            String userAgent = bfi.a(this, getString(R.string.app_name));
            beh mediaDataSourceFactory = new beh(this, userAgent, bandwidthMeterA);
            awz extractorsFactory = new awz();

            bbf mediaSource = new bbf(mediaUris.get(currentIndex), mediaDataSourceFactory, extractorsFactory, null, null);

            // Playback starts immediately, so the playing flag and the pause icon are set to
            // match.
            player = avd.a(this, trackSelector);
            player.a(mediaSource);
            player.a(true);
            playing = true;
            binding.btnPlay.setImageResource(R.drawable.ic_pause_state);
            player.b(new avv.b() {
                @Override
                public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    binding.videoFrame.setAspectRatio(width / height);
                }

                @Override
                public void a() {

                }
            });
            player.a(this);
        } catch (Exception e) {
            finish();
            Toast.makeText(this, R.string.error_media, Toast.LENGTH_SHORT).show();
            launchExternalPlayer();
        }

        updateTrackSelectionRefresh();
    }

    private void updateTrackSelectionRefresh() {
        updateTrackIndices();
    }

    private void updateTrackIndices() {
        if (player == null) return;
        bdm.a trackInfo = trackSelector.a();
        if (trackInfo == null) return;

        //Selecting Index of various Tracks
        for (int i = 0; i < trackInfo.a; i++) {
            if (trackInfo.a(i).b != 0) {
                switch (player.b(i)) {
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

    private void attachPlayerView() {
        playerView = new CustomPlayerView(this);
        playerView.setPlayer(player);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        playerView.setLayoutParams(params);
        binding.videoFrame.addView(playerView);

        binding.videoFrame.setResizeMode(2);
        playerView.setVideoSizeListener((videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio) -> {
            applyVideoOrientation(videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio);
        });
    }

    private void applyVideoOrientation(int videoWidth, int videoHeight, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Video wider than tall selects landscape. Square video counts as portrait.
        if (videoWidth > videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    private void startPositionTimer() {
        positionTimer = new PositionTimer();
        positionTimer.setListener(now -> updateProgress(now));
        positionTimer.start();
    }

    private void updateProgress(long now) {
        if (player == null) return;

        long position = player.h();
        long duration = player.g();

        // A duration of zero or less is treated as not yet known, and nothing is updated.
        if (duration <= 0) return;

        try {
            binding.durationText.setText(MediaUtils.formatDuration(duration));
            binding.positionText.setText(MediaUtils.formatDuration(position));

            binding.miniProgress.setMax((int) duration / 1000);
            binding.miniProgress.setProgress((int) position / 1000);
            binding.seekBar.setMax((int) duration / 1000);
            binding.seekBar.setProgress((int) position / 1000);

            //Hide controls if no action for 5 Seconds
            if (((System.currentTimeMillis() - lastTouchTime) > 5000) && controlsVisible) hideControls();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e, false);
        }
    }

    private void releasePlayer() {
        try {
            // All children of this container are removed, so the next attachPlayerView starts from
            // an empty frame.
            ViewGroup parent = (ViewGroup) findViewById(2131296650);
            parent.removeAllViews();

            positionTimer.stop();

            playerView = null;
            // The player is set to null so that onResume and updateProgress treat it as absent.
            if (player != null) {
                player.c();
                player.d();
                player = null;
            }
        } catch (Exception x) {
            AppLogger.INSTANCE.logException(x, false);
        }
    }

    private void hideControls() {
        controlsVisible = false;

        // The mini progress bar is the only control shown while the others are hidden.
        binding.miniProgress.animate().alpha(1f);
        binding.btnLock.animate().alpha(0);
        binding.controlsPanel.animate().alpha(0);
        binding.toolbar.animate().alpha(0);
        binding.secondaryPanel.animate().alpha(0);
        // Views are set to GONE only after the fade, so the fade stays visible. The end listener
        // is attached to the rotate button's animation.
        binding.btnRotate.animate().alpha(0).setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.btnLock.setVisibility(View.GONE);
                binding.controlsPanel.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.GONE);
                binding.secondaryPanel.setVisibility(View.GONE);
                binding.btnRotate.setVisibility(View.GONE);
            }
        });
    }

    private void showControls() {
        // While locked, only the lock button returns so it can be tapped to unlock.
        // controlsVisible stays false.
        if (controlsLocked) {
            binding.btnLock.setVisibility(View.VISIBLE);
            binding.btnLock.animate().alpha(1).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.btnLock.setVisibility(View.VISIBLE);

                }
            });
        } else {
            binding.miniProgress.animate().alpha(0f);
            // Views are made visible before fading in, because an alpha animation on a GONE view
            // is not seen.
            binding.btnLock.setVisibility(View.VISIBLE);
            binding.controlsPanel.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.secondaryPanel.setVisibility(View.VISIBLE);
            binding.btnRotate.setVisibility(View.VISIBLE);
            controlsVisible = true;

            binding.btnLock.animate().alpha(1);
            binding.controlsPanel.animate().alpha(1);
            binding.toolbar.animate().alpha(1);
            binding.secondaryPanel.animate().alpha(1);
            binding.btnRotate.animate().alpha(1).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.btnLock.setVisibility(View.VISIBLE);
                    binding.controlsPanel.setVisibility(View.VISIBLE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    binding.secondaryPanel.setVisibility(View.VISIBLE);
                    binding.btnRotate.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // While locked, play, pause and double-tap have no effect.
        if (controlsLocked) return;
        playing = playWhenReady;
        player.a(playing);
        binding.btnPlay.setImageResource(playing ? R.drawable.ic_pause_state : R.drawable.ic_play_state);
    }

    public void restartPlayback() {
        binding.seekBar.setProgress(0);
        binding.miniProgress.setProgress(0);

        // Order matters: the old views and player are released before a new player is built, and
        // the view is attached only after the player exists.
        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    public void playNextItem() {
        binding.seekBar.setProgress(0);
        binding.miniProgress.setProgress(0);

        currentIndex++;
        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    public void playPreviousItem() {
        binding.seekBar.setProgress(0);
        binding.miniProgress.setProgress(0);

        currentIndex--;
        releasePlayer();
        initPlayer();
        attachPlayerView();
        startPositionTimer();

        updateNavButtons();
    }

    /**
     * Next is enabled while currentIndex < size - 1, and previous while currentIndex > 0. With 3
     * items at index 2, only previous is enabled. playNextItem and playPreviousItem rely on this
     * to keep currentIndex in range.
     */
    private void updateNavButtons() {

        if (mediaUris.size() == 1) {
            binding.btnPrev.setEnabled(false);
            binding.btnPrev.setAlpha(0.4f);
            binding.btnNext.setEnabled(false);
            binding.btnNext.setAlpha(0.4f);
        } else {
            if (mediaUris.size() - 1 > currentIndex) {
                binding.btnNext.setEnabled(true);
                binding.btnNext.setAlpha(1f);
            } else {
                binding.btnNext.setEnabled(false);
                binding.btnNext.setAlpha(0.4f);
            }

            if (mediaUris.size() > 1 && currentIndex > 0) {
                binding.btnPrev.setEnabled(true);
                binding.btnPrev.setAlpha(1f);
            } else {
                binding.btnPrev.setEnabled(false);
                binding.btnPrev.setAlpha(0.4f);
            }
        }
    }

    /**
     * Event Listeners
     */


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_lock: {
                controlsLocked = !controlsLocked;
                if (controlsLocked) hideControls();
                else showControls();
                binding.lockIcon.setImageResource(controlsLocked ? R.drawable.ic_lock_closed : 2131231042);
                break;
            }
            case R.id.btn_play: {
                setPlayWhenReady(!playing);
                break;
            }
            case R.id.btn_prev: {
                if (binding.btnPrev.isEnabled()) {
                    playPreviousItem();
                }
                break;
            }
            case R.id.btn_next: {
                if (binding.btnNext.isEnabled()) {
                    playNextItem();
                }
                break;
            }
            case R.id.btn_resize: {
                // Each press cycles the resize mode in the order 3, 1, 2, 0, then back to 3.
                switch (resizeModeIndex) {
                    case 0: {
                        resizeModeIndex = 3;
                        binding.videoFrame.setResizeMode(3);
                        break;
                    }
                    case 1:
                        resizeModeIndex = 2;
                        binding.videoFrame.setResizeMode(2);
                        break;
                    case 2: {
                        resizeModeIndex = 0;
                        binding.videoFrame.setResizeMode(0);
                        break;
                    }
                    case 3:
                        resizeModeIndex = 1;
                        binding.videoFrame.setResizeMode(1);
                        break;
                }
                break;
            }
            case 2131296776: {
                // Toggles between sensor landscape and fixed portrait, and passes videoFrame the
                // matching orientation value.
                landscapeMode = !landscapeMode;
                if (landscapeMode) {
                    binding.videoFrame.setOrientaion(2);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    binding.videoFrame.setOrientaion(1);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_playback, menu);
        tintMenuItem(menu, R.id.menu_audio, Color.WHITE);
        tintMenuItem(menu, R.id.menu_sub_title, Color.WHITE);
        menu.findItem(R.id.menu_audio).setVisible(audioTrackIndex != -1);
        menu.findItem(R.id.menu_sub_title).setVisible(subtitleTrackIndex != -1);
        return true;
    }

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
                bdm.a trackInfo = trackSelector.a();
                if (trackInfo != null) {
                    // The dialog receives the renderer index recorded in updateTrackIndices, which
                    // is -1 before any audio track is found.
                    trackDialogHelper.showDialog(this, "Audio", trackInfo, audioTrackIndex);
                }
                break;
            }
            case R.id.menu_sub_title: {
                bdm.a trackInfo = trackSelector.a();
                if (trackInfo != null) {
                    trackDialogHelper.showDialog(this, "Subtitle", trackInfo, subtitleTrackIndex);
                }
                break;
            }
            case R.id.menu_external: {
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
            // The chosen item's ID is stored in playbackMode and compared when playback ends.
            case 2131296322: {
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void a(avo playbackParameters) {

    }

    @Override
    public void E_() {

    }

    @Override
    public void a(avw timeline, Object manifest) {

    }

    @Override
    public void b(boolean isLoading) {

    }

    @Override
    public void c_(int repeatMode) {

    }
}
