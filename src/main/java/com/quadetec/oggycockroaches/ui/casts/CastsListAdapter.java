/*
 * Feeds the cast grid: item 0 is a header built from the dramatop layout and is never bound, and
 * each later item is a cast_card showing one CastsModel. Positions are offset by one, so the item
 * count is the list size plus one and position p shows list entry p-1. Fields arrive
 * Base64-encoded and are decoded with MyPersonalData before display. Tapping a card opens
 * SingleCastActivity with the entry's list index.
 */
package com.quadetec.oggycockroaches.ui.casts;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.oggycockroaches.MyPersonalData;
import com.quadetec.oggycockroaches.R;

import java.util.List;

public class CastsListAdapter extends RecyclerView.Adapter<CastsListAdapter.PageViewHolder> {

    private static final int Layout_zero = 0;
    private static final int Layout_one = 1;
    /**
     * Stored by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private final List<CastsModel> castsModels;
    private final Context context;
    private MyPersonalData myPersonalData;

    public CastsListAdapter(Context context, List<CastsModel> castsModels) {
        this.context = context;
        this.castsModels = castsModels;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Created here rather than in the constructor; onBindViewHolder relies on it, which works
        // because a holder is always created before it is bound.
        myPersonalData = new MyPersonalData(context);
        View view;
        if (viewType == Layout_zero)
            view = LayoutInflater.from(context).inflate(
                    R.layout.dramatop, parent, false);
        else {
            view = LayoutInflater.from(context).inflate(R.layout.cast_card,
                    parent, false);
        }

        return new PageViewHolder(view);
    }

    public int getViewTypeCount() {
        return castsModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {
        if (position != 0) {
            // For example, with three casts there are four items, and positions 1, 2 and 3 read
            // entries 0, 1 and 2.
            int newPosition = position - 1;
            final CastsModel model = castsModels.get(newPosition);
            String image = myPersonalData.decodeBase64(model.getImage());
            String name = myPersonalData.decodeBase64(model.getName());
            String dramaname = myPersonalData.decodeBase64(model.getDramaname());
            String detail = myPersonalData.decodeBase64(model.getDetail());
            // A null or empty decoded image hides the thumbnail instead of loading one; because
            // holders are recycled, visibility is set in both branches.
            if (image != null && !image.equals("")) {
                holder.imagetv.setVisibility(VISIBLE);
                Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.oggy_c1))
                        .load(image)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imagetv);
            } else {
                holder.imagetv.setVisibility(GONE);
            }
            holder.title.setText(name);
            holder.cardView.setOnClickListener(view -> {
                Intent intent = new Intent(context, SingleCastActivity.class);
                // The extra is the list index rather than the adapter position, so the opened
                // activity must index the same list order.
                intent.putExtra("position", newPosition);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so not even the header is shown.
        return castsModels != null ? castsModels.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets the header type and every other position gets the card type.
        if (position == 0)
            return Layout_zero;
        else
            return Layout_one;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout videobutton;
        CardView cardView;

        TextView title;
        ImageView imagetv;


        /**
         * One holder type serves both layouts; views the header layout lacks are left null, which
         * does no harm because position 0 is never bound.
         */
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imagetv = itemView.findViewById(R.id.thumbnail);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
