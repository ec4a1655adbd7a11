// Stand-in for the Google Play services class: the real one needs the absent Play services app.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

// One geocoder address: its first line is both its text and its place id.
public class AutocompletePrediction {
    private final String text;
    private final String query;

    AutocompletePrediction(String text, String query) {
        this.text = text;
        this.query = query;
    }

    public String getPlaceId() {
        return text;
    }

    // Puts the style over the first part that matches the typed text, ignoring case.
    public CharSequence getFullText(CharacterStyle matchStyle) {
        SpannableString full = new SpannableString(text);
        int length = query.length();
        for (int i = 0; matchStyle != null && length > 0 && i + length <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, length)) {
                full.setSpan(matchStyle, i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        return full;
    }
}
