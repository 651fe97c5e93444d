package lib.app.core.friends.view;

import app.mvp.base.ListApiCallback;

/**
 * Receives DialogueTranslation's pages of people to talk with.
 */
public interface DialogueTranslationView extends ListApiCallback {
}
