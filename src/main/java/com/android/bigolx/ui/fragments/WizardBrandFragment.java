/*
 * Shows the brands for one category and subcategory pair and returns the user's choice to the host
 * activity. The ids come from the arguments, and the brand list is requested as soon as the
 * activity is created, with a progress indicator shown until a reply. An empty list, an error
 * reply or a failed call ends the screen at once, reporting the names already held in
 * CategorySelectionWizardActivity's static fields. Picking a brand writes its subcategory and
 * brand ids into those static fields before finishing with its three names. The options menu adds
 * a search item tied to the host activity's searchable settings.
 */
package com.android.bigolx.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.bigolx.R;
import com.android.bigolx.api.ApiManager;
import com.android.bigolx.api.model.response.brand.BrandModelCellData;
import com.android.bigolx.api.model.response.brand.BrandModelResponse;
import com.android.bigolx.ui.activities.CategorySelectionWizardActivity;
import com.android.bigolx.ui.adapter.BrandRecyclerAdapter;
import com.android.bigolx.ui.adapter.CategoryRecyclerAdapter;
import com.android.bigolx.ui.adapter.SubCategoryRecyclerAdapter;
import com.android.bigolx.ui.common.BaseFragment;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WizardBrandFragment extends BaseFragment implements CategoryRecyclerAdapter.OnItemClickListener, SubCategoryRecyclerAdapter.OnItemClickListener, BrandRecyclerAdapter.OnItemClickListener {

    private static String LOG_TAG = WizardBrandFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Read from the arguments in onActivityCreated; it stays null if the subcategory key is
     * missing.
     */
    private String mCategoryId;
    private String mSubCategoryId;
    /**
     * The list behind the adapter; onItemClick indexes it with the adapter's position.
     */
    private List<BrandModelCellData> brandList;

    public WizardBrandFragment() {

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

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Both ids go into the arguments under fixed keys read back in onActivityCreated.
     */
    public static WizardBrandFragment newInstance(String subCategoryId, String catId) {
        WizardBrandFragment fragment = new WizardBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_subcategory_id", subCategoryId);
        bundle.putString("key_category_id", catId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category id is read only when the subcategory key exists; getArguments() must be
        // non-null, so the fragment has to be built with newInstance.
        if (getArguments().containsKey("key_subcategory_id")) {
            mSubCategoryId = getArguments().getString("key_subcategory_id");
            mCategoryId = getArguments().getString("key_category_id");
        }

        Call<BrandModelResponse> brandCall = ApiManager.getInstance().getBigOlxServices().
                getBrandList(mCategoryId, mSubCategoryId);
        // Every path through both callbacks calls hideProgress, so the indicator never stays up
        // after a reply.
        showProgress("Loading...");
        brandCall.enqueue(new Callback<BrandModelResponse>() {
            @Override
            public void onResponse(Call<BrandModelResponse> call, Response<BrandModelResponse> response) {
                // A null body counts the same as an empty list.
                brandList = response.body() != null ? response.body().getResponsedata() : null;
                if (brandList == null || brandList.isEmpty()){
                    // With no brands, or an error reply, the activity finishes using the names
                    // already held in CategorySelectionWizardActivity's static fields, as a failed
                    // load does.
                    hideProgress();
                    setResultAndFinishThis(CategorySelectionWizardActivity.sCategory, CategorySelectionWizardActivity.sSubCategory, CategorySelectionWizardActivity.sBrand);
                    return;
                }
                // The adapter is built only when at least one brand came back.
                mAdapter = new BrandRecyclerAdapter(brandList, getActivity(), WizardBrandFragment.this);
                mRecyclerView.setAdapter(mAdapter);
                hideProgress();

            }

            @Override
            public void onFailure(Call<BrandModelResponse> call, Throwable t) {
                hideProgress();
                // A failed call reports the same stored names as an empty reply.
                setResultAndFinishThis(CategorySelectionWizardActivity.sCategory, CategorySelectionWizardActivity.sSubCategory, CategorySelectionWizardActivity.sBrand);


            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_item, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The SearchView gets the searchable settings of the host activity's component, so a
        // submitted search is handled there.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        // The search item or its action view may be missing, so each step is checked before use.
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onItemClick(int position, View v) {
        BrandModelCellData selectedBrand = brandList.get(position);
        // The ids are written into the static fields before finishing, so they are set by the time
        // the host activity closes.
        CategorySelectionWizardActivity.sSubCategoryId = selectedBrand.getSubCategoryId();
        CategorySelectionWizardActivity.sBrandId = selectedBrand.getBrandId();
        setResultAndFinishThis(selectedBrand.getCategoryName(), selectedBrand.getSubCategoryName(), selectedBrand.getBrandName());


    }

    /**
     * Sends the three names as extras under fixed keys with result code 201, then finishes the
     * host activity. A reply that comes after the user has left the screen finishes nothing.
     */
    private void setResultAndFinishThis(String categoryName, String subCategoryName, String brandName){
        if (!isAdded()) {
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_name", categoryName);
        bundle.putString("key_subcategory_name", subCategoryName);
        bundle.putString("key_brand_name", brandName);
        data.putExtras(bundle);
        getActivity().setResult(RequestCode.SELECT_CATEGORY_REQUEST_CODE, data);
        getActivity().finish();
    }
}
