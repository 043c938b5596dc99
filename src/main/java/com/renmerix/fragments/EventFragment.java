/*
 * Fragment that only inflates fragment_event into its container without attaching it; it holds no
 * state and starts no work.
 */
package com.renmerix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renmerix.R;

public class EventFragment extends Fragment {

    public EventFragment() {
// Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_event, container, false);
    }
}
