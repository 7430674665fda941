package com.ss.android.ugc.aweme.search.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.R;

import app.image.fresco.loader.base.BaseFragment;
import app.search.intermediate.ui.SearchHistoryVariantFragment;
import app.search.intermediate.ui.SearchIntermediateListener;
import app.search.intermediate.ui.SearchStateObserver;
import app.search.intermediate.ui.SearchTabFragment2;
import search.model.SearchParam;
import search.model.SearchViewModel;

/**
 * The menu's search page: the result tabs of the last search (SearchTabFragment2) under the
 * intermediate layer, which holds the history page with its guess words and hot spots. A search
 * opened on the page shows its results; a keyword handed from outside the app is searched at once,
 * else the page opens on the history.
 */
public class BaseDiscoveryAndSearchFragment extends BaseFragment {
    public static final String ARG_OUTSIDE_KEYWORD = "outside_search_key_word";
    public SearchViewModel viewModel;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_page, container, false);
    }

    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        super.afterViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        SearchIntermediateView intermediateView = view.findViewById(R.id.search_intermediate_view);
        intermediateView.setIntermediateViewModel(viewModel);
        intermediateView.setActionListener(new SearchIntermediateListener(this));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.search_intermediate_view, new SearchHistoryVariantFragment()).commitNow();
            // Posted, so that the history page is resumed when the state reaches it.
            view.post(() -> {
                String keyword = getArguments() == null ? null : getArguments().getString(ARG_OUTSIDE_KEYWORD);
                if (TextUtils.isEmpty(keyword)) {
                    viewModel.getIntermediateState().setValue(1);
                } else {
                    viewModel.openSearch(new SearchParam().setKeyword(keyword));
                }
            });
        }
        viewModel.getIntermediateState().observe(getViewLifecycleOwner(), new SearchStateObserver<>(intermediateView));
    }

    /** Shows the results of the search in a new result container (state 2). */
    public void openSearch(SearchParam param) {
        getChildFragmentManager().beginTransaction().replace(R.id.search_result_container, SearchTabFragment2.newInstance(param)).commitNow();
        viewModel.getIntermediateState().setValue(2);
    }
}
