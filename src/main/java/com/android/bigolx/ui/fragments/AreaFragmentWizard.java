/*
 * Lets the user pick an area within a city passed in as an argument. The list starts empty and
 * fills only from server search results through doSearch, which is public and takes the search
 * text. Tapping an area sets a result on the host activity with the area name and the city name,
 * then finishes that activity.
 */
package com.android.bigolx.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.bigolx.R;
import com.android.bigolx.api.ApiManager;
import com.android.bigolx.api.model.response.city.CityCellData;
import com.android.bigolx.api.model.response.city.CityResponse;
import com.android.bigolx.ui.adapter.CategoryRecyclerAdapter;
import com.android.bigolx.ui.adapter.CityRecyclerAdapter;
import com.android.bigolx.ui.common.BaseFragment;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaFragmentWizard extends BaseFragment implements CategoryRecyclerAdapter.OnItemClickListener, CityRecyclerAdapter.OnItemClickListener {

    private static String LOG_TAG = AreaFragmentWizard.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Always the list behind the current adapter, so a tapped position indexes the same rows the
     * user sees.
     */
    private List<CityCellData> cityList;
    /**
     * Starts as "" and holds the city from the arguments once onActivityCreated runs.
     */
    private String cityName = "";


    public AreaFragmentWizard() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.list_view, container, false);
        ButterKnife.inject(rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // This screen adds nothing to the options menu.
        setHasOptionsMenu(false);
        return rootView;
    }

    /**
     * The city is stored under "city_name" and read in onActivityCreated.
     */
    public static AreaFragmentWizard newInstance(String cityName) {
        AreaFragmentWizard fragment = new AreaFragmentWizard();
        Bundle bundle = new Bundle();
        bundle.putString("city_name", cityName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        CityCellData area = cityList.get(position);


        Intent intent = new Intent();
        intent.putExtra("key_area_name", area.getArea());
        intent.putExtra("key_city_name", cityName);
        // SELECT_AREA_REQUEST_CODE is passed as the result code, and the extras carry
        // "key_area_name" and "key_city_name".
        getActivity().setResult(RequestCode.SELECT_AREA_REQUEST_CODE, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built with newInstance.
        if (getArguments().containsKey("city_name")) {
            cityName = getArguments().getString("city_name");
        }
        // The first call uses empty text, which shows an empty list without a server call.
        doSearch("");
    }

    /**
     * Empty search text shows an empty list. Any other text asks the server for matching areas in
     * cityName.
     */
    public void doSearch(String searchText) {

        if (TextUtils.isEmpty(searchText)) {
            // The existing list object is reused and emptied, so the old adapter's rows and
            // cityList stay the same object.
            if (cityList != null) {
                cityList.clear();
            } else {
                cityList = new ArrayList<>();
            }

            mAdapter = new CityRecyclerAdapter(cityList, getActivity(), this,
                    true);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            // Each search sends its own request; when replies come back out of order, the last one
            // to arrive decides the list.
            Call<CityResponse> areaCall = ApiManager.getInstance().getBigOlxServices().
                    getSearchAreaList(cityName, searchText);
            areaCall.enqueue(new Callback<CityResponse>() {
                @Override
                public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                    // An error reply, or one without data, keeps the list shown before, as a
                    // failure does.
                    if (response.body() == null || response.body().getResponsedata() == null) {
                        return;
                    }
                    // cityList is replaced together with the adapter, so onItemClick indexes the
                    // new rows.
                    cityList = response.body().getResponsedata();
                    mAdapter = new CityRecyclerAdapter(response.body().getResponsedata(), getActivity(), AreaFragmentWizard.this,
                            true);
                    mRecyclerView.setAdapter(mAdapter);
                }

                @Override
                public void onFailure(Call<CityResponse> call, Throwable t) {

                }
            });
        }


    }

}
