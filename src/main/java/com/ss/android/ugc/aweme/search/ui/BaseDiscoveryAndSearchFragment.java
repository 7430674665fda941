package com.ss.android.ugc.aweme.search.ui;

import app.image.fresco.loader.base.BaseFragment;

/**
 * The base of the pages that hold discovery and search.
 */
public abstract class BaseDiscoveryAndSearchFragment extends BaseFragment {
}
