/*
 * Declares nothing of its own; a country list screen receives every reply through
 * ListApiCallback's methods.
 */
package app.lib.common.feature.view;

import app.mvp.base.ListApiCallback;

public interface CountryListView2 extends ListApiCallback {
}
