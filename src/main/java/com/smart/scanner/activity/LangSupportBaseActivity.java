package com.smart.scanner.activity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import app.locale.LocaleContextWrapper;

/**
 * AppCompatActivity that opens every screen in the language chosen on the language screen
 * ("selected_language" in "MyLangPref"). With no saved language the context is left as it is.
 */
public abstract class LangSupportBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("MyLangPref", Context.MODE_PRIVATE);
        String language = preferences.getString("selected_language", "");
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, language == null ? "" : language));
    }
}
