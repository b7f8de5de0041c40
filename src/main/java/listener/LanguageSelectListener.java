package listener;

import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.LanguageUtils;

import com.ixleto.roku.remote.ui.activity.SettingsActivity;

import app.strings.StringDecryptor;

import java.util.Locale;

/**
 * Applies the language picked in the Settings spinner. Positions map to the same locales
 * SettingsActivity preselects from; position 0 is the default, English. A pick that keeps the
 * current choice (the spinner also reports its first selection) changes nothing.
 */
public class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public LanguageSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Locale[] locales = {Locale.US, Locale.GERMAN,
                new Locale(StringDecryptor.decrypt(-18798765259975L), StringDecryptor.decrypt(-18811650161863L)),
                new Locale(StringDecryptor.decrypt(-18850304867527L), StringDecryptor.decrypt(-18867484736711L)),
                Locale.FRANCE,
                new Locale(StringDecryptor.decrypt(-18871779704007L), StringDecryptor.decrypt(-18884664605895L)),
                Locale.ITALY,
                new Locale(StringDecryptor.decrypt(-18974858919111L), StringDecryptor.decrypt(-18987743820999L)),
                new Locale(StringDecryptor.decrypt(-18888959573191L), StringDecryptor.decrypt(-18901844475079L)),
                new Locale(StringDecryptor.decrypt(-18833124998343L), StringDecryptor.decrypt(-18846009900231L)),
                new Locale(StringDecryptor.decrypt(-18906139442375L), StringDecryptor.decrypt(-18919024344263L)),
                new Locale(StringDecryptor.decrypt(-18923319311559L), StringDecryptor.decrypt(-18936204213447L)),
                Locale.JAPAN, Locale.KOREA, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
                new Locale(StringDecryptor.decrypt(-18940499180743L), StringDecryptor.decrypt(-18953384082631L)),
                new Locale(StringDecryptor.decrypt(-18815945129159L), StringDecryptor.decrypt(-18828830031047L)),
                new Locale(StringDecryptor.decrypt(-18957679049927L), StringDecryptor.decrypt(-18970563951815L))};
        Locale locale = locales[position];
        Locale current = LanguageUtils.getAppContextLanguage();
        // Compared as SettingsActivity preselects: by language, and for Chinese also by whether
        // the country is the traditional one.
        String traditional = Locale.TRADITIONAL_CHINESE.getCountry();
        if (current == null || !current.getLanguage().equals(locale.getLanguage())
                || current.getCountry().equals(traditional) != locale.getCountry().equals(traditional)) {
            LanguageUtils.applyLanguage(locale);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
