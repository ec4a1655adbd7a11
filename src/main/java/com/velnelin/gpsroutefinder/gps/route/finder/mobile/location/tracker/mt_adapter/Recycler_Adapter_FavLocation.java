/*
 * Lists favourite locations, one row per element of favLocations. Each row has four actions:
 * delete, show on map, rename and share. onBindViewHolder fills the title and address and attaches
 * click listeners that capture the bound FavoriteLocations object. Delete and rename go through
 * DataBaseHandler using the item's id. A delete restarts FavoriteLocationActivity, while a rename
 * edits the captured object in place and redraws. Map and share read the item's coordinates and
 * send them out in Intents.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.FavoriteLocationActivity;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.ShowingFavLocationAct;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Adapter for favourite locations without ads. Row position equals the index into favLocations.
 */
public class Recycler_Adapter_FavLocation extends RecyclerView.Adapter<Recycler_Adapter_FavLocation.ViewHolder> {

    /**
     * Stored by reference. This adapter never adds or removes elements; rename changes the objects
     * inside the list.
     */
    private List<FavoriteLocations> favLocations;
    private ProgressDialog prog;
    /**
     * The activity this adapter was built for. All listeners below use it.
     */
    FavoriteLocationActivity activity;

    /**
     * Caches the six row views, found once per inflated row. editContainer is looked up by
     * fav_show_on_map_id, but its click opens the rename dialog; mapContainer, looked up by
     * fav_linearlyout_id, opens the map screen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView addressView;
        LinearLayout mapContainer;
        LinearLayout editContainer;
        LinearLayout shareContainer;
        LinearLayout deleteContainer;

        public ViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.fav_title_id);
            addressView = view.findViewById(R.id.fav_address_id);
            mapContainer = view.findViewById(R.id.fav_linearlyout_id);
            editContainer = view.findViewById(R.id.fav_show_on_map_id);
            shareContainer = view.findViewById(R.id.fav_share_location_id);
            deleteContainer = view.findViewById(R.id.fav_delete_btn_id);

        }
    }

    /**
     * One handler per adapter, built from the activity. Deletes and updates go through it by the
     * location's id.
     */
    DataBaseHandler database;

    /**
     * The activity has to be a FavoriteLocationActivity, because a delete starts a new instance of
     * it and finishes this one.
     */
    public Recycler_Adapter_FavLocation(FavoriteLocationActivity activity,List<FavoriteLocations> favLocations) {
        this.activity = activity;
        this.favLocations = favLocations;
        prog = new ProgressDialog(activity);
        prog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        database = new DataBaseHandler(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the same layout because this adapter has only one view type. The view is
        // inflated against parent for its layout params without being attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_locations_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1. The listeners below capture this object, not
        // the position.
        final FavoriteLocations favLocation = favLocations.get(position);
        holder.titleView.setText(favLocation.get_name());
        holder.addressView.setText(favLocation.get_address());

        // Every listener is replaced on each bind, so a recycled holder always acts on the item it
        // currently shows.
        holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Non-cancelable, so only the Yes or No buttons can close this dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.final_dialog_for_all);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.image_view_background);

                TextView txtdata = dialog.findViewById(R.id.txtdataids);
                TextView txttitle = dialog.findViewById(R.id.txttitleids);

                txttitle.setText("Delete Favourite");
                txtdata.setText("Do you want to delete this favourite location ?");
                TextView btndelete = dialog.findViewById(R.id.txtbtnids);

                btndelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Deletes by database id, then restarts FavoriteLocationActivity and
                            // finishes this one so the list is rebuilt from the database.
                            // favLocations still holds the deleted item, so notifyDataSetChanged
                            // alone would keep showing it.
                            database.deleteFavLocation(favLocation.get_id());
                            notifyDataSetChanged();
                            Intent favourite_intent = new Intent(activity, FavoriteLocationActivity.class);
                            activity.startActivity(favourite_intent);
                            // Finishing after starting the new instance takes the stale list off
                            // the back stack, so Back does not return to a list that still shows
                            // the deleted row.
                            activity.finish();
                            dialog.dismiss();
                        }
                    });

                    TextView btncancel = dialog.findViewById(R.id.txtbtncancelids);

                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });
                    dialog.show();
            }
        });

        holder.mapContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the map screen with the item's name, address, id, adapter position and
                // coordinates as extras.
                Intent location_favourite = new Intent(activity, ShowingFavLocationAct.class);
                location_favourite.putExtra("mTitle", favLocation.get_name());
                location_favourite.putExtra("mAddress", favLocation.get_address());
                location_favourite.putExtra("mFavId", favLocation.get_id());
                // With no ad rows here, the adapter position equals the item's index in favLocations.
                location_favourite.putExtra("mPosition", holder.getAdapterPosition());
                LatLng mlat=new LatLng(favLocation.get_lat_number(), favLocation.get_lon_number());
                // LatLng is Parcelable, so the coordinates travel as a single extra instead of two
                // doubles.
                location_favourite.putExtra("mLat",mlat);
                activity.startActivity(location_favourite);

            }
        });

        holder.editContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No parent is given because the AlertDialog takes over the view through setView.
                View mView = LayoutInflater.from(activity).inflate(R.layout.favorite_location_dialog, null);
                final EditText mFavEt = mView.findViewById(R.id.fav_dlg_etId);
                TextView mSaveBtn = mView.findViewById(R.id.fav_dlg_saveBtnId);
                TextView mCancelBtn = mView.findViewById(R.id.fav_dlg_cancelBtnId);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();
                // The dialog is shown before the buttons are wired. That is harmless because
                // clicks can only arrive later on the UI thread.
                dialog.show();
                mSaveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty title is refused with a toast and the dialog stays open. A
                        // title of only spaces is not empty and passes.
                        if (mFavEt.getText().toString().equals("")) {
                            Toast.makeText(activity, "Please Enter Title", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("aaaaaaa", " jordan id : "+favLocation.get_id());
                            // Renames the object held in favLocations itself, so the redraw shows the
                            // change before any reload.
                            favLocation.set_name(mFavEt.getText().toString());
                            // The database row is matched by the unchanged id, so only the name
                            // changes there.
                            database.updateFavLocation(favLocation);
                            // Redraws all rows. The renamed object is already in favLocations, so
                            // its row shows the new title.
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }

                    }
                });
                mCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            }


        });

        holder.shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain-text send Intent wrapped in a chooser lets the user pick any app that
                // accepts text.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, favLocation.get_name());
                // The q parameter is built as latitude, a comma, then longitude, using Java's
                // double-to-string form. For example, 12.5 and 77.25 give q=12.5,77.25.
                i.putExtra(Intent.EXTRA_TEXT, "http://maps.google.com/maps?q=" + favLocation.get_lat_number() + "," + favLocation.get_lon_number() + "&amp;iwloc=");
                activity.startActivity(Intent.createChooser(i, "Share Location via"));
            }
        });


    }

    @Override
    public int getItemCount() {
        // Matches the list exactly because there are no ad rows. An empty list shows no rows.
        return favLocations.size();
    }

}
