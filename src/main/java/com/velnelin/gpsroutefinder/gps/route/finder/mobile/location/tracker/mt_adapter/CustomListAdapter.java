/*
 * Shows location-history rows from three parallel lists: names, dates and times, matched by index.
 * A row can be deleted through a confirmation dialog. getView fills a mylist row for a position
 * and wires its delete button to openAlert with that position. On Yes, openAlert deletes the
 * database row and removes the same index from DisplayHistory's static lists, then calls
 * notifyDataSetChanged. The row disappears from this adapter only if the items list it was given
 * is the same list object that openAlert shortens.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.DisplayHistory;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter<String> {

    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> time = new ArrayList<String>();
    Context mcontext;
    DataBaseHandler data;
    public CustomListAdapter(Context context,
                             ArrayList<String> items,
                             ArrayList<String> gettingdate,
                             ArrayList<String> gettinghour) {

        // Resource 0 is passed because getView inflates mylist itself. ArrayAdapter counts rows by
        // items.size(), so date and time need at least that many entries, or the get calls below
        // throw.
        super(context, 0, items);
        mcontext=context;
        this.items = items;
        date = gettingdate;
        time = gettinghour;
        data = new DataBaseHandler(context);

    }

    @Override
    @NonNull
    public View getView(final int position, View convertView,@NonNull ViewGroup parent) {
        // Get the data item for this position
        final String nameItem = items.get(position);
        // date and time are read at the same index as the name, so the three lists must stay
        // aligned.
        final String dateItem = date.get(position);
        final String timeItem = time.get(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // A recycled convertView is used as it is. A new row is inflated against parent for
            // its layout params but not attached, because the list adds it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.mylist, parent, false);
        }

        TextView txtName = convertView.findViewById(R.id.item);
        TextView txtdate = convertView.findViewById(R.id.date);
        TextView txttime = convertView.findViewById(R.id.hour);

        LinearLayout btnFavDelete = convertView.findViewById(R.id.fav_delete_btn_id);

        // The listener is set again on every bind, so a recycled row deletes the position it now
        // shows, not an earlier one.
        btnFavDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openAlert(position);

            }
        });

        System.out.println("vall "+dateItem);

        txtName.setText(nameItem);
        txtdate.setText(dateItem);
        txttime.setText(timeItem);

        return convertView;
    }

    /**
     * Builds a fresh dialog on each call. position is the list index, which also selects the
     * record id that is deleted.
     */
    private void openAlert(final int position) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, Back or a touch outside it closes the dialog without
        // deleting anything.
        dialog.setCancelable(true);


        dialog.setContentView(R.layout.dialog_for_delete);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.image_view_background);

        TextView txtdata = dialog.findViewById(R.id.txtdataids);
        TextView txttitle = dialog.findViewById(R.id.txttitleids);

        txttitle.setText("Delete History");
        txtdata.setText("Are you sure to delete this Location history permanently");
        TextView btndelete = dialog.findViewById(R.id.txtbtnids);
        btndelete.setText("Yes");
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The database row is deleted by the id at this index before recordIds is shortened. The
                // same index is then removed from each of DisplayHistory's parallel lists so they
                // stay aligned; contact_array_from_db runs in the reverse order of the rows.
                DisplayHistory.data.deleteTrackLocation(DisplayHistory.recordIds.get(position));

                DisplayHistory.contact_array_from_db.remove(DisplayHistory.contact_array_from_db.size() - 1 - position);
                DisplayHistory.recordNames.remove(position);
                DisplayHistory.recordTimes.remove(position);
                DisplayHistory.recordDates.remove(position);
                DisplayHistory.recordIds.remove(position);
                // The redraw then shifts every later row up by one index.
                notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        TextView btncancel = dialog.findViewById(R.id.txtbtncancelids);
        btncancel.setText("No");
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("this is working");
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
