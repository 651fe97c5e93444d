/*
 * Group-row view holder for the language list. The constructor resolves the arrow, header and
 * title views once. The expand and collapse overrides swap the arrow drawable, so it shows the up
 * arrow when the group is open and the down arrow when it is closed.
 */
package com.solreto.headset.wastrans.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreto.headset.R;
import com.solreto.headset.weight.expandrecyclerview.viewholders.GroupViewHolder;

public class LangParentViewHolder extends GroupViewHolder {

  public TextView titleText;
  public ImageView arrowIcon;
  public View headerView;

  public LangParentViewHolder(View itemView) {
    super(itemView);
    arrowIcon  = (ImageView) itemView.findViewById(R.id.list_item_lang_arrow);
    headerView = itemView.findViewById(R.id.list_item_lang_header);
    titleText  = (TextView) itemView.findViewById(R.id.list_item_lang_name);
  }


  @Override
  public void expand() {
    setArrowExpanded();
  }

  @Override
  public void collapse() {
    setArrowCollapsed();
  }

  /**
   * Final and public, so subclasses cannot change which drawable means which state, and callers
   * can set the arrow directly without going through expand or collapse.
   */
  public final void setArrowExpanded() {
    arrowIcon.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
  }

  public final void setArrowCollapsed() {
    arrowIcon.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
  }

}
