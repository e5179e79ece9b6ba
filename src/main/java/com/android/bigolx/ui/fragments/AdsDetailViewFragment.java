/*
 * Shows one ad fetched by its dynamic id. newInstance stores the id in the arguments, and
 * onCreateView inflates the layout and binds the views through ButterKnife. onActivityCreated
 * reads the id, shows a progress dialog and enqueues an asynchronous detail request. A successful
 * body fills the image pager, text fields, call-button visibility and a list of extra attributes
 * gathered by reflection from the annotated public fields of AdsDetailCellData. The call and chat
 * buttons both use the phone text shown on screen, and onDestroy cancels the request.
 */
package com.android.bigolx.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.bigolx.R;
import com.android.bigolx.api.ApiManager;
import com.android.bigolx.api.JsonKeyConstant;
import com.android.bigolx.api.model.response.ads.AdsDetailCellData;
import com.android.bigolx.api.model.response.ads.AdsDetailModelReponse;
import com.android.bigolx.ui.adapter.SlidingImage_Adapter;
import com.android.bigolx.ui.common.BaseFragment;
import com.android.bigolx.ui.common.IntentConstants.IntentKeys;
import com.android.bigolx.util.CommonFunctions;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsDetailViewFragment extends BaseFragment {
    private static String LOG_TAG = AdsDetailViewFragment.class.getSimpleName();
    /**
     * Holds the body of the latest response; it is set in onResponse.
     */
    AdsDetailModelReponse adsDetailModelReponse;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtPhone)
    TextView txtPhone;
    @InjectView(R.id.txt_ads_title)
    TextView txtTitle;
    @InjectView(R.id.txt_ads_address)
    TextView txtAddress;
    @InjectView(R.id.txt_ads_price)
    TextView txtPrice;
    @InjectView(R.id.txt_ads_desc)
    TextView txtDescription;
    @InjectView(R.id.txt_ads_views)
    TextView txtAdsView;
    @InjectView(R.id.pager)
    ViewPager viewPager;
    @InjectView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;
    @InjectView(R.id.txt_ads_id)
    TextView txtUnitId;
    @InjectView(R.id.imgBtnCall)
    ImageButton imgBtnCall;
    @InjectView(R.id.imgBtnChat)
    ImageButton imgBtnChat;

    @InjectView(R.id.dynamicFieldsListView)
    ListView dynamicFieldsLV;

    /**
     * Stays null when the arguments lack KEY_ADS_DYNAMIC_ID, and it is still passed to the
     * request.
     */
    private String mDynamicId;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private Call<AdsDetailModelReponse> adsDetailCall;

    public class DynamicKeyValue {
        public String key;
        public String value;
    }

    /**
     * dynamicId is the ad's dynamic id, which onActivityCreated reads back.
     */
    public static AdsDetailViewFragment newInstance(String dynamicId) {
        AdsDetailViewFragment fragment = new AdsDetailViewFragment();
        Bundle args = new Bundle();
        args.putString(IntentKeys.KEY_ADS_DYNAMIC_ID, dynamicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ads_detailview, container, false);
        // Must run before any @InjectView field is used; the response callback writes to those
        // fields.
        ButterKnife.inject(this, rootView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @OnClick(R.id.imgBtnCall)
    public void onCallClick() {
        // ACTION_CALL places the call directly instead of opening the dialer, which requires the
        // CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // Uses the phone text currently displayed; for example, the text 12345 becomes tel:12345.
        callIntent.setData(Uri.parse("tel:" + txtPhone.getText()));

        startActivity(callIntent);
    }

    @OnClick(R.id.imgBtnChat)
    public void onChatClick() {
        PackageManager pm = getActivity()
                .getPackageManager();
        PackageInfo info = null;
        // Throws NameNotFoundException when the com.whatsapp package is not installed, which
        // leaves info null and skips the chat intent.
        try {
            info = pm.getPackageInfo("com.whatsapp",
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        //check if whatsup installed in mobile

        if (info != null) {
            Uri uri = Uri.parse("smsto:" + txtPhone.getText());

            // SENDTO with an smsto: URI, restricted by setPackage to com.whatsapp, opens a
            // conversation with that number.
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(i, ""));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Precondition: the fragment must be created with arguments, as newInstance does, or
        // getArguments() returns null here.
        if (getArguments().containsKey(IntentKeys.KEY_ADS_DYNAMIC_ID)) {
            mDynamicId = getArguments().getString(IntentKeys.KEY_ADS_DYNAMIC_ID);
        }
        adsDetailCall = ApiManager.getInstance().getBigOlxServices().getAdsDetail(mDynamicId);
        // The dialog is shown before enqueue so that hideProgress in either callback always has a
        // dialog to dismiss.
        showProgress("Please Wait..");
        adsDetailCall.enqueue(new Callback<AdsDetailModelReponse>() {

            @Override
            public void onResponse(Call<AdsDetailModelReponse> call, Response<AdsDetailModelReponse> r) {
                // Hidden first, whatever the outcome.
                hideProgress();
                adsDetailModelReponse = r.body();
                // A null body, which Retrofit gives for a non-2xx reply, or a body with
                // isSuccess() false leaves every view unchanged.
                if (adsDetailModelReponse != null && adsDetailModelReponse.isSuccess()) {
                    viewPager.setAdapter(new SlidingImage_Adapter(getActivity(), adsDetailModelReponse.getResponsedata().getImages()));
                    // The indicator is attached after the pager has its adapter, so it can read
                    // the page count.
                    circlePageIndicator.setViewPager(viewPager);
                    txtTitle.setText(adsDetailModelReponse.getResponsedata().getAdTitle());
                    txtDescription.setText(adsDetailModelReponse.getResponsedata().getAdDescription());
                    txtPrice.setText(getString(R.string.txt_rupee_symbol)+" "+adsDetailModelReponse.getResponsedata().getAdPrice());
                    txtName.setText(adsDetailModelReponse.getResponsedata().getUsername());
                    txtPhone.setText(adsDetailModelReponse.getResponsedata().getUserPhone());
                    // Hides the call button when the response has no phone number.
                    if (TextUtils.isEmpty(txtPhone.getText())) {
                        imgBtnCall.setVisibility(View.GONE);
                    } else {
                        imgBtnCall.setVisibility(View.VISIBLE);
                    }

                    String date = CommonFunctions.getFormatedDate(adsDetailModelReponse.getResponsedata().getAdDate());
                    String area = adsDetailModelReponse.getResponsedata().getArea();
                    // Unlike the list adapter, an empty date leaves txtAddress as it is rather
                    // than clearing it.
                    if (!TextUtils.isEmpty(date)) {
                        if (!TextUtils.isEmpty(area)) {
                            txtAddress.setText(date + " in " + area);
                        } else {
                            txtAddress.setText(date);
                        }
                    }

                    List<DynamicKeyValue> dynamicKeyValues = new ArrayList<>();

                    // getFields returns only public fields, including inherited ones; only those
                    // carrying @JsonKeyConstant become rows, labelled with the annotation's value.
                    for (Field f : AdsDetailCellData.class.getFields()) {
                        JsonKeyConstant column = f.getAnnotation(JsonKeyConstant.class);
                        if (column != null) {
                            // Precondition: every annotated field must be a String, or this cast
                            // throws ClassCastException.
                            String value = (String) runGetter(f, adsDetailModelReponse.getResponsedata());
                            // Skips null, empty and exactly "0" values (case-insensitive); for
                            // example, "0" is dropped while "00" and "10" are kept.
                            if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("0")) {
                                DynamicKeyValue dynamicKeyValue = new DynamicKeyValue();
                                dynamicKeyValue.key = column.value();
                                dynamicKeyValue.value = value;
                                // Leaves out the AREA key, since the area already appears in
                                // txtAddress.
                                if(!dynamicKeyValue.key.equalsIgnoreCase("AREA")){
                                    dynamicKeyValues.add(dynamicKeyValue);
                                }

                            }
                        }
                    }

                    // Builds a new adapter on each successful response instead of updating an
                    // existing one.
                    dynamicFieldsLV.setAdapter(new CustomAdapter(getActivity(), dynamicKeyValues));
                    txtUnitId.setText(adsDetailModelReponse.getResponsedata().getAdUniqueid());
                }
            }

            @Override
            public void onFailure(Call<AdsDetailModelReponse> call, Throwable t) {
                hideProgress();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply that comes after the fragment has gone then only hides the progress (onFailure).
        adsDetailCall.cancel();
    }

    // Reads the field's value directly; falls back to "" when it is not accessible
    public static Object runGetter(Field field, AdsDetailCellData cellData) {
        field.setAccessible(true);
        Object value;
        try {
            value = field.get(cellData);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * Hides the whole container when value is null or empty, so no empty label is left on screen;
     * otherwise it shows the container and sets the text.
     */
    private void setValueIfNotNull(TextView txtView, LinearLayout linearContainer, String value) {
        if (TextUtils.isEmpty(value)) {
            linearContainer.setVisibility(View.GONE);
        } else {
            linearContainer.setVisibility(View.VISIBLE);
            txtView.setText(value);
        }
    }

    /**
     * ListView adapter that shows the DynamicKeyValue rows as key/value pairs from
     * ads_detail_cell.
     */
    public class CustomAdapter extends BaseAdapter {
        String[] result;
        Context context;
        private LayoutInflater inflater = null;
        List<DynamicKeyValue> dynamicKeyValues;

        public CustomAdapter(FragmentActivity mainActivity, List<DynamicKeyValue> dynamicKeyValues) {

            context = mainActivity;

            inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.dynamicKeyValues = dynamicKeyValues;
        }

        public class Holder {
            TextView tvKey;
            TextView tvValue;

        }

        @Override
        public int getCount() {
            return dynamicKeyValues.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DynamicKeyValue at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so the Holder only serves as
            // local storage while the row is filled.
            Holder holder = new Holder();
            View rowView;

            rowView = inflater.inflate(R.layout.ads_detail_cell, null);
            holder.tvKey = (TextView) rowView.findViewById(R.id.txtKey);
            holder.tvValue = (TextView) rowView.findViewById(R.id.txtValue);
            holder.tvKey.setText(dynamicKeyValues.get(position).key);
            holder.tvValue.setText(dynamicKeyValues.get(position).value);

            return rowView;
        }

    }
}
