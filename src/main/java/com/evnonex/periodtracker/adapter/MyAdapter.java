/*
 * Shows each LaunchDataModel as a row with a name text and an icon loaded from the model's URL,
 * using the row layout. The holder finds both views once when a row is inflated, and each bind
 * fills them from the model at that position.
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private ArrayList<LaunchDataModel> arrayList;
    private Context context;

    public MyAdapter(Context context, ArrayList<LaunchDataModel> details) {
        this.arrayList = details;
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv1);
            iv = itemView.findViewById(R.id.absW);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LaunchDataModel details = arrayList.get(position);
        String name = details.getApp_name();
        String icon = details.getIcon_url();
        holder.name.setText(name);
        // The icon is scaled to 400 by 400 pixels. Because the memory cache is skipped for both
        // reading and storing, the image is requested again on each bind rather than served from
        // memory.
        Picasso.with(context).
                load(icon).resize(400, 400)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.iv);
    }


    @Override
    public int getItemCount() {
        // The field holds the caller's own list, so changes the caller makes to it show here once
        // the adapter is notified.
        return arrayList.size();
    }


}
