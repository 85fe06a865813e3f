/*
 * Supplies a FlowLayout tag view for each string, inflating item_history as one TextView per
 * entry.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.ixvitro.paperplane.R;

import java.util.List;

public class MyFlowAdapter extends TagAdapter<String> {

	private Context context;

	public MyFlowAdapter(Context context, List<String> datas) {
		super(datas);
		this.context = context;
	}

	@Override
	public View getView(FlowLayout parent, int position, String s) {
		// The parent is passed for layout parameters but attachToRoot is false, because FlowLayout
		// adds the returned view itself.
		TextView tv = (TextView) LayoutInflater.from(context)
				.inflate(R.layout.item_history, parent, false);
		tv.setText(s);
		return tv;
	}

	/**
	 * Selection and deselection keep the TagAdapter behaviour; both overrides only delegate to
	 * super.
	 */
	@SuppressLint("ResourceAsColor")
	public void onSelected(int position, View view) {
		super.onSelected(position, view);
	}

	@SuppressLint("ResourceAsColor")
	public void unSelected(int position, View view) {
		super.unSelected(position, view);
	}
}
