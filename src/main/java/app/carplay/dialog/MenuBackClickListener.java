package app.carplay.dialog;

import android.view.View;

import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment;

public class MenuBackClickListener implements View.OnClickListener {

    public final CarplayMenuFragment fragment;

    public MenuBackClickListener(CarplayMenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the click to the back press of the fragment's activity, so this button behaves like
     * system back.
     */
    @Override public void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
