/*
 * Shows the stored location-tracking records for a period picked in a spinner (today, yesterday,
 * last two days, last week, a custom calendar choice, or all). It also lets the user delete that
 * period's records, open them on a map, and pick a tracking interval. onCreate reads every record
 * from DataBaseHandler into two lists: contact_array_from_db holds what is shown, and data_backup
 * is the source for filtering. Each spinner choice is saved as "last_val2" and then passed to
 * loadHistoryForOption, which refreshes data_backup, appends the matching records through
 * loadHistoryForDate and rebuilds the parallel lists the adapter shows. The custom calendar
 * dialog's callbacks set the static from, to and dateSelected flags, and the dialog's Done button
 * and the delete dialog both read them.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.R;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.SplashScreen;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.AlikeSpinner;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.CalendarDay;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.CalendarPagerAdapter;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.CustomCalendarView;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.EventDecorator;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.EventDecorator1;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.OnDateSelectedListener;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view.OnRangeSelectedListener;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_adapter.CustomListAdapter;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db.DataBaseHandler;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_utils.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements both calendar listener interfaces so the custom-period dialog can pass range and
 * single-day taps straight to this activity. Most state is static and shared between those
 * callbacks, the dialog buttons and the delete flow.
 */
public class DisplayHistory extends AppCompatActivity implements OnDateSelectedListener, OnRangeSelectedListener {
    public static ListView list;
    /**
     * Records for the currently chosen period. It is emptied and refilled in place by
     * loadHistoryForOption and loadHistoryForDate. Its size decides whether the map and delete
     * cards act or only show a not-found toast.
     */
    public static List<TrackerPojo> contact_array_from_db = new ArrayList<TrackerPojo>();

    /**
     * Created once in onCreate and closed after each full read. The delete calls and later reads
     * reuse this same handler.
     */
    public static DataBaseHandler data;

    public static CustomListAdapter adapter;
    /**
     * Parallel display lists; the same index in each belongs to one record, and all are filled by
     * fillDisplayLists().
     */
    public static ArrayList<String> recordNames = new ArrayList<String>();
    public static ArrayList<String> recordDates = new ArrayList<String>();
    public static ArrayList<String> recordTimes = new ArrayList<String>();
    public static ArrayList<Integer> recordIds = new ArrayList<Integer>();
    /**
     * Shown with a not-found message when the chosen period has no records, and hidden otherwise.
     */
    public static TextView delete_text;
    CardView deleteCard;
    CardView showOnCard;

    DisplayMetrics displayMetrics;
    int screenHeight;
    int screenWidth;

    /**
     * Read once in onCreate; both map entry points compare it with ConnectionResult.SUCCESS before
     * opening Polylines.
     */
    int playServicesStatus;

    /**
     * Holds "last_val2", the spinner position, and "date_val_", the last date that
     * loadHistoryForDate matched.
     */
    public static SharedPreferences prefs;
     AlikeSpinner timeSpinner;


    public static LinearLayout fromLayout, toLayout;

    public static boolean boo;
    /**
     * Every record from the most recent database read. Period filters scan this list instead of
     * querying the database per day.
     */
    private static List<TrackerPojo> data_backup;
    /**
     * The index of each label matches a case in setTimeInterval, from 0 for 5 minutes to 7 for 4
     * hours.
     */
    final ArrayList<String> intervalLabels = new ArrayList<String>();
    private SharedPreferences sharedPreferences;

    LinearLayout spinner2Layout;
    LinearLayout firstLayout;

    TextView fromText, toText;


    /**
     * Set by taps on the From and To boxes in the calendar dialog. onDateSelected consumes
     * fromBoxTapped and resets it.
     */
    public static boolean fromBoxSelected, toBoxSelected, fromBoxTapped;

     private Date dateSelectedFrom;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, used to get the label for the day after a tapped date.
     */
    int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    /**
     * The days of the last range picked in the calendar. The Done button and the custom delete
     * read it when from is true.
     */
    public static List<CalendarDay> dayArrayList = new ArrayList<CalendarDay>();
    public static List<CalendarDay> rangeDays = new ArrayList<CalendarDay>();
    /**
     * Each holds at most the single end day of a range, decorated separately so the From and To
     * ends look different.
     */
    public static List<CalendarDay> fromDays = new ArrayList<CalendarDay>();
    public static List<CalendarDay> toDays = new ArrayList<CalendarDay>();

