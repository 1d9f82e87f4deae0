/*
 * Connects the demand form's layout to DemandActivity. bind finds the scene-image list, seven text
 * inputs and the commit button in the given source by resource ID. It casts each view into the
 * target's field of the same role. Taps on commit go to the target's OnClick through a debouncing
 * listener. unbind clears the same eight fields, so the activity no longer holds those views.
 */
package com.mall.ai.MyActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

public class DemandActivity$$ViewBinder<T extends DemandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the ID is absent from the source, so
    // every ID bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycle_image, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_image, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'ev_title'");
    target.ev_title = finder.castView(view, R.id.edit_title, "field 'ev_title'");
    view = finder.findRequiredView(source, R.id.edit_people, "field 'ev_people'");
    target.ev_people = finder.castView(view, R.id.edit_people, "field 'ev_people'");
    view = finder.findRequiredView(source, R.id.edit_age, "field 'ev_age'");
    target.ev_age = finder.castView(view, R.id.edit_age, "field 'ev_age'");
    view = finder.findRequiredView(source, R.id.edit_occupation, "field 'ev_occupation'");
    target.ev_occupation = finder.castView(view, R.id.edit_occupation, "field 'ev_occupation'");
    view = finder.findRequiredView(source, R.id.edit_character, "field 'ev_character'");
    target.ev_character = finder.castView(view, R.id.edit_character, "field 'ev_character'");
    view = finder.findRequiredView(source, R.id.edit_style, "field 'ev_style'");
    target.ev_style = finder.castView(view, R.id.edit_style, "field 'ev_style'");
    view = finder.findRequiredView(source, R.id.edit_hobby, "field 'ev_hobby'");
    target.ev_hobby = finder.castView(view, R.id.edit_hobby, "field 'ev_hobby'");
    view = finder.findRequiredView(source, R.id.button_commit, "method 'OnClick'");
    // The debouncing listener ignores taps that come in quick succession, so a double tap on
    // commit gives one OnClick rather than two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the commit button was never stored in a field, so
   * there is nothing of it to clear.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ev_title = null;
    target.ev_people = null;
    target.ev_age = null;
    target.ev_occupation = null;
    target.ev_character = null;
    target.ev_style = null;
    target.ev_hobby = null;
  }
}
