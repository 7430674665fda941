/*
 * Shows a screen that names the current flavor, lists flavor choices in a RecyclerView and closes
 * on the back button. The view fields are filled by FlavorSettingActivity_ViewBinding, and
 * onCreate reads them right after setContentView, so they must be bound by then. Unless a patch
 * supplies it, the list is built from FlavorRegistry.FLAVOR_MAP in a fixed key order and handed to
 * FlavorChoiceAdapter.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import app.flavor2.FlavorItem;
import app.flavor2.FlavorRegistry;
import app.flavor.choice.FlavorChoiceAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FlavorSettingActivity extends AmeSSActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields below are assigned by FlavorSettingActivity_ViewBinding and set back to null by
     * its unbind, so they are usable only between those two calls.
     */
    @BindView(3607)
    public RecyclerView mFlavorRecyclerView;

    @BindView(3606)
    public TextView mFlavorName;

    @BindView(4171)
    public TextView mTitle;

    @BindView(4182)
    public ViewGroup mTitleLayout;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 21254).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_flavor_setting);
        // Each inner PatchProxy check guards one setup step, so a patch can replace the title-bar
        // color or the list setup separately while the rest still runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21253).isSupported) {
            this.mTitleLayout.setBackgroundColor(getResources().getColor(R.color.s2));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21255).isSupported) {
            this.mTitle.setText(getText(R.string.show_flavor_choice));
            // The label shows a fixed flavor name rather than one read from the registry.
            this.mFlavorName.setText("当前Flavor: " + "xiaoaiPlatProj");
            this.mFlavorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The registry's own patch hook is asked first, and when it is supported its result
            // becomes the whole list.
            FlavorRegistry registry = FlavorRegistry.instance;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], registry, FlavorRegistry.changeQuickRedirect, false, 16634);
            List flavors = new ArrayList<FlavorItem>();
            // The two build-type literals differ, so without a patch flavors stays empty and the
            // list shows no choices.
            if (proxy.isSupported) {
                flavors = (List) proxy.result;
            } else if (Intrinsics.areEqual("release", "debug")) {
                // The flavor list is only collected for debug builds
                ArrayList<FlavorItem> collected = new ArrayList<>();
                // Reading FLAVOR_MAP while it is null raises Kotlin's
                // UninitializedPropertyAccessException, so the registry must be filled before this
                // screen opens on that path.
                ConcurrentHashMap<String, List<FlavorItem>> flavorMap = FlavorRegistry.FLAVOR_MAP;
                if (flavorMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("FLAVOR_MAP");
                    throw null;
                }
                // Items are appended in key order xiaoai, then bux, then plat, and a missing key
                // or a null list adds nothing. Example: a map with xiaoai=[a] and plat=[b,c] gives
                // [a,b,c].
                if (((AbstractMap) flavorMap).keySet().contains("xiaoai")) {
                    ConcurrentHashMap<String, List<FlavorItem>> xiaoaiMap = FlavorRegistry.FLAVOR_MAP;
                    if (xiaoaiMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("FLAVOR_MAP");
                        throw null;
                    }
                    List<FlavorItem> xiaoaiItems = xiaoaiMap.get("xiaoai");
                    if (xiaoaiItems != null) {
                        collected.addAll(xiaoaiItems);
                    }
                }
                ConcurrentHashMap<String, List<FlavorItem>> platCheckMap = FlavorRegistry.FLAVOR_MAP;
                if (platCheckMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("FLAVOR_MAP");
                    throw null;
                }
                if (((AbstractMap) platCheckMap).keySet().contains("plat")) {
                    // This is a case-sensitive test of whether the literal "plat" contains "bux".
                    // Only when it passes are bux items added, ahead of the plat items.
                    if (StringsKt.contains("plat", "bux", false)) {
                        ConcurrentHashMap<String, List<FlavorItem>> buxMap = FlavorRegistry.FLAVOR_MAP;
                        if (buxMap == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("FLAVOR_MAP");
                            throw null;
                        }
                        List<FlavorItem> buxItems = buxMap.get("bux");
                        if (buxItems != null) {
                            collected.addAll(buxItems);
                        }
                    }
                    ConcurrentHashMap<String, List<FlavorItem>> platMap = FlavorRegistry.FLAVOR_MAP;
                    if (platMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("FLAVOR_MAP");
                        throw null;
                    }
                    List<FlavorItem> platItems = platMap.get("plat");
                    if (platItems != null) {
                        collected.addAll(platItems);
                    }
                }
                flavors = collected;
            }
            // The adapter receives this list object directly, whether it is empty or not.
            this.mFlavorRecyclerView.setAdapter(new FlavorChoiceAdapter(flavors));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pre-draw pass runs only when EnterTransitionCrashOptimizer holds a context. Any
        // Throwable it raises is swallowed, so a failure there does not escape onStop.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    @OnClick({3277})
    public void exit(View view) {
        // Bound to the back button through the generated binding; finish is skipped only when a
        // patch handles the click.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21256).isSupported) {
            finish();
        }
    }
}
