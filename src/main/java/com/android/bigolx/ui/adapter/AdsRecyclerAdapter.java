/*
 * Shows ad summaries in a RecyclerView, with an optional progress row after the last ad. When the
 * footer flag is on, getItemCount reports one slot more than the list and getItemViewType gives
 * that extra position the progress type. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills only ad rows, leaving the progress row as inflated. Row clicks reach the
 * OnItemClickListener kept in a static field, so every instance shares it and each constructor
 * call replaces it.
 */
package com.android.bigolx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bigolx.R;
import com.android.bigolx.api.model.DummyModel;
import com.android.bigolx.api.model.response.ads.AdsListCellData;
import com.android.bigolx.util.CommonFunctions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static so the static DataObjectHolder can log with it.
     */
    private static String LOG_TAG = AdsRecyclerAdapter.class.getSimpleName();
    Context context;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Starts true, so a new adapter shows a progress row after the data until enableFooter(false)
     * is called.
     */
    private boolean isFooterEnabled = true;
    private List<AdsListCellData> mDataset;
    private static MyClickListener myClickListener;
    /**
     * Static because DataObjectHolder is a static class and reads it on click; the last adapter
     * constructed decides where clicks from every instance go.
     */
    private static OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView adsPrice;
        TextView adsAddress;
        TextView adsTitle;
        ImageView imageView;

        public DataObjectHolder(View itemView) {
            super(itemView);
            adsPrice = (TextView) itemView.findViewById(R.id.txt_ads_price);
            adsAddress = (TextView) itemView.findViewById(R.id.txt_ads_address);
            imageView = (ImageView) itemView.findViewById(R.id.img_ads);
            adsTitle = (TextView) itemView.findViewById(R.id.txt_ads_title);
            Log.i(LOG_TAG, "Adding Listener");
            // The whole row is clickable, and onClick below handles it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which accounts for inserts and
            // removals made since the row was bound.
            listener.onItemClick(getAdapterPosition(), v);
        }

    }

    /**
     * Stores into the static myClickListener; row clicks in DataObjectHolder go through listener,
     * not this field.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * The list is kept by reference, so deleteItem removes from the caller's list as well.
     */
    public AdsRecyclerAdapter(List<AdsListCellData> myDataset, Context context, OnItemClickListener listener) {
        mDataset = myDataset;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 ads and the footer on, the count is 6 and position 5 gets VIEW_PROG.
        // With the footer off, every position gets VIEW_ITEM.
        return isFooterEnabled ? (position >= mDataset.size() ? VIEW_PROG : VIEW_ITEM) : VIEW_ITEM;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        RecyclerView.ViewHolder vh;

        // Any type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ads, parent, false);
            vh = new DataObjectHolder(view);
        } else {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (holder instanceof ProgressViewHolder) {
        } else {
            // Binds only when the position indexes a real element; with an empty list nothing is
            // set.
            if (mDataset.size() > 0 && position < mDataset.size()) {
                ((DataObjectHolder) holder).adsTitle.setText(mDataset.get(position).getBigolx_ad_title());
                ((DataObjectHolder) holder).adsPrice.setText(context.getString(R.string.txt_rupee_symbol) + " " + mDataset.get(position).getBigolx_ad_price());
                String date = CommonFunctions.getFormatedDate(mDataset.get(position).getBigolx_ad_date());
                String area = mDataset.get(position).getUser_area();
                // With an empty date, the address text is cleared, so a reused row shows no older
                // ad's.
                if (!TextUtils.isEmpty(date)) {
                    if (!TextUtils.isEmpty(area)) {
                        ((DataObjectHolder) holder).adsAddress.setText(date + " in " + area);
                    } else {
                        ((DataObjectHolder) holder).adsAddress.setText(date);
                    }
                } else {
                    ((DataObjectHolder) holder).adsAddress.setText("");
                }
                // error() shows no_image when the load fails; an ad without an image path shows it
                // at once.
                String image = mDataset.get(position).getBigolx_ad_userimage1();
                if (TextUtils.isEmpty(image)) {
                    Picasso.with(context).load(R.drawable.no_image).into(((DataObjectHolder) holder).imageView);
                } else {
                    Picasso.with(context).load(image).error(R.drawable.no_image).into(((DataObjectHolder) holder).imageView);
                }
            }
        }
    }

    /**
     * Only notifies the RecyclerView of an insertion at index; dataObj is not added to mDataset,
     * so the caller must have put the element into the list at that index before calling.
     */
    public void addItem(DummyModel dataObj, int index) {
        notifyItemInserted(index);

    }

    /**
     * Removes before notifying, so getItemCount already reflects the smaller list when the
     * RecyclerView asks. An index outside the list makes List.remove throw
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Only sets the flag and sends no notification; the extra row appears or disappears once the
     * caller notifies the adapter of the change.
     */
    public void enableFooter(boolean isEnabled) {
        this.isFooterEnabled = isEnabled;
    }

    @Override
    public int getItemCount() {
        // Example: 10 ads give 11 with the footer on and 10 with it off; an empty list with the
        // footer on gives 1, which is the progress row alone.
        return isFooterEnabled ? mDataset.size() + 1 : mDataset.size();
    }


    /**
     * Has the same signature as OnItemClickListener; only the setter above accepts it.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View view);
    }
}
