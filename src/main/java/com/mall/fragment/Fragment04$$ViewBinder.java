/*
 * Binds Fragment04's views from its inflated layout and routes taps on seven of them to the
 * fragment's single OnClick method. bind looks up each id and stores the view in the matching
 * field, or only attaches a listener when no field is needed. unbind clears the same ten fields,
 * so bind must run before the fragment touches any of them, and nothing may use them after unbind.
 */
package com.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class Fragment04$$ViewBinder<T extends Fragment04> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field or method in that failure message. It has no
    // effect on a successful bind.
    view = finder.findRequiredView(source, R.id.relative_head, "field 'rv_head'");
    target.rv_head = finder.castView(view, R.id.relative_head, "field 'rv_head'");
    // This view both fills a field and gets a click listener, so one lookup serves both. The same
    // view object goes to castView and setOnClickListener.
    view = finder.findRequiredView(source, R.id.linear_yes_address, "field 'll_yes_address' and method 'OnClick'");
    target.ll_yes_address = finder.castView(view, R.id.linear_yes_address, "field 'll_yes_address'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick. All seven
    // listeners forward the tapped view unchanged, and OnClick tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_no_address, "field 'll_no_address' and method 'OnClick'");
    target.ll_no_address = finder.castView(view, R.id.linear_no_address, "field 'll_no_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_moren, "field 'tv_moren'");
    target.tv_moren = finder.castView(view, R.id.text_moren, "field 'tv_moren'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkBox' and method 'OnClick'");
    target.checkBox = finder.castView(view, R.id.check_all, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_all_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.text_all_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.linear_type0, "field 'll_0'");
    target.ll_0 = finder.castView(view, R.id.linear_type0, "field 'll_0'");
    view = finder.findRequiredView(source, R.id.linear_type1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.linear_type1, "field 'll_1'");
    // text_play, text_jiesuan, text_inventory and text_cart_delete have no field. They are looked
    // up only to receive the shared click handler.
    view = finder.findRequiredView(source, R.id.text_play, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_jiesuan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_inventory, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_cart_delete, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_head = null;
    target.ll_yes_address = null;
    target.ll_no_address = null;
    target.tv_moren = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.checkBox = null;
    target.tv_price = null;
    target.ll_0 = null;
    target.ll_1 = null;
  }
}
