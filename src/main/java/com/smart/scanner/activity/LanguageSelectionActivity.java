/*
 * Lets the user pick the app language from a two-column grid and, on confirm, applies and stores
 * the choice, then restarts into MainActivity. onCreate loads the language list from
 * LanguageRegistry, builds the adapter with position 0 preselected and registers this activity as
 * its selection listener, so row taps come back through onItemSelected. onClick reads the
 * adapter's selectedPosition against the same languages list, so the list and the adapter must
 * stay in step. The choice is written to the "MyLangPref" preferences and sent as an analytics
 * event before the task is cleared and a notification service is started.
 */
package com.smart.scanner.activity;

import services.ServiceRestarter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.service.AppNotificationService;
import com.tiny.cam.pdf.scanner.R;

import analytics.AnalyticsProvider;

import app.listeners.ActivityInitRunnable;

import app.editor.LanguageAdapter;

import ads.AdManager;

import app.locale.LanguageItem;
import app.locale.LanguageRegistry;
import app.locale.LocaleContextWrapper;
import app.locale.SelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectionActivity extends AppCompatActivity implements SelectionListener, View.OnClickListener {
    public FrameLayout adContainer;
    public LanguageAdapter languageAdapter;
    /**
     * Starts empty so that onClick's isEmpty check holds before onCreate fills it; onCreate then
     * replaces it with an unmodifiable copy of the registry's values.
     */
    public List<? extends LanguageItem> languages = new ArrayList();
    public TextView backButton;
    public RecyclerView languageRecycler;
    public ImageView doneButton;

    @Override
    public final void onItemSelected(View view, int position) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.mainLayout) {
            LanguageAdapter languageAdapter = this.languageAdapter;
            if (languageAdapter != null) {
                languageAdapter.selectedPosition = position;
                LanguageAdapter languageAdapter2 = this.languageAdapter;
                if (languageAdapter2 != null) {
                    languageAdapter2.notifyDataSetChanged();
                } else {
                    // Intrinsics.throwUninitializedPropertyAccessException always throws, so the
                    // following throw null is never reached; the same pattern guards each field
                    // access in this class.
                    Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back only closes the screen. Confirm acts only when languages holds entries, so with an
        // empty registry it does nothing.
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.confirm && !this.languages.isEmpty()) {
            List<? extends LanguageItem> languageList = this.languages;
            LanguageAdapter languageAdapter = this.languageAdapter;
            if (languageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                throw null;
            }
            // The code comes from the row at selectedPosition, which stays 0 unless the user taps
            // another row, so confirming at once picks the first language.
            String code = languageList.get(languageAdapter.selectedPosition).code;
            Intrinsics.checkNotNullExpressionValue(code, "listOfLanguages[language…apter.selectedIndex].code");
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            LocaleContextWrapper.wrapContext(applicationContext, code);
            // Both keys go into one apply, which updates the in-memory preferences at once and
            // writes them to disk asynchronously.
            SharedPreferences.Editor edit = getSharedPreferences("MyLangPref", MODE_PRIVATE).edit();
            edit.putString("selected_language", code);
            edit.putBoolean("language_selected_first_time", true);
            edit.apply();
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("language", code);
            // The region is the default time zone ID, such as "Europe/Paris", not a country code.
            String region = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(region, "getDefault().id");
            bundle.putString("region", region);
            analytics.logEvent("language_select", bundle);
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
            // MainActivity becomes the only screen and Back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // finish() only schedules the teardown, so this second preference write and the
            // service start below still run.
            SharedPreferences.Editor edit2 = getSharedPreferences("MyLangPref", MODE_PRIVATE).edit();
            edit2.putBoolean("toolbar_status", false);
            edit2.apply();
            Context applicationContext2 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
            ServiceRestarter.start(applicationContext2, AppNotificationService.class);
            // The no-argument Handler binds to this thread's looper, so the runnable runs on the
            // main thread three seconds later, after this activity has been finished.
            new Handler().postDelayed(new ActivityInitRunnable(this, 0), 3000L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language_selection);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getIntent().getBooleanExtra("isFromMain", false);
        }
        View recView = findViewById(R.id.recLanguage);
        Intrinsics.checkNotNullExpressionValue(recView, "findViewById(R.id.recLanguage)");
        this.languageRecycler = (RecyclerView) recView;
        View confirmView = findViewById(R.id.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(R.id.confirm)");
        this.doneButton = (ImageView) confirmView;
        View backView = findViewById(R.id.back);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.back)");
        this.backButton = (TextView) backView;
        ImageView imageView = this.doneButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
            TextView textView = this.backButton;
            if (textView != null) {
                textView.setOnClickListener(this);
                View adView = findViewById(R.id.adView);
                Intrinsics.checkNotNullExpressionValue(adView, "findViewById(R.id.adView)");
                FrameLayout frameLayout = (FrameLayout) adView;
                this.adContainer = frameLayout;
                // The banner is placed into the adView frame as soon as the views are bound,
                // before the list is built.
                AdManager.INSTANCE.showBannerAd(frameLayout, this);
                // Copying the registry map's values sets the grid order to that map's iteration
                // order. Wrapping the copy as unmodifiable keeps the list that the adapter and
                // onClick both index from changing.
                List<? extends LanguageItem> unmodifiableList = Collections.unmodifiableList(new ArrayList(LanguageRegistry.LANGUAGES.values()));
                Intrinsics.checkNotNullExpressionValue(unmodifiableList, "unmodifiableList(ArrayList(sLanguages.values))");
                this.languages = unmodifiableList;
                RecyclerView recyclerView = this.languageRecycler;
                if (recyclerView != null) {
                    // With two columns, positions 0 and 1 share the first row, and 2 and 3 share
                    // the second.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    this.languageAdapter = new LanguageAdapter(this, this.languages);
                    RecyclerView recyclerView2 = this.languageRecycler;
                    if (recyclerView2 != null) {
                        recyclerView2.setAdapter(this.languageAdapter);
                        LanguageAdapter languageAdapter = this.languageAdapter;
                        if (languageAdapter != null) {
                            // Preselecting 0 makes confirm valid without any tap. Setting the
                            // listener to this routes row taps to onItemSelected.
                            languageAdapter.selectedPosition = 0;
                            languageAdapter.listener = this;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recLanguage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recLanguage");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgDone");
        throw null;
    }
}
