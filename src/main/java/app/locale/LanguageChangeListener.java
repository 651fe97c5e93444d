/*
 * Callback for locale switches made inside the app and for system-driven locale changes.
 */
package app.locale;

import java.util.Locale;

public interface LanguageChangeListener {

    /**
     * 语言发生变化的回调
     */
    void onLocaleChanged(Locale oldLocale, Locale newLocale);

    /**
     * 当系统更改本地化设置被调用
     */
    void onLocaleChanging(Locale oldLocale, Locale newLocale);

}
