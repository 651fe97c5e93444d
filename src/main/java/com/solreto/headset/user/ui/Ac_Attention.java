/*
 * Lists followed users in pages. initViews asks the presenter for the first page, the adapter's
 * load-more hook asks for the next one, and onListSuccess appends each result to users, the list
 * the adapter was given. An empty or missing page ends loading, so the first empty answer decides
 * when paging stops. initViews relies on the presenter that initData creates.
 */
package com.solreto.headset.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.R;
import com.solreto.headset.core.BaseActivitySingleList;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.im.ui.ChatActivity;
import com.solreto.headset.user.adapter.AttentionAdapter;
import com.solreto.headset.user.model.AttentionModel;
import com.solreto.headset.user.presenter.presenterImp.AttentionViewImp;

import app.ui.listener.OnPositionClickListener;
import app.upload.DialogParams;

import java.util.ArrayList;

/**
 * The users this user follows, a page at a time as the list scrolls. A tap on a user opens the
 * profile; the chat button opens a chat with them.
 */
public class Ac_Attention extends BaseActivitySingleList {

    public AttentionViewImp presenter;
    public AttentionAdapter adapter;
    public ArrayList<AttentionModel> users = new ArrayList<>();
    /**
     * The last page requested, starting at 1.
     */
    public int page = 1;

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.ac_attention;
    }

    @Override
    public void initData() {
        initToolbar(new DialogParams(getString(R.string.followed_users)));
        presenter = new AttentionViewImp(this);
        adapter = new AttentionAdapter(users, new OnPositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is passed on as a string: under "userId" for the chat and under "taId"
                // for the profile.
                String uid = users.get(position).getUserId() + "";
                if (view.getId() == R.id.chat) {
                    startActivity(new Intent(Ac_Attention.this, ChatActivity.class).putExtra("userId", uid));
                } else {
                    startActivity(new Intent(Ac_Attention.this, Ac_MineInformation.class).putExtra("taId", uid));
                }
            }
        });
        // Pre-increment: page is raised before the call, so the first load-more asks for page 2,
        // the next for 3.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getAttentionNoUserData(1, ++page));
        setupRecyclerView(adapter);
    }

    @Override
    public void initViews() {
        presenter.getAttentionNoUserData(1, page);
    }

    @Override
    public void onListSuccess(int requestCode, BaseListModel result) {
        // The base handling runs first; the load-more state is then settled here.
        super.onListSuccess(requestCode, result);
        ArrayList<AttentionModel> data = result.getData();
        if (data == null || data.isEmpty()) {
            // Marks the end so the adapter stops asking for more pages; the rows already shown
            // stay.
            adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        users.addAll(data);
        // Appending and notifying redraws the list. loadMoreComplete then lets the next scroll to
        // the end request another page.
        adapter.notifyDataSetChanged();
        adapter.getLoadMoreModule().loadMoreComplete();
    }
}
