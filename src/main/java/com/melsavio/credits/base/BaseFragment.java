package com.melsavio.credits.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Page base: inflates getFragmentId(), binds the views of bindFragment(), and calls init() once the
 * view exists (after any subclass onCreateView has finished).
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getFragmentId();

    public abstract Object bindFragment();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentId(), container, false);
        // Binding here, before onViewCreated, means init sees the bound views.
        ButterKnife.bind(bindFragment(), view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs for every new view, so init repeats whenever the view is recreated.
        init();
    }
}
