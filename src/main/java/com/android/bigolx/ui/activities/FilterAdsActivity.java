package com.android.bigolx.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.bigolx.BigOlxApplication;
import com.android.bigolx.R;
import com.android.bigolx.api.model.request.FilterAdRequest;
import com.android.bigolx.ui.common.IntentConstants.IntentKeys;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;
import com.android.bigolx.util.CommonFunctions;

/**
 * Builds a FilterAdRequest from the search text, the sort order, the category chosen in the
 * category wizard and that category's filter fields, and returns it under key_filter_data.
 */
public class FilterAdsActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnCategory;
    private String mCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_ads);
        btnCategory = (Button) findViewById(R.id.btnCategory);
        btnCategory.setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCategory) {
            startActivityForResult(new Intent(this, CategorySelectionWizardActivity.class), RequestCode.SELECT_CATEGORY_REQUEST_CODE);
            return;
        }
        FilterAdRequest request = new FilterAdRequest();
        request.city = BigOlxApplication.cityName;
        request.search = text(R.id.edtSearch);
        request.sortby = getResources().getStringArray(R.array.sort_values)[((Spinner) findViewById(R.id.spinnerSort)).getSelectedItemPosition()];
        if (mCategoryName != null) {
            request.category = CategorySelectionWizardActivity.sCategoryId;
            request.subcategory = CategorySelectionWizardActivity.sSubCategoryId;
            request.brand = CategorySelectionWizardActivity.sBrandId;
        }
        request.fromprice = text(R.id.edtFromPrice);
        request.toprice = text(R.id.edtToPrice);
        request.fromkms = text(R.id.edtFromKms);
        request.tokms = text(R.id.edtToKms);
        request.car_fuel = text(R.id.edtFuel);
        request.fromyear = text(R.id.edtFromYear);
        request.toyear = text(R.id.edtToYear);
        request.fromarea = text(R.id.edtFromArea);
        request.toarea = text(R.id.edtToArea);
        request.Funrnished = text(R.id.edtFurnished);
        request.rooms = text(R.id.edtRooms);
        request.fromsalary = text(R.id.edtFromSalary);
        request.tosalary = text(R.id.edtToSalary);
        request.salaryperiod = text(R.id.edtSalaryPeriod);
        request.position = text(R.id.edtPosition);
        setResult(RESULT_OK, new Intent().putExtra(IntentKeys.KEY_FILTER_DATA, request));
        finish();
    }

    // The text of a field of the shown category template, or null when the template has no such field.
    private String text(int id) {
        TextView field = (TextView) findViewById(id);
        return field == null ? null : field.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.SELECT_CATEGORY_REQUEST_CODE && resultCode == RequestCode.SELECT_CATEGORY_REQUEST_CODE) {
            mCategoryName = data.getStringExtra(IntentKeys.KEY_CATEGORY_NAME);
            btnCategory.setText(mCategoryName + " / " + data.getStringExtra(IntentKeys.KEY_SUBCATEGORY_NAME));
            ViewGroup fields = (ViewGroup) findViewById(R.id.filterFieldsContainer);
            fields.removeAllViews();
            fields.addView(CommonFunctions.getLayoutIdForFilter(this, mCategoryName));
        }
    }
}
