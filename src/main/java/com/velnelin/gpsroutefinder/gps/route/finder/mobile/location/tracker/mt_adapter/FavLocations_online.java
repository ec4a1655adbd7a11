package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.FavoriteLocationActivity;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity.ShowingFavLocationAct;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.unifiedads.UnifiedNativeAdViewHolder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Recycler adapter that mixes favourite-location rows with native ad rows. mRecyclerViewItems sets
 * the count and the type of each row. For a location row, mRecyclerViewItems_positions at the same
 * index holds its index into favLocations.
 */
public class FavLocations_online extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MENU_ITEM_VIEW_TYPE = 0;

    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;


    private List<FavoriteLocations> favLocations;
    private final FavoriteLocationActivity mContext;
    /**
     * Same size as mRecyclerViewItems. At location rows it holds an Integer index into favLocations;
     * entries at ad rows are never read.
     */
    private final List<Object> mRecyclerViewItems_positions;
    private final List<Object> mRecyclerViewItems;

    DataBaseHandler database;

    /**
     * editContainer is bound to fav_show_on_map_id but opens the rename dialog. mapContainer is
     * the one that opens the map screen.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView addressView;
        LinearLayout mapContainer;
        LinearLayout editContainer;
        LinearLayout shareContainer;
        LinearLayout deleteContainer;

        MenuItemViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.fav_title_id);
            addressView = view.findViewById(R.id.fav_address_id);
            mapContainer = view.findViewById(R.id.fav_linearlyout_id);
            editContainer = view.findViewById(R.id.fav_show_on_map_id);
            shareContainer = view.findViewById(R.id.fav_share_location_id);
            deleteContainer = view.findViewById(R.id.fav_delete_btn_id);
        }
    }



    public FavLocations_online(FavoriteLocationActivity context,
                               List<Object> recyclerViewItems,List<Object> recyclerViewItems_positions,
                               List<FavoriteLocations> favLocations) {
        this.mContext = context;

        this.mRecyclerViewItems = recyclerViewItems;
        this.mRecyclerViewItems_positions = recyclerViewItems_positions;

        database = new DataBaseHandler(mContext);
        this.favLocations = favLocations;
    }

    @Override
    public int getItemCount() {
        // Ad rows are counted too, so this can exceed favLocations.size().
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any UnifiedNativeAd in the list becomes an ad row; every other object becomes a location
        // row.
        Object recyclerViewItem = mRecyclerViewItems.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Creates a new view for a menu item view or a UnifiedNativeAd view
     * based on the viewType. This method is invoked by the layout manager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to the location row layout.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified,
                        parent, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:
                View menuItemLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.fav_locations_list_adapter,
                        parent, false);
                return new MenuItemViewHolder(menuItemLayoutView);
        }

    }

    /**
     * Replaces the content in the views that make up the menu item view and the
     * UnifiedNativeAd view. This method is invoked by the layout manager.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) != UNIFIED_NATIVE_AD_VIEW_TYPE) {


            // Unboxes the favLocations index stored for this row. A null or non-Integer entry throws
            // here. Example: items [loc, ad, loc] with positions [0, -, 1] map rows 0 and 2 to
            // favLocations 0 and 1.
            int favIndex = (int) mRecyclerViewItems_positions.get(position  );
            final FavoriteLocations favLocation = favLocations.get(favIndex);

            final MenuItemViewHolder menuHolder = (MenuItemViewHolder) holder;
            menuHolder.titleView.setText(favLocation.get_name());
            menuHolder.addressView.setText(favLocation.get_address());


            // The dialog is not cancelable, so only its two buttons close it.
            menuHolder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                            // notifyDataSetChanged alone would not drop the row, because favLocations
                            // and mRecyclerViewItems still hold it.
                            database.deleteFavLocation(favLocation.get_id());
                            notifyDataSetChanged();
                            Intent favourite_intent = new Intent(mContext, FavoriteLocationActivity.class);
                            mContext.startActivity(favourite_intent);
                            mContext.finish();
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

            menuHolder.mapContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Extras for ShowingFavLocationAct. mPosition is the adapter position, which
                    // counts ad rows, so it can differ from the index in favLocations.
                    Intent location_favourite = new Intent(mContext, ShowingFavLocationAct.class);
                    location_favourite.putExtra("mTitle", favLocation.get_name());
                    location_favourite.putExtra("mAddress", favLocation.get_address());
                    location_favourite.putExtra("mFavId", favLocation.get_id());
                    location_favourite.putExtra("mPosition", menuHolder.getAdapterPosition());
                    // LatLng is Parcelable, so both coordinates travel as one extra.
                    LatLng mlat=new LatLng(favLocation.get_lat_number(), favLocation.get_lon_number());
                    location_favourite.putExtra("mLat",mlat);
                    mContext.startActivity(location_favourite);

                }
            });

            menuHolder.editContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View mView = LayoutInflater.from(mContext).inflate(R.layout.favorite_location_dialog, null);
                    final EditText mFavEt = mView.findViewById(R.id.fav_dlg_etId);
                    TextView mSaveBtn = mView.findViewById(R.id.fav_dlg_saveBtnId);
                    TextView mCancelBtn = mView.findViewById(R.id.fav_dlg_cancelBtnId);

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                    mBuilder.setView(mView);
                    final AlertDialog dialog = mBuilder.create();
                    dialog.show();
                    mSaveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty title shows a toast and leaves the dialog open. A
                            // whitespace-only title is accepted.
                            if (mFavEt.getText().toString().equals("")) {
                                Toast.makeText(mContext, "Please Enter Title", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("aaaaaaa", " jordan id : "+favLocation.get_id());
                                // Changes the object held in favLocations itself, so the redraw shows
                                // the new name without a reload. The database update matches the
                                // row by its id.
                                favLocation.set_name(mFavEt.getText().toString());
                                database.updateFavLocation(favLocation);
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

            menuHolder.shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, favLocation.get_name());
                    // Shares a plain-text maps link with lat,lon as the query, e.g. q=51.5,-0.12
                    // for lat 51.5 and lon -0.12.
                    i.putExtra(Intent.EXTRA_TEXT, "http://maps.google.com/maps?q=" + favLocation.get_lat_number() + "," + favLocation.get_lon_number() + "&amp;iwloc=");
                    mContext.startActivity(Intent.createChooser(i, "Share Location via"));
                }
            });


        }else {
            // For ad rows the holder and the list entry at this position are the ad view holder
            // and its UnifiedNativeAd.
            UnifiedNativeAdViewHolder unifiedNativeHolder = (UnifiedNativeAdViewHolder)holder;

            UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
            populateNativeAdView(nativeAd, unifiedNativeHolder.getAdView());
        }


    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered before setNativeAd so the SDK has a place to put the media
        // content.
        adView.setMediaView(mediaView);
        // Ensure that the video scales down to the same size as the media view. Wrap the scaleType in
        // onHierarchyChange which is invoked whenever a child is added to the media view.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift between
        // ads with and without this asset.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);
    }

}
