package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.bigolx.api.model.response.brand.BrandModelCellData;

import java.util.List;

public class BrandRecyclerAdapter extends NameRecyclerAdapter<BrandModelCellData> {

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    public BrandRecyclerAdapter(List<BrandModelCellData> myDataset, Context context, OnItemClickListener listener) {
        super(myDataset);
        this.listener = listener;
    }

    @Override
    String getName(BrandModelCellData item) {
        return item.getBrandName();
    }

    @Override
    void onItemClick(int position, View v) {
        listener.onItemClick(position, v);
    }
}
