package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.bigolx.api.model.response.category.SubcategoryCellData;

import java.util.List;

public class SubCategoryRecyclerAdapter extends NameRecyclerAdapter<SubcategoryCellData> {

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    public SubCategoryRecyclerAdapter(List<SubcategoryCellData> myDataset, Context context, OnItemClickListener listener) {
        super(myDataset);
        this.listener = listener;
    }

    @Override
    String getName(SubcategoryCellData item) {
        return item.getName();
    }

    @Override
    void onItemClick(int position, View v) {
        listener.onItemClick(position, v);
    }
}
