/*
 * Filters MainActivity's document list by a search box and records queries in a search history.
 * onTextChanged shows or hides the clear icon. When groupList has items, afterTextChanged keeps
 * each item whose name contains the query ignoring case and logs a "home_search" analytics event
 * with the time zone ID. It then replaces the adapter's items with the matches. For each match,
 * the query is appended to the comma-separated "searchHistoryKeys" preference unless the stored
 * history already lists it.
 */
package app.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import app.editor.GroupAdapter;
import analytics.AnalyticsProvider;
import model.PageItem2;
import prefs.AppPreferences;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainSearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public MainSearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        ImageView clearIcon;
        // The clear icon follows the text: hidden (INVISIBLE) when the box is empty, shown
        // otherwise.
        switch (charSequence.length() == 0 ? 0 : 1) {
            case 0:
                clearIcon = this.activity.clearTextIcon;
                Intrinsics.checkNotNull(clearIcon);

                clearIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                clearIcon = this.activity.clearTextIcon;
                Intrinsics.checkNotNull(clearIcon);

                clearIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        Intrinsics.checkNotNullExpressionValue(MainActivity.TAG, "TAG");
        Intrinsics.checkNotNullParameter("editable = " + editable, "message");
        // An empty groupList skips filtering, history, analytics and the adapter update, so the
        // shown list stays as it is.
        if (this.activity.groupList.size() > 0) {
            MainActivity mainActivity = this.activity;
            String str = editable.toString();
            Objects.requireNonNull(mainActivity);
            Intrinsics.checkNotNullParameter(str, "str");
            ArrayList<PageItem2> list = new ArrayList<>();
            Iterator<PageItem2> iterator = mainActivity.groupList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "groupList.iterator()");

            items:
            while (iterator.hasNext()) {
                String history = null;
                PageItem2 item = iterator.next();
                Intrinsics.checkNotNull(item);
                String name = item.name;
                Intrinsics.checkNotNull(name);
                // Both sides are lowercased, so matching ignores case: the query "Scan" matches a
                // document named "My scan 1". An empty query matches every name.
                String lowerName = name.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
                String lowerStr = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerStr, "this as java.lang.String).toLowerCase()");
                if (StringsKt.contains(lowerName, lowerStr, false)) {
                    list.add(item);
                    // Creates the AppPreferences singleton lazily with double-checked locking
                    // before reading it.
                    if (AppPreferences.instance == null) {
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }

                    AppPreferences preferences = AppPreferences.instance;
                    if (preferences != null) {
                        history = preferences.getString("searchHistoryKeys", "");
                    }

                    if (history != null) {
                        // An empty history skips the duplicate check and falls through to the
                        // append, so the stored value becomes a comma plus the query, e.g.
                        // ",scan".
                        boolean hasHistory = history.length() > 0;

                        if (hasHistory) {
                            // Skip saving the query when it is already in the search history.
                            for (String key : (List<String>) StringsKt.split(history, new String[]{","}, false, 0)) {
                                // A duplicate query jumps to the next item through the items
                                // label. This skips the history write for this item only, and the
                                // item stays in the result list because it was added above.
                                if (Intrinsics.areEqual(str, key)) continue items;
                            }
                        }
                    }

                    if (AppPreferences.instance == null) {
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }

                    AppPreferences historyPreferences = AppPreferences.instance;
                    if (historyPreferences != null) {
                        // Example: history "receipt" and query "scan" store "receipt,scan".
                        historyPreferences.getPreferences().putString("searchHistoryKeys", history + "," + str);
                    }
                }
            }

            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            // Each search logs the same fixed placeholder pair plus the device's time zone ID as
            // region, e.g. "Europe/Paris".
            bundle.putString("key-null", "value-null");
            bundle.putString("region", TimeZone.getDefault().getID());
            analytics.logEvent("home_search", bundle);
            GroupAdapter adapter = mainActivity.documentAdapter;
            Intrinsics.checkNotNull(adapter);

            // The adapter's list is replaced by the new matches and fully redrawn with
            // notifyDataSetChanged.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }
}
