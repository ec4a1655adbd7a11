/*
 * Supplies spinner rows from a fixed String array. getCount reports the array's length, and
 * getView inflates custom_spinner_items for a position and writes items[position] into its
 * textView.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;

public class CustomAdapter_Nearby extends BaseAdapter {
    /**
     * Only the constructor sets these fields. items is stored by reference, not copied.
     */
    Context context;
    String[] items;
    LayoutInflater inflter;

    public CustomAdapter_Nearby(Context context, String[] items){
        this.context = context;
        this.items = items;
        inflter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null items array throws here. An empty array gives zero rows.
        return  items.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        TextView names = view.findViewById(R.id.textView);
        // position must be between 0 and items.length - 1, which getCount guarantees for calls
        // made by the adapter view.
        names.setText(items[position]);
        return view;
    }
}
