/*
 * Lists CityCellData entries as single text rows, showing either the area or the city name
 * according to a flag fixed at construction. Each row's click passes its current adapter position
 * to the OnItemClickListener in a static field, so the listener given to the most recent
 * constructor receives clicks from every instance. deleteItem edits the list the caller passed in
 * and then notifies the RecyclerView.
 */
package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bigolx.R;
import com.android.bigolx.api.model.DummyModel;
import com.android.bigolx.api.model.response.city.CityCellData;

import java.util.List;

public class CityRecyclerAdapter extends RecyclerView.Adapter<CityRecyclerAdapter.DataObjectHolder>{
    private static String LOG_TAG = CityRecyclerAdapter.class.getSimpleName();
    Context context;
    private List<CityCellData> mDataset;
    private static MyClickListener myClickListener;
    private static OnItemClickListener listener;
    /**
     * True shows getArea() in each row; false shows getCity_name().
     */
    private boolean isArea;
    public static class DataObjectHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener{
        TextView cityName;
        public DataObjectHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.txtCityName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the position to the static listener set by the latest constructor.
            listener.onItemClick(getAdapterPosition(), v);
        }
    }
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }
    /**
     * The list is held by reference, so the caller's changes to it show up after a notify.
     */
    public CityRecyclerAdapter(List<CityCellData> myDataset, Context context, OnItemClickListener listener, boolean isArea) {
        mDataset = myDataset;
        this.context = context;
        this.listener = listener;
        this.isArea = isArea;
    }
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_name, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // The flag is read on every bind, but it can only be set in the constructor.
        if (isArea){
            holder.cityName.setText(mDataset.get(position).getArea());
        }else {
            holder.cityName.setText(mDataset.get(position).getCity_name());
        }

    }

    /**
     * Notifies an insertion at index without touching mDataset; the caller must already have
     * inserted the element there.
     */
    public void addItem(DummyModel dataObj, int index) {
        notifyItemInserted(index);

    }

    /**
     * Removes from the shared list, then notifies, so the count and the notification agree.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public interface MyClickListener {
        public void onItemClick(int position, View view);
    }
}
