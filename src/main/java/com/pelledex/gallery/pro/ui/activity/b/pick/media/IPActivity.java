/*
 * Runs a picker screen that returns either an album or a URI to the activity that started it.
 * onCreate reads the mode from the "type" extra and defaults the result to cancelled. If storage
 * permission is held, it puts AlbumPickFragment in the container; if not, it hands off to
 * SplashActivity and closes. showMedia then either ends the pick with the tapped album or stacks
 * AlbumMediaFragment for that album over the list. returnResult and returnResultUri set RESULT_OK
 * and finish.
 */
package com.pelledex.gallery.pro.ui.activity.b.pick.media;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.pelledex.gallery.pro.ui.activity.SplashActivity;

import unnamed.ActivityPickMediaBinding;
import unnamed.AlbumMediaFragment;
import unnamed.AlbumPickFragment;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import unnamed.MediaAlbum;
import unnamed.PickMediaType;

public class IPActivity extends BaseActivity {


    private boolean aaFlag;
    ActivityPickMediaBinding binding;


    /**
     * Picking mode from the "type" extra: ALBUM ends the screen on the first album tap, any other
     * mode opens that album's contents.
     */
    private PickMediaType mediaType;


    /**
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = (ActivityPickMediaBinding) DataBindingUtil.setContentView(IPActivity.this, 2131492899);

        // Set first so that any exit without returnResult or returnResultUri reports
        // RESULT_CANCELED, including back, finish in the no-permission branch, and a failed Splash
        // launch.
        setResult(RESULT_CANCELED);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //选择模式
        mediaType = (PickMediaType) getIntent().getSerializableExtra("type");
        // A missing extra reads as null, so PHOTO is the default mode.
        if (mediaType == null) {
            mediaType = PickMediaType.PHOTO;
        }

        aaFlag = getIntent().getBooleanExtra("aa", false);

        updateTitle();
        if (hasStoragePermission()) //有权限
        {
            // A recreated screen gets its album list, and any open album, back from the saved state.
            if (savedInstanceState != null) return;
            // Only on first creation; showMedia later stacks album contents over this fragment in
            // the same container.
            AlbumPickFragment fragment = new AlbumPickFragment();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(2131296460, fragment);
            trans.commit();
        }
        else//无权限
        {
            try
            {
                // Without the permission, a failure to start SplashActivity is only logged, so
                // finish() still runs and the caller receives RESULT_CANCELED.
                Intent intent = new Intent(IPActivity.this, SplashActivity.class);
                startActivity(intent);
            }
            catch (Exception e)
            {
                AppLogger.INSTANCE.logException(e, false);
            }

            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // The mode title is restored before the back stack pops, so leaving an album's contents
        // shows the picker title again.
        updateTitle();
        super.onBackPressed();
    }

    private void updateTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(mediaType == PickMediaType.ALBUM ? 2131755465 : 2131755397));
            getSupportActionBar().setSubtitle(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 检查权限
     */
    private boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; checkCallingOrSelfPermission also accepts it
        // when held by a calling process.
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 分发媒体
     */
    public void showMedia(MediaAlbum media) {
        // In ALBUM mode the tapped album itself is the answer, so no contents screen is shown.
        if (mediaType == PickMediaType.ALBUM) {

            returnResult(media);

        } else {

            // add() rather than replace() keeps the album list underneath, and addToBackStack lets
            // back remove this fragment and reveal the list again.
            AlbumMediaFragment photoFragment = new AlbumMediaFragment();
            photoFragment.setAlbum(media);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(2131296460, photoFragment)
                    .addToBackStack((String) null)
                    .commit();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isAlbum() {
        return mediaType == PickMediaType.ALBUM;
    }

    /**
     * The album goes back under the "data" extra; putExtra compiling here means MediaAlbum is
     * Serializable or Parcelable.
     */
    public void returnResult(MediaAlbum media) {
        Intent intent = new Intent();

        intent.putExtra("data", media);
        setResult(RESULT_OK, intent);

        finish();//关闭当前页
    }

    /**
     * Unlike returnResult, the answer travels in the intent's data field rather than an extra.
     */
    public void returnResultUri(Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

}
