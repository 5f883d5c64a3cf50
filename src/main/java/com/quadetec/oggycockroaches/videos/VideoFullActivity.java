/*
 * Plays one video from a saved per-lesson list in an embedded YouTube player, with buttons to step
 * to the previous or next video and to share the current one. onCreate takes lessonid and position
 * from the intent extras, finds the season name in the saved season list, reads the video at that
 * position from the saved video list, and records both values as the last position watched. It
 * then derives the bare video id and the thumbnail link from the stored link. The previous and
 * next buttons restart this activity at position minus or plus one. Screen orientation decides
 * which panels and the toolbar show, and back or up leaves fullscreen before finishing.
 */
package com.quadetec.oggycockroaches.videos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.ui.home.SeasonsModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoFullActivity extends AppCompatActivity {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    Toolbar toolbar;
    YouTubePlayerView youTubePlayerView;

    LinearLayout line, linearLayout1;
    Button bt1, bt3;
    ImageButton bt2;

    /**
     * The saved list for lessonid; position indexes into it.
     */
    List<VideosModel> videosModels;
    List<SeasonsModel> seasonModelsData;
    List<SeasonsModel> seasonsModelListsaved;
    String lessonid, videoid;
    String title, detail, videolink;
    MyPersonalData myPersonalData;

    int position;
    String extra;
    /**
     * The thumbnail link built from vidid; sharenow loads this image.
     */
    String imglink;
    String vidid;
    /**
     * Decoded season name, or "Short Clips" when no saved season matches lessonid; it is used in
     * the share text.
     */
    String seasonname;

    /**
     * Opens an HTTP connection and decodes the response body into a bitmap, returning null on
     * IOException. The call blocks on network I/O, so it must run off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videofull);

        myPersonalData = new MyPersonalData(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }


        // Extras are only read when running under the expected package name
        if (getPackageName() != null && getPackageName().equals("com.quadetec.oggycockroaches")) {
            Bundle bundle = getIntent().getExtras();

            // Missing extras fall back to lesson "0" and position 0.
            if (getIntent().hasExtra("lessonid") && bundle != null) {
                lessonid = bundle.getString("lessonid");
            } else {
                lessonid = "0";
            }

            if (getIntent().hasExtra("position") && bundle != null) {
                position = bundle.getInt("position");
            } else {
                position = 0;
            }
        }


        youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);


        // The season list is read under "seasonlist_" plus versionNum. When nothing is saved,
        // seasonname stays unset.
        seasonsModelListsaved = myPersonalData.getSeasonsList("seasonlist_" + myPersonalData.versionNum());
        if (seasonsModelListsaved != null) {
            CriteriaID cId = new CriteriaID();
            // Keeps the seasons whose decoded id equals lessonid; the name comes from the first
            // match.
            seasonModelsData = cId.applyFilter(Integer.parseInt(lessonid), seasonsModelListsaved);

            if (seasonModelsData != null && seasonModelsData.size() > 0)
                seasonname = myPersonalData.decodeBase64(seasonModelsData.get(0).getSeason());
            else
                seasonname = "Short Clips";
        }


        // Uses the same key format as the list screen, so the list must already be saved there.
        // position must be a valid index into it.
        videosModels = myPersonalData.getVideosList("videosdata" + lessonid + myPersonalData.versionNum());
        title = myPersonalData.decodeBase64(videosModels.get(position).getTitle());
        detail = myPersonalData.decodeBase64(videosModels.get(position).getDetail());
        videolink = myPersonalData.decodeBase64(videosModels.get(position).getVideolink());
        String myvideoid = myPersonalData.decodeBase64(videosModels.get(position).get_id());


        // Both values are stored as strings by concatenating them with "".
        myPersonalData.storeSharedPref("lastpos", "" + position);
        myPersonalData.storeSharedPref("lastlessonid", "" + lessonid);


        // Strip the watch URL prefix to get the bare YouTube video id
        if (videolink.contains("https:")) {
            // replace removes only that exact prefix. A link that is already a bare id passes
            // through unchanged, and a link in any other form keeps its full text.
            vidid = videolink.replace("https://www.youtube.com/watch?v=", "");
        } else if (videolink.contains("http:")) {
            vidid = videolink.replace("http://www.youtube.com/watch?v=", "");
        } else {
            vidid = videolink;
        }

        imglink = "https://img.youtube.com/vi/" + vidid + "/mqdefault.jpg";

        TextView textView = findViewById(R.id.headingtv);
        linearLayout1 = findViewById(R.id.linearLayout1);
        line = findViewById(R.id.line);
        TextView detailtv = findViewById(R.id.detailtv);

        textView.setText(title);
        detailtv.setText(detail);

        // Sets the layout for the orientation at creation. onConfigurationChanged repeats this for
        // changes the activity handles itself, but leaves the toolbar alone.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            line.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
        }


        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Starts the video from 0 seconds once the player is ready.
                youTubePlayer.loadVideo(vidid, 0);
            }
        });

        // Entering fullscreen hides the toolbar and forces landscape. Exiting goes through
        // onexitfull, which forces portrait.
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                toolbar.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.enterFullScreen();

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                onexitfull();
            }
        });

        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);

        // The first and current videos are compared by their decoded integer ids. A current video
        // that is not the first is expected to sit at position 1 or later, so that position - 1 is
        // a valid index for the previous title.
        int firstId = Integer.parseInt(myPersonalData.decodeBase64(videosModels.get(0).get_id()));
        int currentId = Integer.parseInt(myvideoid);

        if (firstId == currentId) {
            bt1.setVisibility(View.GONE);
        } else {
            bt1.setVisibility(View.VISIBLE);
            bt1.setText(myPersonalData.decodeBase64(videosModels.get(position - 1).getTitle()));
        }

        // Likewise, a current video that is not the last needs position + 1 to be a valid index
        // for the next title.
        int lastId = Integer.parseInt(myPersonalData.decodeBase64(videosModels.get(videosModels.size() - 1).get_id()));

        if (lastId == currentId) {
            bt3.setVisibility(View.GONE);
        } else {
            bt3.setVisibility(View.VISIBLE);
            bt3.setText(myPersonalData.decodeBase64(videosModels.get(position + 1).getTitle()));
        }


        bt2.setOnClickListener(view -> sharenow());

        // Starts a new instance at the neighbouring position and finishes this one, so stepping
        // through videos does not grow the back stack.
        bt1.setOnClickListener(view -> {
            Intent intent = new Intent(VideoFullActivity.this, VideoFullActivity.class);
            intent.putExtra("lessonid", lessonid);
            intent.putExtra("position", position - 1);
            startActivity(intent);
            finish();
        });

        bt3.setOnClickListener(view -> {
            Intent intent = new Intent(VideoFullActivity.this, VideoFullActivity.class);
            intent.putExtra("lessonid", lessonid);
            intent.putExtra("position", position + 1);
            startActivity(intent);
            finish();
        });

    }


    /**
     * The orientation request stays locked to portrait afterwards until something requests another
     * orientation.
     */
    public void onexitfull() {
        toolbar.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        youTubePlayerView.exitFullScreen();
    }

    /**
     * Hides the detail panels and sets the fullscreen flag in landscape, and restores them in
     * portrait.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayout1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            linearLayout1.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the player when the activity is destroyed.
        youTubePlayerView.release();
    }

    /**
     * When the storage permission is denied, this only asks for it and shares nothing; the user
     * has to tap share again once it is granted.
     */
    public void sharenow() {
        // Storage access is needed because the image is inserted into MediaStore before sharing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            myPersonalData.askPermissionStorage(this);
        } else {

            if (imglink != null && !imglink.equals("")) {

                // Glide decodes the thumbnail as a bitmap, keeps it in its disk cache, and
                // delivers it to the target on the main thread.
                RequestBuilder<Bitmap> request = Glide.with(this)
                        .asBitmap()
                        .load(imglink)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareimg(resource);
                    }

                    // A thumbnail that fails to load is shared as the bundled picture instead.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        shareimg(BitmapFactory.decodeResource(getResources(), R.drawable.bg1));
                    }

                    // Nothing is held to clear, because the bitmap goes straight to shareimg.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            } else {
                shareimg(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.bg1));
            }
        }
    }


    /**
     * Builds an ACTION_SEND intent whose subject is the app name, title and season joined with " |
     * ". The text carries the same title and season, an optional detail section and a store link
     * built from getPackageName.
     */
    public void shareimg(Bitmap b) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        share.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name) + " | " + title + " | " + seasonname);

        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String dis = "";

        // A non-empty detail is passed through showHtml and placed after a dotted separator;
        // otherwise a single space stands in.
        if (detail != null && !detail.equals(""))
            dis = "\n····················\n" + myPersonalData.showHtml(detail);
        else {
            dis = " ";
        }

        share.putExtra(Intent.EXTRA_TEXT, title + " | " + seasonname + dis + "\n····················\nWatch " + getString(R.string.app_name) + " on Free app.\n" + getString(R.string.app_name) + " App Link - \n https://play.google.com/store/apps/details?id=" + getPackageName()
        );

        // insertImage returns null on failure; the share then goes without the picture.
        String imagepath = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
        if (imagepath != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagepath));
        }
        // The chooser lets the user pick the receiving app.
        startActivity(Intent.createChooser(share, "Select"));
    }


    /**
     * Filtering contract: takes a season number and the full list and returns the matching
     * seasons.
     */
    public interface Criteria {
        List<SeasonsModel> applyFilter(Integer sno, List<SeasonsModel> seasonsModels);
    }

    /**
     * A non-static inner class, so it can reach the activity's myPersonalData.
     */
    public class CriteriaID implements Criteria {
        @Override
        public List<SeasonsModel> applyFilter(Integer sno, List<SeasonsModel> seasonsModels) {
            List<SeasonsModel> filteredSeasons = new ArrayList<>();

            for (SeasonsModel info : seasonsModels) {
                // Throws NumberFormatException if a decoded id is not an integer.
                int seasonId = Integer.parseInt(myPersonalData.decodeBase64(info.get_id()));
                // sno is unboxed, so this compares numeric values rather than object identity.
                if (sno == seasonId) {
                    filteredSeasons.add(info);
                }
            }
            return filteredSeasons;
        }
    }

    /**
     * No menu resource is inflated; returning true still tells the system to show the options
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();

        return true;
    }

    /**
     * In landscape, this leaves fullscreen and rotates to portrait without finishing, so a second
     * press is needed to leave. In portrait, it clears the fullscreen flag and finishes.
     */
    public void gohome() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            onexitfull();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            finish();
        }
    }

    /**
     * Back goes through gohome, so in landscape it leaves fullscreen first instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        gohome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            gohome();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
