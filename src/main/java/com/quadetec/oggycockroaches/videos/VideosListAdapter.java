/*
 * Binds a grid whose first row is a header and whose remaining rows are one card per VideosModel.
 * Because of the header, the item count is the list size plus one and card positions map to list
 * index position minus one. Each card passes its fields through decodeBase64, builds a thumbnail
 * address from the video id left after stripping the watch prefix, and loads it with Glide. A tap
 * opens VideoFullActivity with the lesson id and list index. pagetype 2 shows the header's ll1
 * block; any other value hides it.
 */
package com.quadetec.oggycockroaches.videos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

import java.util.Date;
import java.util.List;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.PageViewHolder> {
    private final Context context;
    private final List<VideosModel> videosModels;
    /**
     * These are the view types returned by getItemViewType: zero for the header row at position 0,
     * one for every card.
     */
    private static final int Layout_zero=0;
    private static final int Layout_one=1;
    int pagetype;

    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding the holder it
     * creates, so onBindViewHolder can use it.
     */
    private MyPersonalData myPersonalData;

    public VideosListAdapter(Context context, List<VideosModel> videosModels, int pagetype) {
        this.context = context;
        this.videosModels = videosModels;
        this.pagetype = pagetype;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        myPersonalData=new MyPersonalData(context);
        View view;
        if(viewType == Layout_zero){
            view = LayoutInflater.from(context).inflate(R.layout.videotop, parent, false);
        } else{
            view = LayoutInflater.from(context).inflate(R.layout.video_card, parent, false);
        }

        return new PageViewHolder(view);
    }
    public int getViewTypeCount(){
        return videosModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {
        if (position==0){
            if (videosModels.size()>0){
                if (pagetype==2)
                    holder.ll1.setVisibility(View.VISIBLE);
                else
                    holder.ll1.setVisibility(View.GONE);
            }
        }else{
            // The header occupies position 0, so position 3 binds videosModels.get(2).
            final VideosModel videosModel=videosModels.get(position-1);
            myPersonalData.decodeBase64(videosModel.get_id());
            String title=myPersonalData.decodeBase64(videosModel.getTitle());
            myPersonalData.decodeBase64(videosModel.getDetail());
            final  String videolink= myPersonalData.decodeBase64(videosModel.getVideolink());
            final String lessonid= myPersonalData.decodeBase64(videosModel.getLessonid());
            // Strip the YouTube watch prefix so only the video id remains
            String link=videolink;
            // Only the exact watch prefix is removed, so a link ending in watch?v=abc123 leaves
            // abc123. A link in any other form is kept whole and placed into the thumbnail path as
            // is.
            if (videolink.contains("https:")){
                link=videolink.replace("https://www.youtube.com/watch?v=","");

            }else if(videolink.contains("http:")){

                link=videolink.replace("http://www.youtube.com/watch?v=","");
            }

            String imagelink="https://img.youtube.com/vi/"+link+"/mqdefault.jpg";
            // link is empty when videolink is empty or is exactly the prefix; the thumbnail is
            // then hidden rather than requested.
            if (!link.equals("")){
                holder.imagetv.setVisibility(View.VISIBLE);
                Glide.with(context).
                        applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder)).
                       load(imagelink).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).
                        into(holder.imagetv);
            }else{
                holder.imagetv.setVisibility(View.GONE);
            }

            holder.title.setText(title);

            // The listener passes position minus one, matching the list index, so
            // VideoFullActivity can pick the same video from the lesson's list.
            holder.videobutton.setOnClickListener(v -> {
                Intent intent=new Intent(context, VideoFullActivity.class);
                intent.putExtra("lessonid",lessonid);
                intent.putExtra("position",position-1);
                context.startActivity(intent);
            });
            holder.tt2.setVisibility(View.GONE);
            holder.tt2.setTextColor(context.getResources().getColor(R.color.white));
            holder.title.setTextColor(context.getResources().getColor(R.color.white));

            Date curdate= myPersonalData.stringtoDate(myPersonalData.todayDate("yyyy-MM-dd"),"yyyy-MM-dd");
            Date videoDate= myPersonalData.stringtoDate(myPersonalData.decodeBase64(videosModel.getDated()),"yyyy-MM-dd");
            myPersonalData.getDaysBetweenDates(curdate,videoDate);

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows and no header. An empty list yields one row, the header
        // alone.
        int itemCount = 0;
        if (videosModels != null) {
            itemCount += videosModels.size()+1;
        }
        return itemCount;
    }
    @Override
    public int getItemViewType(int position){
        if (position == 0) {
            return Layout_zero;
        } else {
            return Layout_one;
        }

    }
    /**
     * Both layouts share this holder, and findViewById gives null for ids a layout lacks. Header
     * binding touches only ll1; card binding touches the other four views.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView title,tt2;
        LinearLayout videobutton,ll1;
        ImageView imagetv;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            videobutton=itemView.findViewById(R.id.videobutton);
            imagetv = itemView.findViewById(R.id.thumbnail);
            tt2 = itemView.findViewById(R.id.tt2);
            ll1 = itemView.findViewById(R.id.ll1);

        }
    }

}
