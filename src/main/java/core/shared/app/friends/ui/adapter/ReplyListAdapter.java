/*
 * Supplies one code-built TextView per comment with 4dp padding. getCount caps the number of rows
 * with selectedIndex; setSelectedIndex changes the cap and refreshes the list, and the default -1
 * shows every comment.
 */
package core.shared.app.friends.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreto.headset.Friends.model.ReplyModel;

import java.util.List;

/**
 * The comments of a post, one "name: text" row each. A null list shows nothing; with a selected
 * index of 0 or more, only that many rows are shown.
 */
public class ReplyListAdapter extends BaseAdapter {

    public Context context;
    public List<ReplyModel> replies;
    /**
     * Used only in getCount, as a maximum number of rows: 0 shows none, and a negative value lifts
     * the cap.
     */
    public int selectedIndex = -1;

    public ReplyListAdapter(Context context, List<ReplyModel> replies) {
        this.context = context;
        this.replies = replies;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = replies == null ? 0 : replies.size();
        // Example: 5 replies with selectedIndex 2 show 2 rows; 8 shows 5; -1 shows 5; 0 shows
        // none.
        return selectedIndex >= 0 ? Math.min(count, selectedIndex) : count;
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
        }
        ReplyModel reply = replies.get(position);
        // String concatenation turns a null username or remark into the text "null".
        row.setText(reply.getUsername() + ": " + reply.getRemark());
        return row;
    }
}
