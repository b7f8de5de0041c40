/*
 * Builds a settings screen whose rows share the app, open the more-apps screen, send feedback by
 * email and open the rating dialog, all routed through one onClick switch on view id. onCreate
 * looks up the views, sets the switch and language spinner from stored settings before attaching
 * their listeners, and selects the spinner row that matches the app's current language. onResume
 * then shows or hides the promo and purchase rows from the purchase state and a stored flag, so it
 * relies on onCreate having filled the view fields. The toolbar style for AdActivity comes from
 * the findAdConfig override.
 */
package com.ixleto.roku.remote.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.LanguageUtils;

import app.ads.AdActivity;
import app.strings.StringDecryptor;
import app.util.ToastUtil;

import settings.AppSettings;

import com.ixleto.remote.roku.R;
import com.aldenex.db.MyDB;

import text.MessageFormatter;

import listener.LanguageSelectListener;
import listener.SettingsSwitchListener;

import java.util.Locale;

import adconfig.ToolbarStyle;
import adconfig.ToolbarStyleFactory;

/**
 * The activity is itself the click listener for the four rows registered in onCreate, so every row
 * click ends up in the single onClick switch below.
 */
public class SettingsActivity extends AdActivity implements View.OnClickListener {


    /**
     * Spinner row chosen when the app language is null or matches none of the languages checked in
     * onCreate.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * These view fields stay null until onCreate finds them; onClick and onResume depend on that
     * having happened first.
     */
    public Spinner languageSpinner;
    public LinearLayout moreAppsView;
    public View promoView;
    public ViewGroup shareView;
    public ViewGroup feedbackView;
    public ViewGroup purchaseView;
    public SwitchCompat toggleSwitch;

    // Called when the activity is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        setTitle(R.string.fy);
        getSupportActionBar().setHomeButtonEnabled(true);
        showInterstitialAd();
        toggleSwitch = findViewById(R.id.no);
        moreAppsView = findViewById(R.id.j3);
        languageSpinner = findViewById(R.id.n3);
        shareView = findViewById(R.id.mi);
        feedbackView = findViewById(R.id.fe);
        purchaseView = findViewById(R.id.l5);
        promoView = findViewById(R.id.l6);
        // The saved state is applied before SettingsSwitchListener is attached below, so this
        // setChecked does not go through that listener.
        toggleSwitch.setChecked(AppSettings.isToggleEnabled());
        shareView.setOnClickListener(this);
        moreAppsView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        purchaseView.setOnClickListener(this);

        toggleSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));
        // LanguageSelectListener is removed while the row for the current language is worked out
        // and set, and attached again only after setSelection.
        languageSpinner.setOnItemSelectedListener(null);
        Locale current = LanguageUtils.getAppContextLanguage();
        // Each locale is named after the spinner position it selects
        Locale option2Locale = new Locale(StringDecryptor.decrypt(-18798765259975L), StringDecryptor.decrypt(-18811650161863L));
        Locale option17Locale = new Locale(StringDecryptor.decrypt(-18815945129159L), StringDecryptor.decrypt(-18828830031047L));
        Locale option9Locale = new Locale(StringDecryptor.decrypt(-18833124998343L), StringDecryptor.decrypt(-18846009900231L));
        Locale option3Locale = new Locale(StringDecryptor.decrypt(-18850304867527L), StringDecryptor.decrypt(-18867484736711L));
        Locale option5Locale = new Locale(StringDecryptor.decrypt(-18871779704007L), StringDecryptor.decrypt(-18884664605895L));
        Locale option8Locale = new Locale(StringDecryptor.decrypt(-18888959573191L), StringDecryptor.decrypt(-18901844475079L));
        Locale option10Locale = new Locale(StringDecryptor.decrypt(-18906139442375L), StringDecryptor.decrypt(-18919024344263L));
        Locale option11Locale = new Locale(StringDecryptor.decrypt(-18923319311559L), StringDecryptor.decrypt(-18936204213447L));
        Locale option16Locale = new Locale(StringDecryptor.decrypt(-18940499180743L), StringDecryptor.decrypt(-18953384082631L));
        Locale option18Locale = new Locale(StringDecryptor.decrypt(-18957679049927L), StringDecryptor.decrypt(-18970563951815L));
        Locale option7Locale = new Locale(StringDecryptor.decrypt(-18974858919111L), StringDecryptor.decrypt(-18987743820999L));
        // Only the language part of each locale is compared and the first match wins, so de_AT
        // gives row 1; a null or unmatched language keeps row 0.
        int position = DEFAULT_INDEX;

        if (current != null) {
            if (current.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                position = 1;
            } else if (current.getLanguage().equals(option2Locale.getLanguage())) {
                position = 2;
            } else if (current.getLanguage().equals(option3Locale.getLanguage())) {
                position = 3;
            } else if (current.getLanguage().equals(Locale.FRANCE.getLanguage())) {
                position = 4;
            } else if (current.getLanguage().equals(option5Locale.getLanguage())) {
                position = 5;
            } else if (current.getLanguage().equals(Locale.ITALY.getLanguage())) {
                position = 6;
            } else if (current.getLanguage().equals(option7Locale.getLanguage())) {
                position = 7;
            } else if (current.getLanguage().equals(option8Locale.getLanguage())) {
                position = 8;
            } else if (current.getLanguage().equals(option9Locale.getLanguage())) {
                position = 9;
            } else if (current.getLanguage().equals(option10Locale.getLanguage())) {
                position = 10;
            } else if (current.getLanguage().equals(option11Locale.getLanguage())) {
                position = 11;
            } else if (current.getLanguage().equals(Locale.JAPAN.getLanguage())) {
                position = 12;
            } else if (current.getLanguage().equals(Locale.KOREA.getLanguage())) {
                position = 13;
            } else if (current.getLanguage().equals(Locale.CHINA.getLanguage())) {
                // Chinese is split by country: a country equal to that of
                // Locale.TRADITIONAL_CHINESE (TW) gives row 15, any other, such as CN, gives row
                // 14.
                if (current.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                    position = 15;
                } else {
                    position = 14;
                }
            } else if (current.getLanguage().equals(option16Locale.getLanguage())) {
                position = 16;
            } else if (current.getLanguage().equals(option17Locale.getLanguage())) {
                position = 17;
            } else if (current.getLanguage().equals(option18Locale.getLanguage())) {
                position = 18;
            }
        }

        languageSpinner.setSelection(position);
        languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));
    }


    // Handle listener for clicks on view
    @Override
    public void onClick(View view) {
        // Ids not listed here, such as promoView, fall through and nothing happens.
        switch (view.getId()) {
            case R.id.mi:
                String shareSubjectTitle = getString(R.string.af);
                // The share text is the R.string.g2 template filled with a StringDecryptor value
                // joined directly to this package name.
                final String shareBody = getString(R.string.g2, StringDecryptor.decrypt(-19026398526663L) + getPackageName());
                try {
                    Intent sharingIntent = new Intent(StringDecryptor.decrypt(-39277169327303L));
                    sharingIntent.setType(StringDecryptor.decrypt(-39393133444295L));
                    sharingIntent.putExtra(StringDecryptor.decrypt(-39440378084551L), shareSubjectTitle);
                    sharingIntent.putExtra(StringDecryptor.decrypt(-39564932136135L), shareBody);
                    startActivity(sharingIntent);
                } catch (ActivityNotFoundException e) {
                    // With no app able to take the share, the error is only printed and the screen
                    // stays as it was.
                    e.printStackTrace();
                }
                break;

            case R.id.j3:
                startActivity(new Intent(context, MoreAppsActivity.class));
                break;

            case R.id.fe:
                // The address comes from the MyDB config; a null or empty address ends the click
                // here with no chooser and no message.
                String recipient = MyDB.getDbConfig().getFeedbackEmail();
                String bodyArgument = StringDecryptor.decrypt(-19228261989575L);
                if (TextUtils.isEmpty(recipient)) {
                    return;
                }
                String[] address = {recipient};
                String[] extraValues = {StringDecryptor.decrypt(-36640059407559L)};

                Intent feedbackIntent = new Intent(StringDecryptor.decrypt(-36644354374855L));
                String subject = StringDecryptor.decrypt(-36760318491847L) + getResources().getString(R.string.af);
                String body = MessageFormatter.format(StringDecryptor.decrypt(-36816153066695L), bodyArgument);
                // setData and setType each clear the other, so both are set in one call.
                feedbackIntent.setDataAndType(Uri.parse(StringDecryptor.decrypt(-36893462478023L)), StringDecryptor.decrypt(-36927822216391L));
                feedbackIntent.putExtra(StringDecryptor.decrypt(-36975066856647L), address);
                feedbackIntent.putExtra(StringDecryptor.decrypt(-37091030973639L), extraValues);
                feedbackIntent.putExtra(StringDecryptor.decrypt(-37194110188743L), subject);
                feedbackIntent.putExtra(StringDecryptor.decrypt(-37318664240327L), body);
                try {
                    // The chooser lets the user pick the mail app; if none can be started, a
                    // warning toast is shown instead of the exception escaping.
                    startActivity(Intent.createChooser(feedbackIntent, StringDecryptor.decrypt(-37430333390023L)));
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.showWarningToast(this, StringDecryptor.decrypt(-37503347834055L));
                }
                break;
            case R.id.l5:
                showRatingDialog(true);
                break;
        }
    }

    // Handle options item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button enabled in onCreate acts as back; every other item is passed
        // to the parent class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public ToolbarStyle findAdConfig() {
        // The toolbar style is built from a fixed StringDecryptor key rather than from any state
        // of this activity.
        return ToolbarStyleFactory.create(StringDecryptor.decrypt(-18992038788295L));
    }

    @Override
    public void onResume() {
        super.onResume();
        // promoView shows only when the app is not purchased and the stored flag is true, a
        // missing flag reading as false; this is worked out again on every resume.
        if (!AppSettings.isPurchased()) {
            if (AppSettings.getPreferences().prefs.getBoolean(StringDecryptor.decrypt(-4208761355463L), false)) {
                promoView.setVisibility(View.VISIBLE);
            } else {
                promoView.setVisibility(View.GONE);
            }
        } else {
            promoView.setVisibility(View.GONE);
        }
        // purchaseView is only ever hidden here, never made visible, so it keeps the layout's
        // visibility until the app counts as purchased.
        if (AppSettings.isPurchased()) {
            purchaseView.setVisibility(View.GONE);
        }

    }
}
