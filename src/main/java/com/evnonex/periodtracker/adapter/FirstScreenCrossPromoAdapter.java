/*
 * Binds a list of LaunchDataModel entries to RecyclerView rows that each show a text label and an
 * icon loaded from a URL. onCreateViewHolder inflates the row layout, and the holder looks up its
 * two views once per row. onBindViewHolder then only sets the text and starts an image load for
 * the entry at that position.
 */
package com.evnonex.periodtracker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.pojo.LaunchDataModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FirstScreenCrossPromoAdapter extends RecyclerView.Adapter<FirstScreenCrossPromoAdapter.FirstScreenCrossPromoHolder> {
Context context;
ArrayList<LaunchDataModel> data;

    public FirstScreenCrossPromoAdapter(Context context, ArrayList<LaunchDataModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FirstScreenCrossPromoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_firstscreen_crosspromo,parent,false);
        return new FirstScreenCrossPromoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FirstScreenCrossPromoHolder holder, int position) {
        holder.tvCrossPromoFirst.setText(data.get(position).getApp_name());
        // Picasso fetches the icon asynchronously and scales it to 280 by 280 pixels. With
        // NO_CACHE and NO_STORE it neither reads from nor writes to its memory cache, so every
        // bind requests the image again.
        Picasso.with(context).load(data.get(position).getIcon_url()).resize(280,280).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).into(holder.imageCrossPromoFirst);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read on every
        // call.
        return data.size();
    }


    class FirstScreenCrossPromoHolder extends RecyclerView.ViewHolder {

       ImageView imageCrossPromoFirst;
       TextView tvCrossPromoFirst;

        FirstScreenCrossPromoHolder(View itemView) {
            super(itemView);
            // Getting references
            imageCrossPromoFirst=itemView.findViewById(R.id.imageCrossPromoFirst);
            tvCrossPromoFirst=itemView.findViewById(R.id.tvCrossPromoFirst);
        }

    }

}
