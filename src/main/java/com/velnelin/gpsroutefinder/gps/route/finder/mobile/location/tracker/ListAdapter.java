/*
 * Shows route steps as a list in which each row pairs a label from the supplied list with an icon.
 * Rows are inflated once and then reused through a ViewHolder kept in the view's tag. Every row
 * but the last takes its icon from the maneuver string at the same index in Step.maneuver, mapped
 * by getIcon, while the last row gets a place icon.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter
{
    /**
     * Used only to reach the layout inflater service when a new row view must be created.
     */
    Activity activity;
    ArrayList<String> labels=new ArrayList<>();
    public ListAdapter(Activity activity,ArrayList<String> labels)
    {
        this.activity=activity;
        // The caller's list is stored by reference, and getCount reads its size on every call.
        this.labels=labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the label, so callers get an Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row that already carries its ViewHolder in the tag,
        // so only new rows are inflated and looked up.
        View v = convertView;
        ViewHolder holder = null;
        if (v == null) {

            try {
                LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.listitems, null);

                holder = new ViewHolder();
                holder.title= v.findViewById(R.id.item);
                holder.icon= v.findViewById(R.id.imag);
                // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
                v.setTag(holder);
            } catch (Exception e) {
                System.out.println("exception"+e);
            }
        } else {
            holder = (ViewHolder)v.getTag();
        }

        holder.title.setText(labels.get(position));
        // the last row marks the destination
        if(position==getCount()-1)
        {
            holder.icon.setImageResource(R.drawable.ic_place_black_24dp);
        }else {
            // Step.maneuver needs an entry at every position below getCount()-1; e.g. with 4
            // labels, rows 0 to 2 read maneuvers 0 to 2 and row 3 takes the place icon.
            holder.icon.setImageResource(getIcon(Step.maneuver.get(position)));
        }
        return v;
    }

    public class ViewHolder
    {
        TextView title;
        ImageView icon;
    }
    /**
     * Maps a maneuver name to a drawable, and several names share one icon: both u-turns use the
     * same icon, keep-left and keep-right reuse the turn icons, and merge, ferry, ferry-train and
     * any unlisted name fall back to the straight icon.
     */
    public int getIcon(String name) {
        switch (name) {
            case "turn-left":return R.drawable.ic_turn_left;
            case "uturn-right":return R.drawable.ic_continue_uturn;
            case "turn-slight-left":return R.drawable.ic_turn_slight_left;
            case "roundabout-left":return R.drawable.ic_roundabout_left;
            case "turn-right":return R.drawable.ic_turn_right;
            case "uturn-left":return R.drawable.ic_continue_uturn;
            case "turn-slight-right":return R.drawable.ic_turn_slight_right;
            case "roundabout-right":return R.drawable.ic_roundabout_right;
            case "roundabout-straight":return R.drawable.ic_roundabout_straight;
            case "straight":return R.drawable.ic_turn_straight;
            case "merge":return R.drawable.ic_turn_straight;
            case "keep-right":return R.drawable.ic_turn_right;
            case "keep-left":return R.drawable.ic_turn_left;
            case "turn-sharp-left":return R.drawable.ic_turn_sharp_left;
            case "ramp-right":return R.drawable.ic_off_ramp_right;
            case "fork-right":return R.drawable.ic_fork_right;
            case "fork-left":return R.drawable.ic_fork_left;
            case "ferry-train":return R.drawable.ic_turn_straight;
            case "turn-sharp-right":return R.drawable.ic_turn_sharp_right;
            case "ramp-left":return R.drawable.ic_off_ramp_left;
            case "ferry":return R.drawable.ic_turn_straight;
            case "No side":return R.drawable.ic_noun_1422189_cc;
            default:return R.drawable.ic_turn_straight;

        }

    }

}
