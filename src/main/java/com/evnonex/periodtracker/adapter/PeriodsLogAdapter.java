/*
 * Shows logged periods as rows of start date, end date and length. The adapter starts with no
 * list, and setPredictionList supplies one. Until then getItemCount reports 0, so
 * onBindViewHolder, which reads the list without a null check, is never reached. Each bind copies
 * the three values of the PeriodDetails at that position into views the holder looked up once.
 */
package com.evnonex.periodtracker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.pojo.PeriodDetails;

import java.util.ArrayList;

public class PeriodsLogAdapter extends RecyclerView.Adapter<PeriodsLogAdapter.PeriodsViewHolder> {
    private Context context;

    private ArrayList<PeriodDetails> periodDetailsArrayList;

    public PeriodsLogAdapter(Context context){

        this.context = context;
    }


    /**
     * Only the reference is replaced; nothing here tells the RecyclerView to redraw, so the caller
     * has to notify the adapter after setting a new list.
     */
    public void setPredictionList(ArrayList<PeriodDetails> periodDetails){
        this.periodDetailsArrayList = periodDetails;
    }

    @NonNull
    @Override
    public PeriodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the context from the constructor rather than the parent's. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.periods_recycler_item,parent,false);
        return new PeriodsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull PeriodsViewHolder holder, int position) {

        PeriodDetails periodDetails = periodDetailsArrayList.get(position);


        holder.tv_start_date_show.setText(periodDetails.getStartDateText());
        holder.tv_end_date_show.setText(periodDetails.getEndDateText());
        // "%d" needs getLength to return an integer type; a String would throw
        // IllegalFormatConversionException. Digits follow the default locale.
        holder.tv_length_show.setText(String.format("%d", periodDetails.getLength()));



    }
    @Override
    public int getItemCount() {

        return periodDetailsArrayList != null ? periodDetailsArrayList.size(): 0;
    }


    public class PeriodsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_start_date_show;
        TextView tv_end_date_show;
        TextView tv_length_show;
        LinearLayout ll_show_period_future_status;

        public PeriodsViewHolder(View itemView) {
            super(itemView);

            tv_start_date_show = itemView.findViewById(R.id.tv_start_date_show);
            tv_end_date_show = itemView.findViewById(R.id.tv_end_date_show);
            tv_length_show = itemView.findViewById(R.id.tv_length_show);
            ll_show_period_future_status = itemView.findViewById(R.id.ll_show_period_future_status);

        }
    }
}
