/*
 * Edit field that shows the layout's right compound drawable as a clear icon, but only while it
 * has focus and holds text. init captures that icon and hides it. A focus listener and a text
 * watcher then both show or hide it, using the shared hasFocus flag and the text length.
 * onTouchEvent treats a lift inside the icon's strip at the right edge as a tap on the icon: it
 * empties the text and notifies the delete listener.
 */
package com.ixvitro.utils.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class AutoCleanEditText extends EditText {
	/**
	 * Kept in this field because the icon is removed from the view whenever it is hidden. It is
	 * null if the layout gave no right drawable, and then nothing is ever shown.
	 */
	private Drawable drawableRight;
	private OnCustomFocusChangeListener onCustomFocusChangeListener; // 焦点改变
	private OnCustomTextChangeListener onCustomTextChangeListener; // 文本改变
	private OnDeleteClickListener onDeleteClickListener; //删除
	/**
	 * Copy of the last focus state, needed by the text watcher, which gets no focus argument.
	 */
	private boolean hasFocus;
	/**
	 * Indices into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
	 */
	final int DRAWABLE_LEFT = 0;
	final int DRAWABLE_TOP = 1;
	final int DRAWABLE_RIGHT = 2;
	final int DRAWABLE_BOTTOM = 3;
	
	public AutoCleanEditText(Context context) {
		super(context);
		init();
	}

	public AutoCleanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoCleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	@SuppressLint("NewApi")
	public AutoCleanEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * 获取EditText的DrawableRight并先隐藏，有焦点且文本不为空时再显示为删除按钮
	 */
	private void init() {
		// The layout's right compound drawable, if it gives one, is read and sized here.
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set once
		// from its minimum size. The icon is then hidden until there is focus and text.
		drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
		if (drawableRight != null)
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		setCompoundDrawables(null, null, null, null);
		// Replacing this listener from outside would stop the icon from following focus, so
		// callers receive focus events through setOnCustomFocusChangeListener instead.
		setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (onCustomFocusChangeListener != null)
					onCustomFocusChangeListener.onFocusChangee(v, hasFocus);
				AutoCleanEditText.this.hasFocus=hasFocus;
				//有焦点且文本不为空时显示删除按钮
				if (hasFocus && getText().length() > 0) {  
                    setCompoundDrawables(null, null, drawableRight, null); 
                } else {  
                    setCompoundDrawables(null, null, null, null); 
                }
			}
		});
		addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (onCustomTextChangeListener != null)
					onCustomTextChangeListener.afterTextChanged();
				//输入时  有焦点且文本不为空时显示删除按钮
				if (getText().length() > 0 && hasFocus) {  
                    setCompoundDrawables(null, null, drawableRight, null); 
                } else {  
                    setCompoundDrawables(null, null, null, null); 
                }
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Null while the icon is hidden, so a tap there then falls through to normal editing.
			Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
			// 当抬起的位置在 EditText右边界 - 图标宽度 - 右内边距 的右侧时，就算点击了图标
			if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width() - getPaddingRight())) {
				// Clearing fires afterTextChanged, which already hides the icon; the delete
				// listener is told only after the text is empty.
				setText("");
				if (onDeleteClickListener != null) {
					onDeleteClickListener.onDeleteClick();
				}
				setCompoundDrawables(null, null, null, null);
				// Consuming the lift keeps the superclass from handling it as an ordinary tap in
				// the text.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener onCustomFocusChangeListener) {
		this.onCustomFocusChangeListener = onCustomFocusChangeListener;
	}

	public void setOnCustomTextChangeListener(OnCustomTextChangeListener onCustomTextChangeListener) {
		this.onCustomTextChangeListener = onCustomTextChangeListener;
	}

	public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
		this.onDeleteClickListener = onDeleteClickListener;
	}

	public interface OnDeleteClickListener {

		void onDeleteClick();

	}
}