      EventDecorator1 toDecorator;

    EventDecorator fromDecorator;

    /**
     * These values equal the spinner positions 0 to 5 and are compared with the saved "last_val2".
     */
    private static final int TODAY = 0;
    private static final int YESTERDAY = TODAY + 1;
    private static final int TWODAYS = TODAY + 2;
    private static final int WEEK = TODAY + 3;
    private static final int CUSTOM = TODAY + 4;
    private static final int ALL = TODAY + 5;

    /**
     * yyyy-MM-dd strings built by the Done button from dayArrayList with add(0, ...), so they end
     * up in reverse calendar order. loadSelectedDays reads them.
     */
    public static ArrayList<String> daysArrayList = new ArrayList<String>();
     public static String selectedDateString;
    private String prefName = "spinner_value";

    /**
     * from is true after a range callback and false after a single-day tap. The custom delete sets
     * to, so that the reload which follows reuses the old selection instead of opening the
     * calendar again.
     */
    public static boolean to, from;
    /**
     * date_format matches the date strings that loadHistoryForDate compares with
     * TrackerPojo.getDate(); labelFormat is only for the dialog's From and To labels.
     */
    public static SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat labelFormat = new SimpleDateFormat("dd-MMM-yy");
    public static ArrayList<String> rangeLabels = new ArrayList<String>();
    /**
     * True while a single day is selected and no range has been made. The Done button then asks
     * for a To date and keeps the dialog open.
     */
    private boolean dateSelected;
    /**
     * Views are looked up first, then the records are read and the display lists filled before the
     * adapter is built. Only after that do delHistory and addItemsOnSpinner2 attach the listeners
     * that depend on them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displayhistory);
        setToolbar();
        setTitle("Location History");

        list = findViewById(R.id.listView1);
        deleteCard = findViewById(R.id.delete);
        spinner2Layout = findViewById(R.id.spinner2layout);
        firstLayout = findViewById(R.id.firstlinear);

        showOnCard = findViewById(R.id.showon);
        delete_text = findViewById(R.id.delete_text);


        CardView track = findViewById(R.id.track);
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences(AppUtils.PREF_USER_DETAILS, Context.MODE_PRIVATE);


        // The records are read twice: one list is filtered and shown, the other stays as the full
        // source for filtering. The handler is closed once both are read.
        data = new DataBaseHandler(getApplicationContext());
        boo = false;
        intervalLabels.add("5 Minutes");
        intervalLabels.add("10 Minutes");
        intervalLabels.add("15 Minutes");
        intervalLabels.add("30 Minutes");
        intervalLabels.add("45 Minutes");
        intervalLabels.add("1 hour");
        intervalLabels.add("2 hour");
        intervalLabels.add("4 hour");

        contact_array_from_db = data.getAllTrackedLocations();
        data_backup = data.getAllTrackedLocations();
        data.close();

        fillDisplayLists(contact_array_from_db);

        // The adapter keeps these three list objects. fillDisplayLists() must clear and refill the
        // same instances rather than replace them, or the list view keeps showing the old rows.
        adapter = new CustomListAdapter(DisplayHistory.this, recordNames, recordDates, recordTimes);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (playServicesStatus != ConnectionResult.SUCCESS) {
                    // Play services error dialog, created with request code 10.
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(playServicesStatus, DisplayHistory.this, 10);
                    dialog.show();
                } else {

                    // Opens the map for the whole current period; the tapped row's index is not
                    // passed on.
                    if (contact_array_from_db.size() != 0) {

                        Intent openMap = new Intent(getApplicationContext(), Polylines.class);
                        startActivity(openMap);

                    }


                }
            }
        });
        delHistory();
        addItemsOnSpinner2();
        showOnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a network connection first, then play services, then at least one record
                // before the map opens.
                if (AppUtils.isInternetConnected(DisplayHistory.this)) {


                    if (playServicesStatus != ConnectionResult.SUCCESS) {
                        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(playServicesStatus, DisplayHistory.this, 10);
                        dialog.show();
                    } else {

                        if (contact_array_from_db.size() != 0) {

                            Intent openMap = new Intent(getApplicationContext(), Polylines.class);
                            startActivity(openMap);

                        } else {


                            // The empty-result toast is chosen by the saved spinner position.
                            if (prefs.getInt("last_val2", 0) == TODAY) {
                                Toast.makeText(getApplicationContext(), "Today's History Not Found", Toast.LENGTH_SHORT).show();
                            } else if (prefs.getInt("last_val2", 0) == YESTERDAY) {
                                Toast.makeText(getApplicationContext(), "Yesterday's History Not Found!!!", Toast.LENGTH_SHORT).show();
                            } else if (prefs.getInt("last_val2", 0) == TWODAYS) {
                                Toast.makeText(getApplicationContext(), "Last Two Day's History Not Found!!!", Toast.LENGTH_SHORT).show();
                            } else if (prefs.getInt("last_val2", 0) == WEEK) {
                                Toast.makeText(getApplicationContext(), "Last Week's History Not Found!!!", Toast.LENGTH_SHORT).show();
                            } else if (prefs.getInt("last_val2", 0) == CUSTOM) {
                                Toast.makeText(getApplicationContext(), "Custom Search History Not Found!!!", Toast.LENGTH_SHORT).show();
                            } else if (prefs.getInt("last_val2", 0) == ALL) {
                                Toast.makeText(getApplicationContext(), "History Not Found!!!", Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                } else {
                    // Shows the settings/retry dialog, which networkDialog displays only while
                    // there is still no connection.
                    networkDialog(DisplayHistory.this, R.string.internet_title, R.string.internet_message);
                }
            }
        });
        track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayTrackDialog();
            }
        });
    }


    @Override
    public void onRangeSelected(@NonNull CustomCalendarView widget, @NonNull List<CalendarDay> dates) {
        dateSelected = false;
        from = true;

        dayArrayList = dates;

        if (rangeLabels != null)
        {
            rangeLabels.clear();
        }

        rangeDays = dates;
        // Both labels are rewritten on each pass, so they end on the first and last days. For a
        // three-day range they show day one and day three.
        for (CalendarDay day : dayArrayList) {
            String s = labelFormat.format(day.getDate());
            rangeLabels.add(s);
            fromText.setText(rangeLabels.get(0));
            toText.setText(rangeLabels.get(rangeLabels.size() - 1));
        }

        // Decorators are cleared before the new From and To ends are added, so ends from an
        // earlier pick do not stay marked.
        if (fromDays != null) {
            fromDays.clear();
            widget.removeDecorators();
        }
        if (toDays != null) {
            toDays.clear();
            widget.removeDecorators();
        }
        try {
            toDays.add(rangeDays.get(rangeDays.size() - 1));
            fromDays.add(rangeDays.get(0));
            fromDecorator = new EventDecorator(this, fromDays);
            widget.addDecorators(fromDecorator);
            toDecorator = new EventDecorator1(this, toDays);
            widget.addDecorators(toDecorator);
        } catch (ArrayIndexOutOfBoundsException ex)
        {
            System.out.println("exception"+ex);
        }

        // Removes from the calendar adapter's selection any day outside the new range and
        // refreshes the drawn selection.
        for (CalendarDay day : CalendarPagerAdapter.selectedDates) {
            if (!dayArrayList.contains(day)) {
                CalendarPagerAdapter.selectedDates.remove(day);
                CustomCalendarView.adapter.invalidateSelectedDates();
            } else {
                System.out.println("");
            }

        }

    }

    @Override
    public void onDateSelected(@NonNull CustomCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if (selected)
        {
            dateSelected = true;
        } else {
            dateSelected = false;
        }
        from = false;
        String s = labelFormat.format(date.getDate());

        fromText.setText(s);
        try {
            dateSelectedFrom = labelFormat.parse(s);
            // The label is parsed back to midnight and one day is added. A day parsed as midnight
            // plus 86,400,000 ms formats as the next day's label.
            long nextDayMillis = dateSelectedFrom.getTime() + ONE_DAY_MILLIS;
           String date1 = labelFormat.format(nextDayMillis);
            toText.setText(date1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (fromDays != null) {
            fromDays.clear();
            widget.removeDecorators();

        }
        // A tap that follows a From-box tap first moves the highlight to To and clears the flag,
        // so the next tap is not treated as a From tap.
        if (fromBoxTapped == true) {
            fromLayout.setBackgroundColor(Color.TRANSPARENT);
            toLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection));
            fromBoxTapped = false;
        }
        // Whatever fromBoxTapped was, the From box always ends up highlighted and the To box plain.
        toLayout.setBackgroundColor(Color.TRANSPARENT);
        fromLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection));
        // Only the tapped day is decorated as the From end.
        fromDays.add(date);
        widget.addDecorators(new EventDecorator(this, fromDays));


    }

    /**
     * Builds a single-choice list of the interval labels. The row checked is the saved position,
     * defaulting to 1, which is 10 minutes.
     */
    private void displayTrackDialog() {
        final Dialog d = new Dialog(DisplayHistory.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.list_track);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        MyAdapter ad = new MyAdapter(this, R.layout.list_item, intervalLabels);
        ListView trackListView = d.findViewById(R.id.track_list_view);
        trackListView.setAdapter(ad);
        trackListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        Button dismiss = d.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();

            }
        });

        timeIntervalPosition = sharedPreferences.getInt(AppUtils.TIME_INTERVAL_POSITION, 1);
        // Scrolls to the saved row; its checked state is set by MyAdapter.getView from the same
        // preference.
        trackListView.setSelection(timeIntervalPosition);
        d.show();

    }

    int timeIntervalPosition = 1;
    /**
     * 10 * 60 * 1000 = 600,000 ms, matching the default position 1.
     */
    public long timeinterval = 10 * 60 * 1000;


    /**
     * Maps a list position to milliseconds and saves both the position and the value. For example,
     * item 6 gives 120 * 60 * 1000 = 7,200,000 ms. A position outside 0 to 7 leaves timeinterval
     * unchanged but still saves the position.
     */
    void setTimeInterval(int item) {
        switch (item) {
            case 0:
                timeinterval = 5 * 60 * 1000;
                break;
            case 1:
                timeinterval = 10 * 60 * 1000;
                break;
            case 2:
                timeinterval = 15 * 60 * 1000;
                break;
            case 3:
                timeinterval = 30 * 60 * 1000;
                break;
            case 4:
                timeinterval = 45 * 60 * 1000;
                break;
            case 5:
                timeinterval = 60 * 60 * 1000;
                break;
            case 6:
                timeinterval = 120 * 60 * 1000;
                break;
            case 7:
                timeinterval = 240 * 60 * 1000;
                break;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(AppUtils.TIME_INTERVAL_POSITION, item);
        editor.putLong(AppUtils.TIME_INTERVAL, timeinterval);
        editor.apply();


    }

    /**
     * Rows hold a label and a radio button. Exactly the row at the saved interval position is
     * drawn as checked.
     */
    class MyAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> array;
        private final int resid;


        public MyAdapter(Context context, int resid, ArrayList<String> array) {
            super(context, resid, array);
            this.context = context;
            this.resid = resid;
            this.array = array;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View rowView;
            // A new row keeps its views in a ViewHolder tag; a reused row takes the holder back
            // from its tag and only changes the text.
            if (convertView == null) {
                rowView = LayoutInflater.from(context).inflate(resid, null, false);
                final ViewHolder viewHolder = new ViewHolder();
                viewHolder.textView = rowView.findViewById(R.id.txt);
                viewHolder.radioButton = rowView.findViewById(R.id.check);
                // The radio button ignores touches, so the row's click listener alone decides
                // selection.
                viewHolder.radioButton.setClickable(false);
                viewHolder.textView.setText(getItem(position));
                rowView.setTag(viewHolder);

            } else {
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                rowView = convertView;
                viewHolder.textView.setText(getItem(position));

            }


            // The checked state is worked out again from preferences on every bind, so a reused
            // row never keeps another row's check.
            if (sharedPreferences.getInt(AppUtils.TIME_INTERVAL_POSITION, 1) == position) {
                ((ViewHolder) rowView.getTag()).radioButton.setChecked(true);
            } else {
                ((ViewHolder) rowView.getTag()).radioButton.setChecked(false);
            }

            // A tap on the already checked row does nothing. Otherwise the old row is unchecked,
            // the new interval saved and this row checked, and notifyDataSetChanged rebinds every
            // row from the saved position.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final RadioButton checkbox = view.findViewById(R.id.check);

                    if (checkbox.isChecked()) {
                        return;
                    }
                    // uncheck the row of the previously stored interval
                    RadioButton radioButton1 = getView(sharedPreferences.getInt(AppUtils.TIME_INTERVAL_POSITION, 1), convertView, parent).findViewById(R.id.check);
                    System.out.println("onclick " + radioButton1.isChecked());
                    radioButton1.setChecked(false);

                    setTimeInterval(position);

                    System.out.println("onclick " + checkbox.isChecked());
                    checkbox.setChecked(true);
                    notifyDataSetChanged();
                }
            });
            return rowView;
        }


        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public String getItem(int i) {
            return array.get(i);
        }

        class ViewHolder {
            TextView textView;
            RadioButton radioButton;
        }
    }

    /**
     * When an interstitial exists, closing it finishes the activity, raises adCount, restarts the
     * splash timer and loads the next ad. An ad is shown only while the timer has not completed
     * and no ad has been counted, or after it has completed with at least one counted. In every
     * other case the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (SplashScreen.interstitial != null) {
            SplashScreen.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();

                    SplashScreen.adCount++;
                    SplashScreen.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.test_device))
                            .build();
                    SplashScreen.interstitial.loadAd(adRequest);
                }
            });
        } else {

            finish();
        }
        if ((SplashScreen.timeCompleted == false && SplashScreen.adCount == 0) || (SplashScreen.timeCompleted == true && SplashScreen.adCount > 0)) {
            if (SplashScreen.interstitial != null) {
                // An ad that has not loaded yet is skipped, and the activity finishes.
                if (SplashScreen.interstitial.isLoaded()) {
                    SplashScreen.interstitial.show();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }

    }


    /**
     * Binds the delete card. The confirmation opens only when the current period has records;
     * otherwise a period-specific toast shows.
     */
    public void delHistory() {
        deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (contact_array_from_db.size() != 0) {
                    openAlert(view);

                } else {


                    if (prefs.getInt("last_val2", 0) == TODAY) {
                        Toast.makeText(getApplicationContext(), "Today's History Not Found", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getInt("last_val2", 0) == YESTERDAY) {
                        Toast.makeText(getApplicationContext(), "Yesterday's History Not Found!!!", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getInt("last_val2", 0) == TWODAYS) {
                        Toast.makeText(getApplicationContext(), "Last Two Day's History Not Found!!!", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getInt("last_val2", 0) == WEEK) {
                        Toast.makeText(getApplicationContext(), "Last Week's History Not Found!!!", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getInt("last_val2", 0) == CUSTOM) {
                        Toast.makeText(getApplicationContext(), "Custom Search History Not Found!!!", Toast.LENGTH_SHORT).show();
                    } else if (prefs.getInt("last_val2", 0) == ALL) {
                        Toast.makeText(getApplicationContext(), "History Not Found!!!", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
    }

    /**
     * loadHistoryForOption overwrites both with text for the chosen period, and openAlert reads
     * them when it builds the dialog.
     */
    String deleteTitle = "Delete History";
    String deleteMessage = "lll";

    /**
     * Confirmation dialog. "Yes" deletes the database rows for the saved period and then reloads
     * that period, so the list and backup reflect the deletion.
     */
    private void openAlert(View view) {

        final Dialog dialog = new Dialog(DisplayHistory.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_for_delete);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.image_view_background);


        final TextView dataText = dialog.findViewById(R.id.txtdataids);
        TextView titleText = dialog.findViewById(R.id.txttitleids);
        titleText.setText(deleteTitle);
        dataText.setText(deleteMessage);

        TextView yesTextView = dialog.findViewById(R.id.txtbtnids);
        yesTextView.setText("Yes");
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Deletes the date saved in "date_val_" by loadHistoryForDate, or today's date if
                // the key was never written.
                if (prefs.getInt("last_val2", 0) == TODAY) {

                    Calendar cal = Calendar.getInstance();
                    data.deleteTrackRecorddate(prefs.getString("date_val_", dateFormat.format(cal.getTime())));
                } else if (prefs.getInt("last_val2", 0) == YESTERDAY) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    data.deleteTrackRecorddate(dateFormat.format(cal.getTime()));
                } else if (prefs.getInt("last_val2", 0) == TWODAYS) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    data.deleteTrackRecorddate(dateFormat.format(cal.getTime()));
                    Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.DATE, -2);
                    data.deleteTrackRecorddate(dateFormat.format(cal1.getTime()));

                } else if (prefs.getInt("last_val2", 0) == WEEK) {
                    // i runs from 1 to 7, so the seven days ending yesterday are deleted, matching
                    // loadLastWeek.
                    for (int i = 1; i < 8; i++) {
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -i);
                        data.deleteTrackRecorddate(date_format.format(cal.getTime()));
                    }

                } else if (prefs.getInt("last_val2", 0) == CUSTOM) {

                    // A range deletes each picked day; a single-day pick deletes selectedDay.
                    if (from) {
                        for (CalendarDay day : dayArrayList) {
                            data.deleteTrackRecorddate(date_format.format(day.getDate()));
                        }
                    } else {
                        data.deleteTrackRecorddate(date_format.format(selectedDay.getDate()));
                    }
                    // Makes the reload below take the custom branch that reuses the selection
                    // instead of opening the calendar again.
                    to = true;
                } else if (prefs.getInt("last_val2", 0) == ALL) {
                    data.deleteAllTrackRecords();
                }

                loadHistoryForOption(prefs.getInt("last_val2", 0));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        TextView noTextView = dialog.findViewById(R.id.txtbtncancelids);
        noTextView.setText("No");
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("this is working");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the shown records, rereads data_backup from the database and loads the records for
     * the option. It also sets the delete dialog texts for that option.
     */
    void loadHistoryForOption(int option) {
        // The same list object is emptied instead of being replaced, because other handlers keep
        // the static reference.
        contact_array_from_db.removeAll(contact_array_from_db);
        // A fresh read lets rows deleted in openAlert disappear from every later filter.
        data_backup = data.getAllTrackedLocations();
        data.close();

        switch (option) {
            case TODAY:
                list.setVisibility(View.VISIBLE);
                deleteTitle = "Delete Today's History";
                deleteMessage = "Are you sure to delete Today's Location history permanently";
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String currentDateString = df.format(c.getTime());

                loadHistoryForDate(currentDateString);

                break;
            case YESTERDAY:
                list.setVisibility(View.VISIBLE);
                deleteTitle = "Delete Yesterday's History";
                deleteMessage = "Are you sure to delete Yesterday's Location history permanently";
                loadYesterday();
                break;

            case TWODAYS:
                list.setVisibility(View.VISIBLE);
                deleteTitle = "Delete Last Two Day's History";
                deleteMessage = "Are you sure to delete Last Two Day's Location history permanently";
                loadLastTwoDays();

                break;
            case WEEK:
                list.setVisibility(View.VISIBLE);
                deleteTitle = "Delete Last Week's History";
                deleteMessage = "Are you sure to delete Last Week's Location history permanently";
                loadLastWeek();
                break;
            case CUSTOM:
                deleteTitle = "Delete Custom History";
                deleteMessage = "Are you sure to delete Custom Location history permanently";
                // After a custom delete, the previous range or single day is reloaded and both
                // flags are reset. Otherwise the calendar dialog is built.
                if (to == true) {
                    if (from) {
                    loadSelectedDays();
                    from  = false;
                    } else {
                        if (selectedDay != null) {
                            loadHistoryForDate(date_format.format(selectedDay.getDate()));
                        }
                    }
                    from = false;
                    to = false;

                } else {

                    from = false;
                    final Dialog customDailog = new Dialog(DisplayHistory.this, R.style.datepicker);
                    customDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDailog.setContentView(R.layout.dialog_basic);
                    customDailog.setCancelable(true);
                    customDailog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(customDailog.getWindow().getAttributes());
                    // Full screen width and 86% of the height. A 2000 px tall screen gives a 1720
                    // px dialog.
                    lp.width = screenWidth;
                    lp.height = (int) (screenHeight * .86f);
                    customDailog.getWindow().setAttributes(lp);
                    final CustomCalendarView widget = customDailog.findViewById(R.id.calendarView);
                    widget.setOnRangeSelectedListener(this);
                    widget.setSelectionMode(3);
                    widget.setShowOtherDates(2);

                    // selectable range: the last 90 days up to today
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -90);
                    Date date = calendar.getTime();
                    Date todayDate = Calendar.getInstance().getTime();
                    widget.state()
                            .edit()
                            .setMinimumDate(date)
                            .setMaximumDate(todayDate)
                            .commit();
                    widget.setOnRangeSelectedListener(this);
                    widget.setOnDateChangedListener(this);
                    // Today starts selected.
                    widget.setSelectedDate(CalendarDay.today());

                    if (toDecorator != null) {
                        widget.removeDecorators();
                    }
                    if (fromDecorator != null) {
                        widget.removeDecorators();
                    }


                    fromText = customDailog.findViewById(R.id.fromText);
                    toText = customDailog.findViewById(R.id.toText);
                    fromLayout = customDailog.findViewById(R.id.lll);
                    toLayout = customDailog.findViewById(R.id.lll1);
                    // The labels start as yesterday for From and today for To (set below).
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    String s = labelFormat.format(cal.getTime());
                    fromText.setText(s);

                    // Tapping a box only moves the highlight and sets the box flags; the dates
                    // come from calendar taps.
                    fromLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLayout.setBackgroundColor(Color.TRANSPARENT);
                            fromLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection));
                            fromBoxSelected = true;
                            toBoxSelected = false;
                            fromBoxTapped = true;
                        }
                    });
                    toLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fromLayout.setBackgroundColor(Color.TRANSPARENT);
                            toLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.selection));
                            toBoxSelected = true;
                        }
                    });
                    Button addButton = customDailog.findViewById(R.id.btn);
                    Button btndone = customDailog.findViewById(R.id.btn1);

                    CalendarDay date1 = CalendarDay.today();
                    String s2 = labelFormat.format(date1.getDate());

                    toText.setText(s2);

                    // Hides the list and closes the dialog without loading any records.
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.setVisibility(View.INVISIBLE);

                            customDailog.dismiss();
                        }
                    });

                    btndone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("selected"+dateSelected);
                            // Range branch: it acts only when the last calendar action was a
                            // range. It rebuilds daysArrayList and loads those days.
                            if (from) {

                                if (dateSelected == false)
                                {
                                list.setVisibility(View.VISIBLE);
                                    System.out.println("this works");
                                    if (daysArrayList != null)
                                    {
                                        daysArrayList.clear();
                                    }
                                for (CalendarDay day : dayArrayList) {
                                    selectedDateString = date_format.format(day.getDate());
                                    daysArrayList.add(0, selectedDateString);
                                    adapter.notifyDataSetChanged();
                                }

                                // Cleared first because loadHistoryForDate appends instead of
                                // replacing.
                                contact_array_from_db.clear();
                                loadSelectedDays();
                                }
                            } else
                            {

                              // Single-day branch: it loads the calendar's selected day and keeps
                              // it as selectedDay. With no selection the dialog just closes.
                              CalendarDay day = widget.getSelectedDate();
                                if (day != null)
                                {
                                    String date = date_format.format(day.getDate());
                                    selectedDay = day;
                                    contact_array_from_db.clear();
                                    loadHistoryForDate(date);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    customDailog.dismiss();
                                }
                            }

                            // After a lone day tap the dialog stays open and asks for a To date;
                            // otherwise decorators are cleared and it closes.
                            if (dateSelected)
                            {
                                Toast.makeText(DisplayHistory.this,"Please select To date",Toast.LENGTH_SHORT).show();
                            } else {
                                if (toDecorator != null) {
                                    widget.removeDecorators();
                                }
                                if (fromDecorator != null) {
                                    widget.removeDecorators();
                                }

                                customDailog.dismiss();
                            }

                        }
                    });
                    customDailog.show();

                }

                break;
            // Shows every record from data_backup unfiltered; only this option sets the
            // all-history not-found text.
            case ALL:
                list.setVisibility(View.VISIBLE);
                deleteTitle = "Delete All History";
                deleteMessage = "Are you sure to delete All Location history permanently";
                contact_array_from_db.removeAll(contact_array_from_db);
                contact_array_from_db.addAll(data_backup);
                if (contact_array_from_db.size() == 0) {
                    delete_text.setVisibility(View.VISIBLE);
                    delete_text.setText("History Not Found!!!");
                } else {
                    delete_text.setVisibility(View.GONE);
                }
                fillDisplayLists(contact_array_from_db);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * The last single day confirmed in the calendar. The custom reload and custom delete reuse it.
     */
    static CalendarDay selectedDay;

    /**
     * Loads the records dated one calendar day before today.
     */
    void loadYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        loadHistoryForDate(date_format.format(cal.getTime()));
    }

    /**
     * Appends the seven days ending yesterday, starting with yesterday. Because fillDisplayLists
     * reverses the list, the oldest day's records are shown first.
     */
    void loadLastWeek() {
        for (int i = 1; i < 8; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -i);
            loadHistoryForDate(date_format.format(cal.getTime()));
        }
    }

    /**
     * Loads each saved custom day. The parse and format round trip returns the same yyyy-MM-dd
     * string, and a string that fails to parse is logged and skipped.
     */
    void loadSelectedDays() {
        if (daysArrayList != null) {
            for (String day : daysArrayList) {

                try {
                    Date date = date_format.parse(day);
                    loadHistoryForDate(date_format.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Appends yesterday's records and then the day before's; today is not included.
     */
    void loadLastTwoDays() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        loadHistoryForDate(date_format.format(cal.getTime()));
        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, -2);
        loadHistoryForDate(date_format.format(cal1.getTime()));
    }




    /**
     * Appends every backup record whose date string equals the given yyyy-MM-dd date, without
     * clearing first, so several calls build a multi-day result. The last match is saved as
     * "date_val_".
     */
    void loadHistoryForDate(String date) {
        for (TrackerPojo tp : data_backup) {

            if (date.equals(tp.getDate())) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("date_val_", tp.getDate());
                edit.commit();

                contact_array_from_db.add(tp);
            }
        }
        // The count covers everything appended so far. In a multi-day load the not-found text only
        // stays if every day so far had no records.
        if (contact_array_from_db.size() == 0) {
            delete_text.setVisibility(View.VISIBLE);
            if (prefs.getInt("last_val2", 0) == TODAY) {
                delete_text.setText("Today's History Not Found!!!");
            } else if (prefs.getInt("last_val2", 0) == YESTERDAY) {
                delete_text.setText("Yesterday's History Not Found!!!");
            } else if (prefs.getInt("last_val2", 0) == TWODAYS) {
                delete_text.setText("Last Two Day's History Not Found!!!");
            } else if (prefs.getInt("last_val2", 0) == WEEK) {
                delete_text.setText("Last Week's History Not Found!!!");
            } else if (prefs.getInt("last_val2", 0) == CUSTOM) {
                delete_text.setText("Custom History Not Found!!!");
            }

        } else {
            delete_text.setVisibility(View.GONE);
        }

        // The display lists are rebuilt after each day, so the list stays current even in the
        // middle of a multi-day load.
        fillDisplayLists(contact_array_from_db);
        adapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the parallel display lists from the given records in reverse order, so the last
     * record in the list shows first. Index i in recordNames, recordDates, recordTimes and
     * recordIds always refers to the same record.
     */
    public void fillDisplayLists(List<TrackerPojo> contact_array) {

        recordNames.clear();
        recordDates.clear();
        recordTimes.clear();
        recordIds.clear();
        // Walks backwards, so records A, B, C give rows C, B, A.
        for (int i = contact_array.size() - 1; i >= 0; i--) {
            recordNames.add(contact_array.get(i).getName());
            recordDates.add(contact_array.get(i).getDate());
            recordTimes.add(contact_array.get(i).getTime());
            recordIds.add(contact_array.get(i).getID());

        }

    }

    /**
     * Fills the period spinner; positions 0 to 5 line up with TODAY through ALL.
     */
    public void addItemsOnSpinner2() {

        timeSpinner = findViewById(R.id.timespinner2);
        List<String> list = new ArrayList<String>();

        list.add("Today");
        list.add("Yesterday");
        list.add("Last Two Days");
        list.add("LastWeek");
        list.add("Custom");
        list.add("All");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(DisplayHistory.this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        timeSpinner.setAdapter(dataAdapter);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("selected");
                // The position is saved before loading because loadHistoryForDate and the delete
                // flow read "last_val2".
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt("last_val2", position);
                edit.apply();

                loadHistoryForOption(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("nothing got selected");

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow takes the same ad-and-finish path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the layout, installs the toolbar as the action bar, and turns on the home, title
     * and up displays.
     */
    private void setToolbar() {

        setContentView(R.layout.displayhistory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);


    }

    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Does nothing while a connection exists. "OK" opens the system settings screen.
     */
    public void networkDialog(final Context con, int title, int message) {
        if (!AppUtils.isInternetConnected(con)) {

            final Dialog dialog = new Dialog(con);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.final_dialog_for_all);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.image_view_background);


            final TextView dataText = dialog.findViewById(R.id.txtdataids);
            TextView titleText = dialog.findViewById(R.id.txttitleids);
            titleText.setText(title);
            dataText.setText(message);

            TextView yesTextView = dialog.findViewById(R.id.txtbtnids);
            yesTextView.setText("OK");
            yesTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            TextView noTextView = dialog.findViewById(R.id.txtbtncancelids);
            noTextView.setText("Retry");
            noTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry checks again, showing a new dialog only if still offline, and closes
                    // the current one.
                    networkDialog(con, R.string.internet_title, R.string.internet_message);
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }
}
