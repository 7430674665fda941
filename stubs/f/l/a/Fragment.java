/*
 * androidx's Fragment (outside code) under the short names of its callbacks that the app's
 * fragments override and call, on the real class: each real callback runs the framework's own
 * first and then its short name (onCreateView answers what v2 gives). K is the flag that a
 * subclass's callback sets where the framework's was run.
 */
package f.l.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends androidx.fragment.app.Fragment {
    public boolean K;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        p2(context);
    }

    /** onAttach(Context). */
    public void p2(Context context) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        o2(activity);
    }

    /** onAttach(Activity). */
    public void o2(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s2(savedInstanceState);
    }

    /** onCreate. */
    public void s2(Bundle savedInstanceState) {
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
        super.onViewCreated(view, savedInstanceState);
        M2(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void M2(View view, Bundle savedInstanceState) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        m2(savedInstanceState);
    }

    /** onActivityCreated. */
    public void m2(Bundle savedInstanceState) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        N2(savedInstanceState);
    }

    /** onViewStateRestored. */
    public void N2(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        K2();
    }

    /** onStart. */
    public void K2() {
    }

    @Override
    public void onResume() {
        super.onResume();
        I2();
    }

    /** onResume. */
    public void I2() {
    }

    @Override
    public void onPause() {
        super.onPause();
        E2();
    }

    /** onPause. */
    public void E2() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        J2(outState);
    }

    /** onSaveInstanceState. */
    public void J2(Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();
        L2();
    }

    /** onStop. */
    public void L2() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        x2();
    }

    /** onDestroyView. */
    public void x2() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        w2();
    }

    /** onDestroy. */
    public void w2() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        y2();
    }

    /** onDetach. */
    public void y2() {
    }
}
