/*
 * Lets the user pick a city from a fixed list in resources or from server search results. doSearch
 * with empty text shows the fixed list from R.array.static_cities; any other text asks the server.
 * Tapping a city sets a result on the host activity with the city name under "key_city_name", then
 * finishes that activity.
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
import com.android.bigolx.ui.activities.AreaSelectionWizardActivity;
import com.android.bigolx.ui.adapter.CategoryRecyclerAdapter;
import com.android.bigolx.ui.adapter.CityRecyclerAdapter;
import com.android.bigolx.ui.common.BaseFragment;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityFragmentWizard extends BaseFragment implements CategoryRecyclerAdapter.OnItemClickListener, CityRecyclerAdapter.OnItemClickListener {

    private static String LOG_TAG = CityFragmentWizard.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The list behind the current adapter; onItemClick indexes it with the adapter's position.
     */
    private List<CityCellData> cityList;


    public CityFragmentWizard() {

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

        setHasOptionsMenu(false);
        return rootView;
    }

    /**
     * Takes no arguments; the first list shown always comes from resources.
     */
    public static CityFragmentWizard newInstance() {
        return new CityFragmentWizard();
    }

    @Override
    public void onItemClick(int position, View v) {
        CityCellData city = cityList.get(position);
        // The intent is used only as result data holding the city name, under the
        // SELECT_CITY_REQUEST_CODE result code.
        Intent intent = new Intent(getActivity(), AreaSelectionWizardActivity.class);
        intent.putExtra("key_city_name", city.getCity_name());
        getActivity().setResult(RequestCode.SELECT_CITY_REQUEST_CODE, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Empty text fills the list from resources, so the screen shows cities without a server
        // call.
        doSearch("");
    }

    public void doSearch(String searchText) {


        if (TextUtils.isEmpty(searchText)) {
            String[] array = getResources().getStringArray(R.array.static_cities);
            // The list is reused and cleared before refilling, so repeated empty searches don't
            // add the fixed cities twice.
            if (cityList != null) {
                cityList.clear();
            } else {
                cityList = new ArrayList<>();
            }

            // Each resource string becomes one cell with only its city name set; for a three-entry
            // array, cityList holds three cells.
            for (String city : array) {
                CityCellData cityCellData = new CityCellData();
                cityCellData.setCity_name(city);
                cityList.add(cityCellData);
            }

            mAdapter = new CityRecyclerAdapter(cityList, getActivity(), this,
                    false);
            mRecyclerView.setAdapter(mAdapter);

        } else {
            // Sends only the typed text; when replies come back out of order, the last one to
            // arrive decides the list.
            Call<CityResponse> cityCall = ApiManager.getInstance().getBigOlxServices().
                    getSearchCityList(searchText);
            cityCall.enqueue(new Callback<CityResponse>() {
                @Override
                public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                    // An error reply, or one without data, keeps the list shown before, as a
                    // failure does.
                    if (response.body() == null || response.body().getResponsedata() == null) {
                        return;
                    }
                    // cityList is swapped together with the adapter, so tapped positions match the
                    // new rows.
                    cityList = response.body().getResponsedata();
                    mAdapter = new CityRecyclerAdapter(response.body().getResponsedata(), getActivity(), CityFragmentWizard.this,
                            false);
                    mRecyclerView.setAdapter(mAdapter);
                }

                @Override
                public void onFailure(Call<CityResponse> call, Throwable t) {

                }
            });
        }


    }

}
