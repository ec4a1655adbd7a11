package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.calender_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A Spinner that reports a selection again to its OnItemSelectedListener when the item already
 * selected is picked again (a plain Spinner stays silent then). The listener is wrapped so that
 * a platform that already reported the pick is not told twice.
 */
public class AlikeSpinner extends Spinner {

    private boolean told;

    public AlikeSpinner(Context context) {
        super(context);
    }

    public AlikeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener l) {
        super.setOnItemSelectedListener(l == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                told = true;
                l.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                l.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        boolean same = before(position);
        super.setSelection(position);
        after(same, position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = before(position);
        super.setSelection(position, animate);
        after(same, position);
    }

    private boolean before(int position) {
        told = false;
        return position == getSelectedItemPosition();
    }

    private void after(boolean same, int position) {
        OnItemSelectedListener l = getOnItemSelectedListener();
        if (same && !told && l != null) {
            l.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
