package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.bigolx.api.model.response.category.CategoryCellData;

import java.util.List;

public class CategoryRecyclerAdapter extends NameRecyclerAdapter<CategoryCellData> {

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    public CategoryRecyclerAdapter(List<CategoryCellData> myDataset, Context context, OnItemClickListener listener) {
        super(myDataset);
        this.listener = listener;
    }

    @Override
    String getName(CategoryCellData item) {
        return item.getName();
    }

    @Override
    void onItemClick(int position, View v) {
        listener.onItemClick(position, v);
    }
}
