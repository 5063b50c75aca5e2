/*
 * Reacts to MainActivity's home tabs: on selection it maps the tab position to a title, stores it
 * as the shared current tag in AppState, logs a home_tab_click event with the tag and time-zone
 * region, and reloads the group list.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.activity.MainActivity;

import java.util.TimeZone;

import analytics.AnalyticsProvider;
import kotlin.jvm.internal.Intrinsics;
import common.AppState;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
   public final MainActivity activity;

   public TabSelectListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabReselected(TabLayout.Tab p0) {
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      // Logged before the update, so this shows the tag of the previously selected tab.
      Log.e(MainActivity.TAG, ("onTabSelected: " + AppState.currentTag));
      MainActivity activity = this.activity;

      String[] tabListDefault = activity.tabTitles;
      // A null tabTitles throws UninitializedPropertyAccessException; tabs must not be selected
      // before the titles are set.
      if (tabListDefault == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tabListDefault");
         throw null;
      }

      // The position must be within tabTitles; position 2 with three titles picks the third, a
      // larger position throws.
      String currentTag = tabListDefault[tab.getPosition()];

      AppState.currentTag = currentTag;

      Intrinsics.checkNotNullExpressionValue(currentTag, "currentTag");
      // analytics log
      FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
      Bundle params = new Bundle();
      params.putString("type", currentTag);

      // The region is the default time-zone ID, such as America/New_York, not a country code.
      String region = TimeZone.getDefault().getID();
      Intrinsics.checkNotNullExpressionValue(region, "getDefault().id");
      params.putString("region", region);
      analytics.logEvent("home_tab_click", params);
      // Runs after AppState.currentTag is updated, so the reload starts with the new tab's tag in
      // place.
      activity.new LoadGroupsTask().execute(new String[0]);
   }

   @Override
   public void onTabUnselected(TabLayout.Tab p0) {
      Intrinsics.checkNotNullParameter(p0, "tab");
   }
}
