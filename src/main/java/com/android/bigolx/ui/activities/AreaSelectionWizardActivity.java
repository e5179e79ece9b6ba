package com.android.bigolx.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;

import com.android.bigolx.R;
import com.android.bigolx.ui.common.IntentConstants.IntentKeys;
import com.android.bigolx.ui.fragments.AreaFragmentWizard;
import com.android.bigolx.ui.fragments.CityFragmentWizard;

/**
 * The city step when started without a city, the area step of the given city otherwise. The
 * search field hands its text to the shown step.
 */
public class AreaSelectionWizardActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            String city = getIntent().getStringExtra(IntentKeys.KEY_CITY_NAME);
            Fragment step = TextUtils.isEmpty(city) ? CityFragmentWizard.newInstance() : AreaFragmentWizard.newInstance(city);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, step).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Fragment step = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (step instanceof CityFragmentWizard) {
            ((CityFragmentWizard) step).doSearch(newText);
        } else if (step instanceof AreaFragmentWizard) {
            ((AreaFragmentWizard) step).doSearch(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}
