/*
 * Shows a scrolling list of ads that loads further pages as the user nears the end. Each page
 * comes from one of two sources. The plain listing is the deal of the day, one subcategory, or a
 * whole category. The filtered search uses a request returned by FilterAdsActivity. isFilterActive
 * decides which source the scroll listener asks, and it makes late plain-listing replies be
 * ignored. Both sources append into adsListCellDataArrayList, the list the adapter reads, so each
 * caller clears it before asking for page 1. onCreateView must run before onActivityCreated, which
 * reads the arguments, builds the adapter and loads page 1.
 */
package com.android.bigolx.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.bigolx.BigOlxApplication;
import com.android.bigolx.R;
import com.android.bigolx.api.ApiManager;
import com.android.bigolx.api.model.request.FilterAdRequest;
import com.android.bigolx.api.model.response.ads.AdsListCellData;
import com.android.bigolx.api.model.response.ads.AdsListResponse;
import com.android.bigolx.api.model.response.category.SubcategoryCellData;
import com.android.bigolx.ui.activities.FilterAdsActivity;
import com.android.bigolx.ui.activities.MainActivity;
import com.android.bigolx.ui.adapter.AdsRecyclerAdapter;
import com.android.bigolx.ui.adapter.EndlessRecyclerOnScrollListener;
import com.android.bigolx.ui.common.BaseFragment;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsFragment extends BaseFragment implements AdsRecyclerAdapter.OnItemClickListener {

    private static String LOG_TAG = AdsFragment.class.getSimpleName();


    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds only the items of the latest reply before they are appended; nothing reads it
     * afterwards.
     */
    private List<AdsListCellData> pageAds;
    /**
     * The same list object is given to the adapter, so adding to it and then calling
     * notifyDataSetChanged updates the screen. It is null until onActivityCreated creates it.
     */
    List<AdsListCellData> adsListCellDataArrayList;
    String subCategoryId = null;
    /**
     * Null selects the deal-of-the-day listing. A value with an empty id selects every ad of its
     * category, and any other value selects that one subcategory.
     */
    private SubcategoryCellData subcategoryCellData;
    /**
     * True from the moment a filter result arrives until LoadMorePage runs again, for example
     * through OnReloadData.
     */
    private boolean isFilterActive;
    /**
     * The last filter chosen; each further page reuses this object with only its page changed.
     */
    private FilterAdRequest mCurrentFilterAdRequest;


    public AdsFragment() {

    }

    /**
     * The cell data is stored as a Serializable under "key_subcategory_data" and read back in
     * onActivityCreated.
     */
    public static AdsFragment newInstance(SubcategoryCellData cellData) {
        AdsFragment fragment = new AdsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_subcategory_data", cellData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments subcategoryCellData stays null, so the fragment lists the deal of the day.
     */
    public static AdsFragment newInstance() {
        return new AdsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.ads_activity, container, false);
        ButterKnife.inject(rootView);


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The footer is shown as a loading row and stays until the reply or failure hides it. The
        // page number comes from the listener and goes to whichever source is active, so after a
        // filter the next page is a filtered one.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                ((AdsRecyclerAdapter) mAdapter).enableFooter(true);
                if (!isFilterActive) {
                    LoadMorePage(current_page);
                } else {
                    callFilteredAdRequest(mCurrentFilterAdRequest, current_page);
                }
            }
        });
        // Needed for onCreateOptionsMenu to add the filter item.
        setHasOptionsMenu(true);
        return rootView;
    }


    /**
     * Leaves filter mode first, so later scroll loads also use the plain listing. The city always
     * comes from BigOlxApplication.cityName, and the page is sent as text, for example 2 as "2".
     */
    private void LoadMorePage(int current_page) {
        isFilterActive = false;
        Call<AdsListResponse> adsCall;
        if (subcategoryCellData != null) {
            // An empty id means the whole category, so the request uses the category id instead.
            if (TextUtils.isEmpty(subcategoryCellData.getId())) {
                adsCall = ApiManager.getInstance().getBigOlxServices().
                        getAllSubcategoryAds(subcategoryCellData.getCatId(), BigOlxApplication.cityName, String.valueOf(current_page));
            } else {
                adsCall = ApiManager.getInstance().getBigOlxServices().
                        getAdsForSubCategoryId(subcategoryCellData.getId(), BigOlxApplication.cityName, String.valueOf(current_page));
            }

        } else {
            adsCall = ApiManager.getInstance().getBigOlxServices().
                    getDealOfTheDay(BigOlxApplication.cityName, String.valueOf(current_page));
        }

        // The call is asynchronous; by the time the callback runs, the user may have applied a
        // filter.
        adsCall.enqueue(new Callback<AdsListResponse>() {
            @Override
            public void onResponse(Call<AdsListResponse> call, Response<AdsListResponse> response) {
                // A page asked for before a filter was applied doesn't join the filtered list.
                if (isFilterActive) {
                    return;
                }
                ((AdsRecyclerAdapter) mAdapter).enableFooter(false);
                pageAds = response.body() != null ? response.body().getResponsedata() : null;
                // Results are appended, never replaced, so every page-1 request must clear the
                // list first. Otherwise old entries stay in front of the new ones. An error reply,
                // or one without data, adds nothing.
                if (pageAds != null) {
                    adsListCellDataArrayList.addAll(pageAds);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AdsListResponse> call, Throwable t) {
                ((AdsRecyclerAdapter) mAdapter).enableFooter(false);
            }
        });
    }

    /**
     * Clears the shown ads and reloads from page 1 of the plain listing, which also leaves filter
     * mode.
     */
    @Override
    public void OnReloadData() {
        super.OnReloadData();
        adsListCellDataArrayList.clear();
        LoadMorePage(1);
    }

    /**
     * The chosen filter comes back through onActivityResult.
     */
    public void OnFilterClick() {

        Intent intent = new Intent(getActivity(), FilterAdsActivity.class);
        startActivityForResult(intent, RequestCode.SELECT_FILTER_REQUEST_CODE);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position indexes the shared list, which is in the same order the adapter shows.
        AdsListCellData ad = adsListCellDataArrayList.get(position);
        ((MainActivity) getActivity()).replaceFragment(AdsDetailViewFragment.newInstance(ad.getAdddynamicid()), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one OnFilterClick uses. resultCode is not checked; only a
        // returned filter extra triggers the new search.
        if (data != null && requestCode == RequestCode.SELECT_FILTER_REQUEST_CODE && data.hasExtra("key_filter_data")) {
            // Set before the request so a plain-listing reply still in flight is ignored when it
            // lands.
            isFilterActive = true;
            mCurrentFilterAdRequest = (FilterAdRequest) data.getSerializableExtra("key_filter_data");
            // Cleared because filtered pages are appended rather than replacing the list.
            adsListCellDataArrayList.clear();
            callFilteredAdRequest(mCurrentFilterAdRequest, 1);
        }
    }

    private void callFilteredAdRequest(FilterAdRequest filterAdRequest, int pageNo) {
        // Writes the page into the request object itself, so mCurrentFilterAdRequest always
        // carries the last page asked for, for example "3" after the third load.
        filterAdRequest.page = String.valueOf(pageNo);
        Call<AdsListResponse> callFilteredAds = ApiManager.getInstance().getBigOlxServices().
                getFilteredAdsList(filterAdRequest);

        callFilteredAds.enqueue(new Callback<AdsListResponse>() {
            @Override
            public void onResponse(Call<AdsListResponse> call, Response<AdsListResponse> response) {
                ((AdsRecyclerAdapter) mAdapter).enableFooter(false);
                // A page counts only when the body exists, reports success and has data; otherwise
                // nothing is appended.
                if (response.body() != null && response.body().isSuccess() && response.body().getResponsedata() != null) {
                    pageAds = response.body().getResponsedata();
                    adsListCellDataArrayList.addAll(pageAds);
                } else if (pageNo == 1) {
                    // An unsuccessful first page empties the list; a later one keeps the pages
                    // already shown.
                    Toast.makeText(getActivity(), "Search not found", Toast.LENGTH_LONG).show();
                    adsListCellDataArrayList.clear();
                }

                // Runs on every reply, so a cleared first page also refreshes the screen.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AdsListResponse> call, Throwable t) {
                ((AdsRecyclerAdapter) mAdapter).enableFooter(false);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("key_subcategory_id")) {
            subCategoryId = getArguments().getString("key_subcategory_id");
        }

        if (getArguments() != null && getArguments().containsKey("key_subcategory_data")) {
            subcategoryCellData = (SubcategoryCellData) getArguments().getSerializable("key_subcategory_data");
        }
        // A new list is made each time, so the adapter built next starts empty and is tied to this
        // list.
        adsListCellDataArrayList = new ArrayList<>();
        mAdapter = new AdsRecyclerAdapter(adsListCellDataArrayList, getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        adsListCellDataArrayList.clear();
        // The first load always uses the plain listing, whatever filter was set before.
        LoadMorePage(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_item, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = false;
        // Only action_filter is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_filter:
                OnFilterClick();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
