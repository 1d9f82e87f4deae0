/*
 * Wires a LibertyCreateActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by id, casts it into the matching activity field, and attaches click listeners
 * that all lead into the activity's single OnClick method, which then branches on the view id.
 * unbind clears the eight view fields so the activity no longer holds those views once binding is
 * released.
 */
package com.mall.ai.AI;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mall.ai.R;

/**
 * Parameterised on T so subclasses of the activity can be bound with the same field assignments.
 */
public class LibertyCreateActivity$$ViewBinder<T extends LibertyCreateActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails with an error naming the quoted field or method when the layout lacks
	 * that id, so every id listed here must exist in the layout passed as source. The view local
	 * is reused for each lookup, so each listener is attached right after its own lookup.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edit_prompt_text, "field 'ev_prompt'");
		target.ev_prompt = finder.castView(view, R.id.edit_prompt_text, "field 'ev_prompt'");
		// The reference image is the only view that is both stored in a field and made clickable;
		// the same found view serves both.
		view = finder.findRequiredView(source, R.id.image_reference, "field 'iv_reference' and method 'OnClick'");
		target.iv_reference = finder.castView(view, R.id.image_reference, "field 'iv_reference'");
		// DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches OnClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.seekbar_similarity, "field 'seekBar_similarity'");
		target.seekBar_similarity = finder.castView(view, R.id.seekbar_similarity, "field 'seekBar_similarity'");
		view = finder.findRequiredView(source, R.id.seekbar_img_number, "field 'seekBar_img_number'");
		target.seekBar_img_number = finder.castView(view, R.id.seekbar_img_number, "field 'seekBar_img_number'");
		view = finder.findRequiredView(source, R.id.seekbar_steps, "field 'seekBar_steps'");
		target.seekBar_steps = finder.castView(view, R.id.seekbar_steps, "field 'seekBar_steps'");
		view = finder.findRequiredView(source, R.id.seekbar_cfg_scale, "field 'seekBar_cfg_scale'");
		target.seekBar_cfg_scale = finder.castView(view, R.id.seekbar_cfg_scale, "field 'seekBar_cfg_scale'");
		view = finder.findRequiredView(source, R.id.edit_negative_prompt_text, "field 'ev_negative_prompt'");
		target.ev_negative_prompt = finder.castView(view, R.id.edit_negative_prompt_text, "field 'ev_negative_prompt'");
		view = finder.findRequiredView(source, R.id.recycle_img_list, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycle_img_list, "field 'recyclerView'");
		// The remaining seven views are looked up only to attach click listeners and are not kept
		// in fields.
		view = finder.findRequiredView(source, R.id.image_make, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.image_crop, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.image_look, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.image_del, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_algorithm, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_scale, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.button_generate, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.OnClick(p0);
			}
		});
	}

	/**
	 * Only the fields are cleared; listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.ev_prompt = null;
		target.iv_reference = null;
		target.seekBar_similarity = null;
		target.seekBar_img_number = null;
		target.seekBar_steps = null;
		target.seekBar_cfg_scale = null;
		target.ev_negative_prompt = null;
		target.recyclerView = null;
	}
}
