package com.pelledex.gallery.pro.ui.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelledex.gallery.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityColorBinding;
import unnamed.ColorPoint;
import unnamed.MenuToolbarActivity;
import unnamed.PhotoGridFragment;
import unnamed.PrefsManager;
import unnamed.RingColorDrawable;

/**
 * The colour filter: the user picks a colour on a wheel (hue as the angle, saturation as the
 * distance from the centre), and a grid of mediaType 6 shows the media whose stored dominant or
 * vibrant colour is near it. The last colour picked is kept under COLOR_FILTER_BETA_KEY.
 */
public class ColorActivity extends MenuToolbarActivity {

    /**
     * The rule for "near": a stored colour is near the picked one when its own point on the wheel
     * lies within this share of the wheel's radius of the picked point. Brightness is left out.
     */
    private static final float NEAR = 0.3f;

    private ActivityColorBinding binding;
    private Bitmap wheel;
    private float radius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_color);
        binding.toolbar.setTitle(R.string.Color);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupToolbars();
        if (!app.isAdFree()) {
            app.ads.loadBanner(binding.adViewLayout, null);
        }

        int size = dpToPx(200);
        radius = size / 2f;
        wheel = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wheel);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new SweepGradient(radius, radius, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setShader(new RadialGradient(radius, radius, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, paint);
        binding.imageView.setImageBitmap(wheel);
        binding.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float dx = event.getX() - radius, dy = event.getY() - radius;
                    pick(pointOf(new float[]{(float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360),
                            Math.min(1f, (float) Math.hypot(dx, dy) / radius), 1f}));
                }
                return true;
            }
        });

        int saved = app.prefs.getInt(PrefsManager.PrefKeys.COLOR_FILTER_BETA_KEY, 0);
        if (saved != 0) {
            pick(pointOf(saved));
        }
    }

    /** The wheel's point of a colour: its hue is the angle and its saturation the distance. */
    private ColorPoint pointOf(float[] hsv) {
        double angle = Math.toRadians(hsv[0]);
        return new ColorPoint(radius + (float) (Math.cos(angle) * hsv[1] * radius),
                radius + (float) (Math.sin(angle) * hsv[1] * radius), hsv);
    }

    private ColorPoint pointOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return pointOf(hsv);
    }

    /** A stored colour of 0 means that the thumbnail had no such swatch. */
    private boolean isNear(ColorPoint picked, int color) {
        ColorPoint point = pointOf(color);
        return color != 0 && picked.distanceSquared(point.getX(), point.getY()) <= NEAR * NEAR * radius * radius;
    }

    /** Marks the picked colour on the wheel, keeps it, and shows the media near it. */
    private void pick(ColorPoint point) {
        int ring = Math.round(radius / 4);
        Bitmap marker = Bitmap.createBitmap(ring, ring, Bitmap.Config.ARGB_8888);
        new RingColorDrawable(point.getColor()).draw(new Canvas(marker));
        Bitmap shown = wheel.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(shown).drawBitmap(marker, point.getX() - ring / 2f, point.getY() - ring / 2f, null);
        binding.imageView.setImageBitmap(shown);
        app.prefs.setInt(PrefsManager.PrefKeys.COLOR_FILTER_BETA_KEY, point.getColor());

        List<String> ids = new ArrayList<>();
        Cursor palettes = app.palettes.queryAll();
        while (palettes.moveToNext()) {
            if (isNear(point, palettes.getInt(palettes.getColumnIndex("dominant")))
                    || isNear(point, palettes.getInt(palettes.getColumnIndex("vibrant")))) {
                ids.add(palettes.getString(palettes.getColumnIndex("mid")));
            }
        }
        palettes.close();
        String[] marks = new String[ids.size()];
        Arrays.fill(marks, "?");
        PhotoGridFragment grid = PhotoGridFragment.newInstance(6);
        grid.setCursor(getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                MediaStore.Files.FileColumns._ID + " IN (" + TextUtils.join(",", marks) + ")",
                ids.toArray(new String[0]), "date_modified DESC"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, grid).commit();
    }
}
