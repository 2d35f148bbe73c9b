/*
 * Shows and edits the user profile. Name, slogan and avatar come from preferences, while the
 * photo, video and album counts come from string extras set by the screen that opened it. Tapping
 * the avatar starts PickImageActivity with request code 6, and onActivityResult stores the
 * returned path and reloads through loadProfile. Tapping the name or slogan opens an InputDialog
 * whose callback saves the new text to preferences and the view. Header views get transition names
 * so a shared-element transition from the opening screen can pair them.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.cat.CATextView;
import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.InputDialog;
import unnamed.PrefsManager;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView avatarView;
    private TextView usernameView;
    private TextView slogView;
    private TextView photosTotalText;
    private TextView videosTotalText;
    private TextView albumsTotalText;
    CATextView photoCountView;
    CATextView videoCountView;
    CATextView albumCountView;
    Toolbar toolbar;
    RelativeLayout adContainer;

    /**
     * Reads the name and slogan, using the app name and app slogan strings as defaults. An empty
     * saved avatar URI means no image has been picked, so the avatar falls back to a drawable id
     * kept under AVATAR_KEY, or ic_profile if none is kept. Otherwise the saved path is loaded as
     * a 250 by 250 center-cropped bitmap, with ic_profile shown as placeholder and on error.
     */
    private void loadProfile(){
        usernameView.setText(app.prefs.getString(PrefsManager.PrefKeys.USERNAME_KEY, getString(R.string.app_name)));
        slogView.setText(app.prefs.getString(PrefsManager.PrefKeys.SLOG_KEY, getString(R.string.app_slog)));
        if(app.prefs.getString(PrefsManager.PrefKeys.AVATAR_URI_KEY, "").length() <= 0) {
            avatarView.setImageResource(app.prefs.getInt(PrefsManager.PrefKeys.AVATAR_KEY, R.drawable.ic_profile));
        }else{
            String imageUri = app.prefs.getString(PrefsManager.PrefKeys.AVATAR_URI_KEY,"");
            ImageLoader.with(this)
                    .asBitmap()
                    .load(imageUri)
                    .override(250,250)
                    .placeholder(R.drawable.ic_profile)
                    .error(R.drawable.ic_profile)
                    .centerCrop()
                    .into(avatarView);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6 is the request code used when the avatar click starts
        // PickImageActivity.
        if(resultCode == RESULT_OK && requestCode == 6) {
            // PickImageActivity returns a file Uri, so getPath gives the plain file path; a picked
            // /sdcard/DCIM/a.jpg is saved as that path and shown at once by loadProfile. A pick
            // left by back arrives as RESULT_CANCELED and is skipped above.
            Uri pickedImage = data.getData();
            if(pickedImage != null) {
                app.prefs.setString(PrefsManager.PrefKeys.AVATAR_URI_KEY, pickedImage.getPath());
                loadProfile();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ivAvatar: {
                Intent selectPhotoIntent = new Intent(this, PickImageActivity.class);
                startActivityForResult(selectPhotoIntent, 6);
                break;
            }

            case R.id.txtUsername: {
                // The dialog can't be dismissed by back or an outside touch, and it opens holding
                // the current name.
                final InputDialog inputDialog = new InputDialog(this, R.style.MaterialDialogSheet);
                inputDialog.setCancelable(false);
                inputDialog.setText(usernameView.getText().toString());
                inputDialog.show();
                // The listener is attached after show(). The callback updates both the stored
                // preference and the visible view, so they stay in step without calling
                // loadProfile.
                inputDialog.setInputListener(new InputDialog.InputCallback() {
                    @Override
                    public void onInput(String input) {
                        // Empty input is ignored and the old name stays. Input longer than 25
                        // characters is cut to its first 25.
                        if(input.length() > 0) {
                            if(input.length() > 25) {
                                input = input.substring(0, 25);
                            }

                            app.prefs.setString(PrefsManager.PrefKeys.USERNAME_KEY, input);
                            usernameView.setText(input);
                        }
                    }
                });

                break;
            }

            case R.id.txtSlog: {
                // Same dialog flow as the username case, but the text goes to SLOG_KEY and the
                // slogan view.
                final InputDialog inputDialog = new InputDialog(this, R.style.MaterialDialogSheet);
                inputDialog.setCancelable(false);
                inputDialog.setText(slogView.getText().toString());
                inputDialog.show();
                inputDialog.setInputListener(new InputDialog.InputCallback() {
                    @Override
                    public void onInput(String input) {
                        // Same rule as the username: empty is ignored, and anything over 25
                        // characters becomes its first 25.
                        if(input.length() > 0) {
                            if(input.length() > 25) {
                                input = input.substring(0, 25);
                            }

                            app.prefs.setString(PrefsManager.PrefKeys.SLOG_KEY, input);
                            slogView.setText(input);
                        }
                    }
                });

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        avatarView = (CircleImageView) findViewById(R.id.ivAvatar);
        usernameView = (TextView) findViewById(R.id.txtUsername);
        slogView = (TextView) findViewById(R.id.txtSlog);

        photosTotalText = (TextView) findViewById(R.id.txtPhotos);
        videosTotalText = (TextView) findViewById(R.id.txtVideos);
        albumsTotalText = (TextView) findViewById(R.id.txtAlbums);
        photoCountView = (CATextView) findViewById(R.id.countAnimPhotos);
        videoCountView = (CATextView) findViewById(R.id.countAnimVideos);
        albumCountView = (CATextView) findViewById(R.id.countAnimAlbums);
        adContainer = (RelativeLayout) findViewById(R.id.adview);

        // The counts arrive as strings from the launching screen's extras; getStringExtra gives
        // null for an extra that was not sent.
        photoCountView.setText(getIntent().getStringExtra("detail:_photos_count"));
        videoCountView.setText(getIntent().getStringExtra("detail:_video_count"));
        albumCountView.setText(getIntent().getStringExtra("detail:_albums_count"));

        // These names must equal the ones the opening screen gives its matching views, or the
        // shared-element transition cannot pair them. The image, username and slog names cover the
        // editable header; the others cover the counts and the totals.
        ViewCompat.setTransitionName(avatarView, "detail:header:image");
        ViewCompat.setTransitionName(usernameView, "detail:header:username");
        ViewCompat.setTransitionName(slogView, "detail:header:slog");
        ViewCompat.setTransitionName(photoCountView, "detail:header:cphotos");
        ViewCompat.setTransitionName(videoCountView, "detail:header:cvideos");
        ViewCompat.setTransitionName(albumCountView, "detail:header:calbums");

        ViewCompat.setTransitionName(photosTotalText, "detail:header:tphotos");
        ViewCompat.setTransitionName(videosTotalText, "detail:header:tvideos");
        ViewCompat.setTransitionName(albumsTotalText, "detail:header:talbums");
        // loadProfile writes into the views found above, so it runs only after they are bound.
        loadProfile();

        // All three clicks go to onClick, which switches on the view id.
        avatarView.setOnClickListener(this);
        usernameView.setOnClickListener(this);
        slogView.setOnClickListener(this);

        if (!app.isAdFree()) {
            app.ads.loadBanner((RelativeLayout) findViewById(R.id.adview), null);
        }
    }
}
