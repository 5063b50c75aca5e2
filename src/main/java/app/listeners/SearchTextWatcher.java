/*
 * Filters TabMainActivity's document list as the user types into its search box. onTextChanged
 * toggles the clear icon. When groupList has items, afterTextChanged collects each item whose name
 * contains the query ignoring case, logs a "home_search" analytics event, and replaces the
 * adapter's items with the matches.
 */
package app.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.activity.TabMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

import app.editor.GroupAdapter;
import analytics.AnalyticsProvider;
import model.PageItem2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {

    public final TabMainActivity activity;

    public SearchTextWatcher(TabMainActivity activity) {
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
        // The clear icon follows the text: an empty box (case 0) hides it, a box holding text
        // (case 1) shows it.
        switch (charSequence.length() == 0 ? 0 : 1) {
            case 0:
                clearIcon = activity.clearTextIcon;
                Intrinsics.checkNotNull(clearIcon);

                clearIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                clearIcon = activity.clearTextIcon;
                Intrinsics.checkNotNull(clearIcon);

                clearIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // With an empty groupList nothing is filtered or logged, and the adapter keeps its current
        // items.
        if (activity.groupList.size() > 0) {
            TabMainActivity tabActivity = activity;
            String str = editable.toString();
            Objects.requireNonNull(tabActivity);
            Intrinsics.checkNotNullParameter(str, "str");
            // A fresh list is built each time, so the adapter never sees items from an earlier
            // query.
            ArrayList<PageItem2> list = new ArrayList<>();
            Iterator<PageItem2> iterator = tabActivity.groupList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "groupList.iterator()");
            while (iterator.hasNext()) {
                PageItem2 item = iterator.next();
                Intrinsics.checkNotNull(item);
                String name = item.name;
                // Every item and its name must be non-null, and a null one throws and stops the
                // filtering.
                Intrinsics.checkNotNull(name);
                // Case is folded on both sides with the default locale, so the query "INV" matches
                // "Invoice 3". An empty query keeps every item.
                String lowerName = name.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
                String lowerStr = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerStr, "this as java.lang.String).toLowerCase()");
                if (lowerName.contains(lowerStr)) {
                    list.add(item);
                }
            }
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("key-null", "value-null");
            // The region field is the device's time zone ID, e.g. "Asia/Tokyo", and the first pair
            // is a fixed placeholder.
            bundle.putString("region", TimeZone.getDefault().getID());
            analytics.logEvent("home_search", bundle);
            GroupAdapter adapter = tabActivity.documentAdapter;
            Intrinsics.checkNotNull(adapter);

            // The adapter's items are replaced by reference and redrawn in full with
            // notifyDataSetChanged.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }
}
