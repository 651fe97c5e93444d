/*
 * A single abstract method, so implementations may be lambdas or method references.
 */
package app.module.core.common.listener;

import android.view.View;

/**
 * Reports a comment typed into a comment box: the send view, the kind or position the box was
 * opened for, and the text.
 */
public interface OnCommentSendListener {
    void onSend(View view, int type, String content);
}
