/*
 * Feeds the home grid. Position 0 is a header built from the home layout, and every later position
 * n shows season n-1 from seasonsModels in the course_single layout, so getItemCount is the season
 * count plus one. The header wires the night-mode, alerts and share cards. It also builds a
 * "Recently Played" card for the last video watched, read from two shared preferences.
 * onCreateViewHolder creates the MyPersonalData helper that onBindViewHolder and sharenow use, so
 * binding relies on a holder having been created first. Season cards open the videos list for
 * their lesson id.
 */
package com.quadetec.oggycockroaches.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.NightModeActivity;
import com.quadetec.oggycockroaches.R;
import com.quadetec.oggycockroaches.alerts.AlertListActivity;
import com.quadetec.oggycockroaches.videos.VideoFullActivity;
import com.quadetec.oggycockroaches.videos.VideosListActivity;
import com.quadetec.oggycockroaches.videos.VideosModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.PageViewHolder> {
    private final Context context;
    /**
     * Stored by reference with no copy. HomeFragment refills this same list object and calls
     * notifyDataSetChanged, which only works because of that.
     */
    private final List<SeasonsModel> seasonsModels;
    private MyPersonalData myPersonalData;
    /**
     * View types: Layout_zero is the header row at position 0, and Layout_one is each season card.
     */
    private static final int Layout_zero = 0;
    private static final int Layout_one = 1;
    String coursetype;
    /**
     * Filled while the header binds, with the videos list of the last lesson played.
     */
    List<VideosModel> videosModels;
    int lastCheckedId;

    public HomeAdapter(Context context, List<SeasonsModel> seasonsModels, String coursetype) {
        this.context = context;
        this.seasonsModels = seasonsModels;
        this.coursetype = coursetype;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int layoutype) {
        // Replaced each time a holder is created; every instance is built from the same context.
        myPersonalData = new MyPersonalData(context);
        View myview;
        if (layoutype == Layout_zero) {
            myview = LayoutInflater.from(context).inflate(R.layout.home, parent, false);
        } else {
            myview = LayoutInflater.from(context).inflate(R.layout.course_single, parent, false);
        }
        return new PageViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, final int position) {
        // Position 0 is the header, whose layout holds the three menu cards and the recently
        // played card.
        if (position==0) {
            holder.modecardview.setOnClickListener(view -> {
                Intent intent = new Intent(context, NightModeActivity.class);
                context.startActivity(intent);
            });
            holder.alertcardview.setOnClickListener(view -> {
                Intent intent = new Intent(context, AlertListActivity.class);
                context.startActivity(intent);
            });
            holder.sharecardview.setOnClickListener(view -> {
                sharenow();
            });
            // continue watching
            int lastpos = 0;
            if (myPersonalData.readSharedPref(context, "lastpos") != null && !(myPersonalData.readSharedPref(context, "lastpos").equals(""))) {
                lastpos = Integer.parseInt(myPersonalData.readSharedPref(context, "lastpos"));
            }
            String lastlessonid = "";
            if (myPersonalData.readSharedPref(context, "lastlessonid") != null && !(myPersonalData.readSharedPref(context, "lastlessonid").equals(""))) {
                lastlessonid = myPersonalData.readSharedPref(context, "lastlessonid");
            }
            // The card needs a stored lesson id. The close icon below clears that id, which is
            // what hides the card on later binds.
            if (lastlessonid != null && !(lastlessonid.equals("")) && lastpos >= 0) {

                // Reads the cached videos for that lesson under a key made of the lesson id and
                // the data version. lastpos must be a valid index into that list.
                videosModels = myPersonalData.getVideosList("videosdata" + lastlessonid + myPersonalData.versionNum());
                VideosModel videosModel=videosModels.get(lastpos);
                String title = myPersonalData.decodeBase64(videosModel.getTitle());
                String videolink=myPersonalData.decodeBase64(videosModel.getVideolink());
                // Reduces the stored watch link to a bare video id, which is then placed into
                // YouTube's medium-quality thumbnail address.
                videolink = youtube_vivid(videolink);
                String vimg = "https://img.youtube.com/vi/" + videolink + "/mqdefault.jpg";

                if (videolink != null && !videolink.equals("")) {
                    holder.imagetv.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder))
                            .load(vimg)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(holder.imagetv);
                } else {
                    holder.imagetv.setVisibility(View.GONE);
                }
                holder.title.setText(title);

                holder.recentplayed.setVisibility(View.VISIBLE);
                holder.tt2.setText("Recently Played");

                // setMargins takes pixels, so these margins are raw pixel values; requestLayout
                // makes them take effect.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                marginParams.setMargins(12, 6, 12, 12);
                holder.cardView.requestLayout();

                // The lambda needs effectively final copies, because lastpos and lastlessonid were
                // reassigned above.
                final int finallastpos=lastpos;
                final String finallastlessonid=lastlessonid;
                holder.cardView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    intent.putExtra("lessonid", finallastlessonid);
                    intent.putExtra("position", finallastpos);
                    context.startActivity(intent);
                });
                holder.closeic.setVisibility(View.VISIBLE);
                // Clears both preferences and hides the card at once. Later binds then take the
                // else branch and hide the recently played row.
                holder.closeic.setOnClickListener(view -> {
                    myPersonalData.storeSharedPref("lastpos", "");
                    myPersonalData.storeSharedPref("lastlessonid", "");
                    holder.cardView.setVisibility(View.GONE);
                });

            } else {
                holder.recentplayed.setVisibility(View.GONE);
            }

        }else {

            // Season rows are shifted by one because of the header, so position 3 shows
            // seasonsModels[2].
            SeasonsModel seasonsModel = seasonsModels.get(position - 1);

            final String seasonname = myPersonalData.decodeBase64(seasonsModel.getSeason());
            final String lessonid = myPersonalData.decodeBase64(seasonsModel.get_id());
            // The decoded total is shown as text, so "12" becomes "12 Episodes".
            final String total = myPersonalData.decodeBase64(seasonsModel.getTotalvideos());
            final String seasonimg = myPersonalData.decodeBase64(seasonsModel.getImage());
            String msg = total + " Episodes";

            holder.seasonnum.setText(seasonname);
            holder.coursedetail.setText(msg);

            //CardView click
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideosListActivity.class);
                    intent.putExtra("lessonid", lessonid);
                    context.startActivity(intent);
                }
            });
            if (seasonimg != null && !seasonimg.equals("")) {
                holder.imagetv.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder))
                        .load(seasonimg)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imagetv);
            } else {
                holder.imagetv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header row is counted even when the list is null, so the grid always has at least
        // one row.
        if (seasonsModels != null) {
            return seasonsModels.size() + 1;
        } else {
            return 1;
        }
    }

    // Strips the YouTube watch URL prefix, leaving the video id
    public String youtube_vivid(String videolink) {
        // Only the exact www watch prefix that matches the scheme is removed; any other link form
        // comes back unchanged. For example, a watch link ending in "v=abc123" yields "abc123".
        // videolink must not be null.
        if (videolink.contains("https:")) {
            videolink = videolink.replace("https://www.youtube.com/watch?v=", "");
        } else if (videolink.contains("http:")) {
            videolink = videolink.replace("http://www.youtube.com/watch?v=", "");
        }
        return videolink;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return Layout_zero;
        } else {
            return Layout_one;
        }
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * One holder type serves both layouts, so fields whose ids exist only in the other layout are
     * null. Some fields point at ids with other names: modecardview is refercardview,
     * sharecardview is videocardview, alertcardview is pdfcardview.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout card_view3, recentplayed;
        TextView title;
        LinearLayout videobutton;
        ImageView imagetv;
        TextView tt2, seasonnum, coursedetail;
        ImageView thumbnails, closeic;
        LinearLayout ll1;
        CardView cardView, modecardview, sharecardview, alertcardview;

        public PageViewHolder(View view) {
            super(view);

            card_view3 = view.findViewById(R.id.card_view3);
            recentplayed = view.findViewById(R.id.recentplayed);
            title = view.findViewById(R.id.title);
            videobutton = view.findViewById(R.id.videobutton);
            imagetv = view.findViewById(R.id.thumbnail);
            tt2 = view.findViewById(R.id.tt2);
            ll1 = view.findViewById(R.id.ll1);
            cardView = view.findViewById(R.id.cardView);
            seasonnum = view.findViewById(R.id.seasonnum);
            coursedetail = view.findViewById(R.id.coursedetail);
            thumbnails = view.findViewById(R.id.thumbnails);
            closeic = view.findViewById(R.id.closeic);
            modecardview = view.findViewById(R.id.refercardview);
            sharecardview = view.findViewById(R.id.videocardview);
            alertcardview = view.findViewById(R.id.pdfcardview);
        }
    }

    /**
     * Follows the same share flow as the cast screen, but always attaches the bundled bg1 image
     * with a fixed app-wide text. The context must be an Activity, because the permission request
     * casts it to one; HomeFragment builds the adapter with its own context, the host activity.
     */
    public void sharenow(){
        int writeExternalPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If the permission is denied, it only requests it, so the share happens on a later tap.
        if (writeExternalPermission == PackageManager.PERMISSION_DENIED) {
            myPersonalData.askPermissionStorage((Activity) context);
        } else {
                Bitmap bitmap  =  BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " App : FREE");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The body names the app and ends with a Play Store link built from the package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    context.getString(R.string.app_name)+"\n····················\nWatch out all seasons and episodes of "+context.getString(R.string.app_name)+".\n····················\n"+
                            "App Link - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());

            // The bundled bg1 image is stored in MediaStore under the app name, and its Uri is
            // attached to the share; when it can't be stored, the share goes without it.
            String imagepath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, context.getString(R.string.app_name), null);
            if (imagepath != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagepath));
            }
            context.startActivity(Intent.createChooser(shareIntent, "Select"));
        }

    }

}
