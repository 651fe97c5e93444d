/*
 * Child-row view holder for the language list: it resolves the row's single TextView once, at
 * construction, and exposes it as a public field for callers to fill.
 */
package com.solreto.headset.wastrans.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.solreto.headset.R;
import com.solreto.headset.weight.expandrecyclerview.viewholders.ChildViewHolder;

public class LangChildViewHolder extends ChildViewHolder {

  public TextView langText;


  public LangChildViewHolder(View itemView) {
    super(itemView);
    langText = (TextView) itemView.findViewById(R.id.playlist_item_artist_text_view);
  }
}
