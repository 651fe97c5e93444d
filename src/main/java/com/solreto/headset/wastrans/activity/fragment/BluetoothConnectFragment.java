/*
 * Holds the latest connection code in connectState and shows its text in tvState. The code can be
 * set before the view exists and is shown once onCreateView runs. Codes outside the text table are
 * ignored.
 */
package com.solreto.headset.wastrans.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solreto.headset.R;

/**
 * Page 0 of HomeActivity: the headset connection state while no headset is ready. The codes are
 * HomeActivity's: 1 Bluetooth off, 2 connect the headset, 3 connecting, 4 connected, 5
 * disconnected, 6 device check failed, 7 device check without network, 8 connection failed, 9
 * device bound elsewhere.
 */
public class BluetoothConnectFragment extends Fragment {
    /**
     * The index is the code minus one; code 3, for example, maps to index 2, bt_state_connecting.
     * The order must follow the code numbering.
     */
    private static final int[] STATE_TEXTS = {R.string.bt_state_open, R.string.bt_state_connect,
            R.string.bt_state_connecting, R.string.bt_state_connected, R.string.bt_state_disconnected,
            R.string.bt_state_check_failed, R.string.bt_state_check_network, R.string.bt_state_connect_failed,
            R.string.bt_state_check_bind};

    /**
     * Defaults to 1, so a page created before any setConnectState shows the Bluetooth-off text.
     */
    public int connectState = 1;
    public TextView tvState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_connect, container, false);
        // tvState stays null until the view is created, and showState checks for that.
        tvState = view.findViewById(R.id.tv_connect_state);
        showState();
        return view;
    }

    /** Shows the state now if the page exists, else when it is created. */
    public void setConnectState(int state) {
        // Codes outside 1 to 9, such as 0 or 10, are dropped and the previous state is kept.
        if (state < 1 || state > STATE_TEXTS.length) {
            return;
        }
        connectState = state;
        showState();
    }

    private void showState() {
        // Before the view exists, only connectState is stored. onCreateView shows it later.
        if (tvState != null) {
            tvState.setText(STATE_TEXTS[connectState - 1]);
        }
    }
}
