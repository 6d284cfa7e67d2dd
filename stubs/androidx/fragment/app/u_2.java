// Stand-in for androidx.fragment.app.Fragment under its obfuscated name: maps the framework callbacks
// to the obfuscated hooks the decompiled fragments override, and the obfuscated helpers to the real ones.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class u_2 extends Fragment {
    // Set by the inlined super.onDestroyView() of the subclasses.
    public boolean N;

    public u_2() {
        super();
    }

    public u_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    public View A(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        B();
    }

    public void B() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        I();
    }

    public void I() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        M(view);
    }

    public void M(View view) {
    }

    public final Context P() {
        return requireContext();
    }

    public final FragmentActivity k() {
        return getActivity();
    }

    public final Context m() {
        return getContext();
    }

    public LifecycleOwner q() {
        return getViewLifecycleOwner();
    }

    public final View Q() {
        return requireView();
    }
}
