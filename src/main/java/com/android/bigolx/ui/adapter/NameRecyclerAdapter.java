package com.android.bigolx.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bigolx.R;

import java.util.List;

/**
 * A list of names in item_city_name rows, as CityRecyclerAdapter shows cities. Subclasses say
 * which name an item shows and whom a click is handed to.
 */
public abstract class NameRecyclerAdapter<T> extends RecyclerView.Adapter<NameRecyclerAdapter.NameHolder> {

    private final List<T> mDataset;

    public static class NameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final NameRecyclerAdapter<?> adapter;
        TextView name;

        NameHolder(View itemView, NameRecyclerAdapter<?> adapter) {
            super(itemView);
            this.adapter = adapter;
            name = (TextView) itemView.findViewById(R.id.txtCityName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.onItemClick(getAdapterPosition(), v);
        }
    }

    NameRecyclerAdapter(List<T> myDataset) {
        mDataset = myDataset;
    }

    abstract String getName(T item);

    abstract void onItemClick(int position, View v);

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_name, parent, false), this);
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        holder.name.setText(getName(mDataset.get(position)));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
