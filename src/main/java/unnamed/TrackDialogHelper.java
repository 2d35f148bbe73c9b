/*
 * Builds a single-choice dialog for one renderer's tracks and writes the pick back into the track
 * selector's parameters. The list starts with Off and Auto, then one entry per track the renderer
 * reports as handled. A parallel list keeps each entry's group and track index, two places behind
 * its dialog position. The checked entry is read from the current parameters, and a pick rebuilds
 * the parameters and closes the dialog.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The video player's track choice for one renderer (audio or subtitles): off, automatic, or one
 * of the tracks the renderer can play.
 */
public class TrackDialogHelper {

    private final DefaultTrackSelector selector;

    public TrackDialogHelper(DefaultTrackSelector selector, ExoTrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.selector = selector;
    }

    public void showDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo trackInfo,
                           final int rendererIndex) {
        final TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        List<String> labels = new ArrayList<>();
        final List<int[]> tracks = new ArrayList<>();
        labels.add("Off");
        labels.add("Auto");
        for (int group = 0; group < groups.length; group++) {
            for (int track = 0; track < groups.get(group).length; track++) {
                // Unplayable tracks are left out, and tracks.size() + 1 numbers only the listed
                // ones: the third listed track is "Track 3" even if others in its group were
                // skipped.
                if (trackInfo.getTrackSupport(rendererIndex, group, track) == C.FORMAT_HANDLED) {
                    labels.add(describe(groups.get(group).getFormat(track), tracks.size() + 1));
                    tracks.add(new int[]{group, track});
                }
            }
        }
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        // Starts at Off when the renderer is disabled, else Auto. An override on a listed track
        // moves the check to that track's entry, so an override on tracks index 1 checks entry 3.
        int checked = parameters.getRendererDisabled(rendererIndex) ? 0 : 1;
        DefaultTrackSelector.SelectionOverride current = parameters.getSelectionOverride(rendererIndex, groups);
        for (int i = 0; current != null && i < tracks.size(); i++) {
            if (current.groupIndex == tracks.get(i)[0] && current.containsTrack(tracks.get(i)[1])) {
                checked = i + 2;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, (dialog, which) -> {
                    // Every pick first clears the renderer's old override. Off also disables the
                    // renderer, while Auto and a track enable it.
                    DefaultTrackSelector.ParametersBuilder builder = selector.buildUponParameters()
                            .setRendererDisabled(rendererIndex, which == 0)
                            .clearSelectionOverrides(rendererIndex);
                    if (which > 1) {
                        // Subtracting 2 undoes the Off and Auto offset, so entry 2 maps to
                        // tracks.get(0).
                        int[] track = tracks.get(which - 2);
                        builder.setSelectionOverride(rendererIndex, groups,
                                new DefaultTrackSelector.SelectionOverride(track[0], track[1]));
                    }
                    selector.setParameters(builder);
                    dialog.dismiss();
                })
                .show();
    }

    /** The track's language or label, else its number. */
    private static String describe(Format format, int number) {
        // A label, when present, wins over the language.
        if (format.label != null) {
            return format.label;
        }
        return format.language != null ? format.language : "Track " + number;
    }
}
