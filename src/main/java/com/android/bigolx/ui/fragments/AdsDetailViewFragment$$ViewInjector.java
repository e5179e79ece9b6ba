/*
 * Binds AdsDetailViewFragment's view fields for ButterKnife. inject finds each required view id
 * under source, casts the view to its field's type, stores it on the target, and sets click
 * listeners on the call and chat buttons that invoke onCallClick and onChatClick. reset sets the
 * same thirteen fields back to null. inject must run after the layout exists, which the fragment
 * ensures by calling ButterKnife.inject in onCreateView. Each id, field and cast here must match
 * the fragment's @InjectView declarations, or the cast or lookup fails at runtime.
 */
package com.android.bigolx.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.bigolx.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AdsDetailViewFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, and the description string names the field in
   * that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.android.bigolx.ui.fragments.AdsDetailViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = (TextView) view;
    // The resource ids for the title, address, price, description, views and id fields do not
    // match the field names, so the mapping below is the only place that ties them together.
    view = finder.findRequiredView(source, R.id.txt_ads_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_ads_address, "field 'txtAddress'");
    target.txtAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_ads_price, "field 'txtPrice'");
    target.txtPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_ads_desc, "field 'txtDescription'");
    target.txtDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_ads_views, "field 'txtAdsView'");
    target.txtAdsView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.txt_ads_id, "field 'txtUnitId'");
    target.txtUnitId = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgBtnCall, "field 'imgBtnCall' and method 'onCallClick'");
    target.imgBtnCall = (ImageButton) view;
    // The clicked view p0 is ignored; the listener calls the target method with no arguments.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCallClick();
        }
      });
    // Wired like the call button above, but it calls onChatClick.
    view = finder.findRequiredView(source, R.id.imgBtnChat, "field 'imgBtnChat' and method 'onChatClick'");
    target.imgBtnChat = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onChatClick();
        }
      });
    view = finder.findRequiredView(source, R.id.dynamicFieldsListView, "field 'dynamicFieldsLV'");
    target.dynamicFieldsLV = (ListView) view;
  }

  /**
   * Clears only the fields; the click listeners set in inject stay on the views and still hold a
   * reference to target.
   */
  public static void reset(com.android.bigolx.ui.fragments.AdsDetailViewFragment target) {
    target.txtName = null;
    target.txtPhone = null;
    target.txtTitle = null;
    target.txtAddress = null;
    target.txtPrice = null;
    target.txtDescription = null;
    target.txtAdsView = null;
    target.viewPager = null;
    target.circlePageIndicator = null;
    target.txtUnitId = null;
    target.imgBtnCall = null;
    target.imgBtnChat = null;
    target.dynamicFieldsLV = null;
  }
}
