/*
 * Shows a SimpleExoPlayer's picture on a SurfaceView placed beneath the subtitles inside
 * layout_player's aspect-ratio frame. On each video size change it sets the frame ratio to width ×
 * pixel ratio / height (1920×1080 at 1.0 gives about 1.78), skips this when the height is 0, and
 * then tells the listener set at that moment.
 */
package com.pelledex.gallery.pro.view.vp.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.VideoListener;
import com.pelledex.gallery.pro.R;

/**
 * Stand-in for the video-surface widget the app vendored: it shows a player's picture in
 * layout_player's aspect-ratio frame and its subtitles below it.
 */
public class CEPView extends FrameLayout {

    private final AspectRatioFrameLayout videoFrame;
    private final SurfaceView surface;
    private final SubtitleView subtitles;
    private VideoSizeListener videoSizeListener;

    /** Told the size of each video the player shows. */
    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public CEPView(Context context) {
        this(context, null);
    }

    public CEPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_player, this);
        videoFrame = findViewById(R.id.video_frame);
        subtitles = findViewById(R.id.subtitles);
        surface = new SurfaceView(context);
        videoFrame.addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceView(surface);
        player.addTextOutput(subtitles);
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (height > 0) {
                    videoFrame.setAspectRatio(width * pixelWidthHeightRatio / height);
                }
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }
        });
    }

    public void setVideoSizeListener(VideoSizeListener listener) {
        videoSizeListener = listener;
    }
}
