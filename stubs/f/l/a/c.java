/*
 * The obfuscated name of androidx's DialogFragment (outside code), on the real class: each short
 * name is the real callback or call it stands for. l0 is the dialog (set when it is created), h0
 * its theme, K set by a subclass's I2 (onResume).
 */
package f.l.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class c extends DialogFragment {
    public Dialog l0;
    public int h0;
    public boolean K;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        h0 = getTheme();
        l0 = l3(savedInstanceState);
        return l0;
    }

    /** onCreateDialog. */
    public Dialog l3(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v2(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        M2(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void M2(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        m2(savedInstanceState);
    }

    /** onActivityCreated. */
    public void m2(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        p2(context);
    }

    /** onAttach. */
    public void p2(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        I2();
    }

    /** onResume (after the real one has run). */
    public void I2() {
        K = true;
    }

    /** show. */
    public void n3(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss, or dismissAllowingStateLoss. */
    public void k3(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** requireContext. */
    public Context W2() {
        return requireContext();
    }

    /** getContext. */
    public Context Q1() {
        return getContext();
    }
}
