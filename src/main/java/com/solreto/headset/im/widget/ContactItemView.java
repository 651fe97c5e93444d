/*
 * Inflates a contact row into itself, fills its image and name from the nickname (index 1) and
 * drawable (index 0) read from XML attributes, and keeps the unread badge so callers can set its
 * number and show or hide it.
 */
package com.solreto.headset.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.headset.R;

/**
 * 联系人单个Item.
 */
public class ContactItemView extends LinearLayout {

    /**
     * Assigned in initLayout; the show, hide and count methods expect it was found there and are
     * only valid after construction.
     */
    public TextView unreadView;//未读数

    public ContactItemView(Context context) {
        super(context);

        initLayout(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context, attrs);
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, unlike GONE, so the row does not shift when
     * the badge toggles.
     */
    public void hideUnread() {
        unreadView.setVisibility(View.INVISIBLE);
    }

    public final void initLayout(Context context, AttributeSet attrs) {
        //得到参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        // Indexes are positions in the ContactItemView styleable array; an absent nickname comes
        // back null, which the TextView shows as empty text.
        String nick = ta.getString(1);
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();//注意回收

        // Passing this as root attaches the inflated views as children, which is why the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(2131493142, this);

        ImageView headerimageView = findViewById(R.id.headimage);
        unreadView = findViewById(R.id.unread_msg_number);
        TextView nameTextview = findViewById(R.id.name_tv);

        // Without the drawable attribute the image keeps whatever the inflated layout defines.
        if (drawable != null) {
            headerimageView.setImageDrawable(drawable);
        }
        nameTextview.setText(nick);
    }

    public void showUnread() {
        unreadView.setVisibility(View.VISIBLE);
    }

    public void setUnreadCount(int unreadCount){
        unreadView.setText(String.valueOf(unreadCount));
    }
}
