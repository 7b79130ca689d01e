/*
 * Builds each day cell of a Caldroid month grid from the custom_cell layout; SyraNixCustomFragment
 * creates one such adapter for each month. getView reuses a recycled cell when one is offered,
 * resets it, shows the day number and then lets the base class apply per-date resources.
 */
package com.syranix;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Map;

public class SyraNixCustomAdapter extends CaldroidGridAdapter{

	public SyraNixCustomAdapter(Context context, int month, int year,
			Map<String, Object> caldroidData,
			Map<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        

        View cellView;
        // For reuse
        if (convertView == null) { 
        	cellView = inflater.inflate(R.layout.custom_cell, null); 
        }
        else cellView = convertView;

        
        // Get dateTime of this cell
        DateTime dateTime = this.datetimeList.get(position);
        
        // Keep the cell's original padding
        int paddingTop = cellView.getPaddingTop();
        int paddingLeft = cellView.getPaddingLeft();
        int paddingBottom = cellView.getPaddingBottom();
        int paddingRight = cellView.getPaddingRight();
        
        TextView tv1 = cellView.findViewById(R.id.tv1);
        ImageView cellImage = cellView.findViewById(R.id.tv2); 
        // Reused cells keep the previous date's colour and image, so both are reset to black and
        // no image before this date is drawn.
        tv1.setTextColor(Color.BLACK); 
        
        cellImage.setImageResource(0);
 
        // Shows only the day of the month, for example 7 for the 7th.
        tv1.setText("" + dateTime.getDay());
        Log.e("","dt:"+getSelectedDates());
  
        cellView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        
        // Runs last so that per-date colours, such as those set with setTextColorForDate, override
        // the black default.
        setCustomResources(dateTime, cellView, tv1);
		return cellView;
	}



}
