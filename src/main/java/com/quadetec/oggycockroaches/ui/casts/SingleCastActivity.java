/*
 * Shows one cast member's entry from the cached casts list. onCreate reads the list and a start
 * index from the intent, then loaddata fills the image, name, subtitle and text for that index.
 * loaddata runs again in place when the previous or next button is pressed, so the screen walks
 * the list without starting new activities. The detail text goes through showlist, which splits it
 * into two blocks with an ad after the first, and the share button builds a send intent from the
 * entry on screen.
 */
package com.quadetec.oggycockroaches.ui.casts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.ui.home.SeasonsModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SingleCastActivity extends AppCompatActivity {
    TextView headingtv,dname;
    Button bt1,bt3;
    ImageButton bt2;
    ImageView imageview;
    Toolbar toolbar;
    MyPersonalData myPersonalData;
    /**
     * loaddata sets name and imglink for the entry it last loaded, and sharenow reads them, so a
     * share always describes the entry on screen.
     */
    String lessonid,name,dramaname,detail,imglink;
    LinearLayout linearlayout;
    /**
     * Index into castsModels of the first entry shown; it is 0 when the intent has no "position"
     * extra.
     */
    int position;

    /**
     * Read once in onCreate. loaddata and the navigation buttons index into it, so every index
     * they use must lie in 0..size-1.
     */
    List<CastsModel> castsModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.castsingle);

        myPersonalData=new MyPersonalData(SingleCastActivity.this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Turns on the toolbar's up arrow, whose android.R.id.home click is handled in
        // onOptionsItemSelected.
        if(getSupportActionBar()!=null)getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();

        if (getIntent().hasExtra("position") && bundle != null) {
            position = bundle.getInt("position");
        }else position=0;

        // The key includes the data version, so this reads the list cached for the current
        // version.
        castsModels = myPersonalData.getCastsList("castslist_"+myPersonalData.versionNum());

        imageview=findViewById(R.id.thumbnail);
        headingtv=findViewById(R.id.headingtv);
        dname=findViewById(R.id.dname);
        linearlayout=findViewById(R.id.linearlayout);

        // Must run after the views above are found, because loaddata writes into them.
        loaddata(position);
    }

    /**
     * Splits text into at most two parts and renders each part in an inflated single_text view.
     * Only the first view's AdView gets an ad through Medium_ad, so the ad sits between the two
     * parts.
     */
    private void showlist(String text, LinearLayout linearlayout1) {
        String[] chunks = new String[2];
        // Text over 500 characters is cut after the last full stop at or before index 500. With
        // 800 characters and the last such stop at index 420, part one is characters 0 to 420 and
        // part two is the rest, both trimmed. If there is no stop in range, lastIndexOf gives -1,
        // so part one is empty and all the text goes to part two.
        if (text.length() > 500) {
            int splitPoint = text.lastIndexOf(".", 500);
            chunks[0] = text.substring(0, splitPoint + 1).trim();
            chunks[1] = text.substring(splitPoint + 1).trim();
        } else {
            chunks[0] = text;
            chunks[1] = "";
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears the previous entry's views, so loading another cast replaces the text instead of
        // appending to it.
        linearlayout1.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View myView = inflater.inflate(R.layout.single_text, null);
            TextView helptv = myView.findViewById(R.id.detail);
            AdView adView = myView.findViewById(R.id.adView);
            // The second view is inflated even when its part is empty; only its ad is hidden.
            helptv.setText(myPersonalData.showHtml(chunks[i]));
            Linkify.addLinks(helptv, Linkify.WEB_URLS);
            if (i == 0) {
                myPersonalData.Medium_ad(adView);
            } else {
                adView.setVisibility(View.GONE);
            }
            linearlayout1.addView(myView);
        }
    }

    /**
     * Fills the screen for castsModels[pos], decoding every stored field from Base64 first. Every
     * _id must decode to integer text, because the first and last checks below parse it with
     * Integer.parseInt.
     */
    public void loaddata(final int pos) {
        String castid=myPersonalData.decodeBase64(castsModels.get(pos).get_id());
        name=myPersonalData.decodeBase64(castsModels.get(pos).getName());
        detail=myPersonalData.decodeBase64(castsModels.get(pos).getDetail());
        dramaname=myPersonalData.decodeBase64(castsModels.get(pos).getDramaname());
        imglink=myPersonalData.decodeBase64(castsModels.get(pos).getImage());

        // With no image link, the image view is hidden rather than left showing the placeholder.
        if (imglink != null && !(imglink.equals(""))) {
            imageview.setVisibility(View.VISIBLE);
            Glide.with(SingleCastActivity.this)
                    .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.oggy_c1))
                    .load(imglink)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(imageview);
        } else {
            imageview.setVisibility(View.GONE);
        }

        headingtv.setText(name);

        if (dramaname != null && !(dramaname.equals(""))) {
            dname.setText(dramaname);
            dname.setVisibility(View.VISIBLE);
        } else {
            dname.setVisibility(View.GONE);
        }

        //loading the list
        showlist(detail,linearlayout);


        bt1=findViewById(R.id.bt1);
        bt2=findViewById(R.id.bt2);
        bt3=findViewById(R.id.bt3);

        // The previous button is hidden when this entry's id equals the first entry's id;
        // otherwise it is labelled with the name at pos-1. The next button below works the same
        // way against the last entry and pos+1.
        if(Integer.parseInt(myPersonalData.decodeBase64(castsModels.get(0).get_id()))==Integer.parseInt(castid)){
            bt1.setVisibility(View.GONE);
        }else{
            bt1.setVisibility(View.VISIBLE);
            bt1.setText(myPersonalData.decodeBase64(castsModels.get(pos-1).getName()));
        }
        if(Integer.parseInt(myPersonalData.decodeBase64(castsModels.get(castsModels.size()-1).get_id()))==Integer.parseInt(castid)){
            bt3.setVisibility(View.GONE);
        }else{
            bt3.setVisibility(View.VISIBLE);
            bt3.setText(myPersonalData.decodeBase64(castsModels.get(pos+1).getName()));
        }
        // set onclick
        bt2.setOnClickListener(view -> sharenow());
        bt1.setOnClickListener(view -> {
            loaddata(pos-1);
        });
        bt3.setOnClickListener(view -> {
            loaddata(pos+1);
        });

    }

    /**
     * If the storage permission is denied, it only asks for it and returns, so the user must press
     * share again after granting it.
     */
    public void sharenow(){
        int writeExternalPermission = ContextCompat.checkSelfPermission(SingleCastActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writeExternalPermission == PackageManager.PERMISSION_DENIED) {
            myPersonalData.askPermissionStorage(SingleCastActivity.this);
        } else {
            Bitmap bitmap;

            // With an image link, the bitmap comes from the drawable the image view holds at that
            // moment, not from the link itself.
            if (imglink != null && !(imglink.equals(""))) {
                bitmap = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The subject combines the app name and the cast name. The body below repeats the cast
            // name and adds a Play Store link built from this package name.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, SingleCastActivity.this.getString(R.string.app_name) + " App : " + name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    name + "\n····················\nRead about " + name + ", on " + getString(R.string.app_name) + " App. \n····················\n"
                            + getString(R.string.app_name) + " App Link - \n https://play.google.com/store/apps/details?id=" + getPackageName());

            // The bitmap is written to MediaStore so the share target gets a content Uri through
            // EXTRA_STREAM; when it can't be stored, the share goes without it.
            String imagepath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            if (imagepath != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagepath));
            }
            startActivity(Intent.createChooser(shareIntent, "Select"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void gohome() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so only the toolbar's up arrow reaches
        // onOptionsItemSelected.
        getMenuInflater();
        return true;
    }

    /**
     * The up arrow and the back button both end in gohome, which calls finish().
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                gohome();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        gohome();
    }

    /**
     * Filters a seasons list by an integer key.
     */
    public interface Criteria {
        List<SeasonsModel> applyFilter(Integer filter, List<SeasonsModel> seasonsModels);
    }

    /**
     * Declared as an inner class because it decodes ids through the enclosing activity's
     * myPersonalData. It returns a new list of every season whose decoded _id parses to sno, in
     * input order, or an empty list when none match. sno must not be null, because comparing it
     * with the parsed int unboxes it.
     */
    public class CriteriaID implements Criteria {
        @Override
        public List<SeasonsModel> applyFilter(Integer sno, List<SeasonsModel> seasonsModels) {
            List<SeasonsModel> filteredSeasons = new ArrayList<>();
            for (SeasonsModel entry : seasonsModels) {
                if (sno == Integer.parseInt(myPersonalData.decodeBase64(entry.get_id()))) {
                    filteredSeasons.add(entry);
                }
            }
            return filteredSeasons;
        }
    }

}
