package com.android.bigolx.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.bigolx.R;
import com.android.bigolx.api.ApiManager;
import com.android.bigolx.api.model.response.category.CategoryCellData;
import com.android.bigolx.api.model.response.category.CategoryListResponse;
import com.android.bigolx.api.model.response.category.SubCategoryListResponse;
import com.android.bigolx.api.model.response.category.SubcategoryCellData;
import com.android.bigolx.ui.adapter.CategoryRecyclerAdapter;
import com.android.bigolx.ui.adapter.SubCategoryRecyclerAdapter;
import com.android.bigolx.ui.fragments.WizardBrandFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Category, then subcategory (first the whole category, with an empty id), then brand
 * (WizardBrandFragment, which finishes with result 201). Each choice is kept in the static fields
 * before the next step; the ids stay there for the caller.
 */
public class CategorySelectionWizardActivity extends AppCompatActivity implements CategoryRecyclerAdapter.OnItemClickListener, SubCategoryRecyclerAdapter.OnItemClickListener {

    public static String sCategory;
    public static String sSubCategory;
    public static String sBrand;
    public static String sCategoryId;
    public static String sSubCategoryId;
    public static String sBrandId;

    private RecyclerView mRecyclerView;
    private List<CategoryCellData> categoryList;
    private List<SubcategoryCellData> subCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sCategory = sSubCategory = sBrand = sCategoryId = sSubCategoryId = sBrandId = "";

        ApiManager.getInstance().getBigOlxServices().getCategories().enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                // An error reply, or one without data, leaves the screen as a failure does.
                if (response.body() == null || response.body().getResponsedata() == null) {
                    return;
                }
                categoryList = response.body().getResponsedata();
                mRecyclerView.setAdapter(new CategoryRecyclerAdapter(categoryList, CategorySelectionWizardActivity.this, CategorySelectionWizardActivity.this));
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onItemClick(int position, View v) {
        if (subCategoryList == null) {
            onCategoryClick(categoryList.get(position));
        } else {
            SubcategoryCellData subcategory = subCategoryList.get(position);
            sSubCategory = subcategory.getName();
            sSubCategoryId = subcategory.getId();
            setContentView(R.layout.activity_container);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    WizardBrandFragment.newInstance(subcategory.getId(), subcategory.getCatId())).commit();
        }
    }

    private void onCategoryClick(final CategoryCellData category) {
        sCategory = category.getName();
        sCategoryId = category.getId();
        ApiManager.getInstance().getBigOlxServices().getSubCategories(category.getId()).enqueue(new Callback<SubCategoryListResponse>() {
            @Override
            public void onResponse(Call<SubCategoryListResponse> call, Response<SubCategoryListResponse> response) {
                if (response.body() == null || response.body().getResponsedata() == null) {
                    return;
                }
                SubcategoryCellData wholeCategory = new SubcategoryCellData();
                wholeCategory.setId("");
                wholeCategory.setCatId(category.getId());
                wholeCategory.setName(getString(R.string.txt_all_of, category.getName()));
                subCategoryList = new ArrayList<>();
                subCategoryList.add(wholeCategory);
                subCategoryList.addAll(response.body().getResponsedata());
                mRecyclerView.setAdapter(new SubCategoryRecyclerAdapter(subCategoryList, CategorySelectionWizardActivity.this, CategorySelectionWizardActivity.this));
            }

            @Override
            public void onFailure(Call<SubCategoryListResponse> call, Throwable t) {
            }
        });
    }
}
