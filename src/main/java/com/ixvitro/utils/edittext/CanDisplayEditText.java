/*
 * Password field that draws its own clear and eye icons on the right, reserves room for them with
 * right padding, and can show a fixed placeholder in place of a stored password. The text watcher
 * decides which icons exist and how wide the padding is. onDraw paints the icons only while the
 * field is focused and has text. onTouchEvent maps a lift in the padded strip to either toggling
 * visibility or clearing. setEncrypt shows the placeholder and keeps the real password aside; any
 * edit of the placeholder empties the field and ends that mode.
 */
package com.ixvitro.utils.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.R;

/**
 * 带删除按钮、密码睁眼按钮的自定义EditText
 */

@SuppressLint("AppCompatCustomView")
public class CanDisplayEditText extends EditText implements View.OnFocusChangeListener {
	private Context context;
	private boolean hasFocus;

	private Bitmap clearButShow;
	private Bitmap passwordEyeInvisible;
	private Bitmap passwordEyeVisible;
	/**
	 * State of the eye toggle, flipped on each tap in the eye zone while not in placeholder mode.
	 */
	private boolean isPasswordVisiable = false;
	/**
	 * True while the placeholder stands in for mRealPassword; set by setEncrypt and reset when the
	 * text becomes empty.
	 */
	private boolean isEncrypt = false;

	/**
	 * Right padding in use. With text it is the original padding plus room for both icons and two
	 * gaps; when empty it is the original padding plus one gap. It also defines the touch zones.
	 */
	private int rightPadding;
	/**
	 * Null while the field is empty; onTouchEvent relies on this to ignore taps when no icons are
	 * shown.
	 */
	private Bitmap clearBut;
	private Bitmap passwordEye;
	private int initPaddingRight;
	private Paint bitmapPaint;
	private int rightOffset;
	private OnCustomFocusChangeListener onCustomFocusChangeListener;
	private OnCustomTextChangeListener onCustomTextChangeListener;
	private boolean isOneShowVisiable;
	private String placeholder="000000000000000";
	private String mRealPassword;

	public CanDisplayEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public CanDisplayEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CanDisplayEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	// 初始化程序
	private void init() {
		// Gap between icons; 5 dip at density 2 gives 10 px.
		rightOffset = dip2px(context, 5);
		clearButShow = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_circle_gray_delete)).getBitmap();
		passwordEyeInvisible = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_close_eye)).getBitmap();
		passwordEyeVisible = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_open_eye)).getBitmap();
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		// Read once, so later padding is always computed from the layout's own value rather than
		// from padding that was already enlarged.
		initPaddingRight = getPaddingRight();

		if (TextUtils.isEmpty(getText().toString())) {
			clearBut = null;
			passwordEye = null;
			rightPadding = initPaddingRight + rightOffset;
		} else {
			clearBut = clearButShow;
			passwordEye = passwordEyeInvisible;
			// Example: an original padding of 0, two 48 px icons and a 10 px gap give 0 + 48 + 48
			// + 10 + 10 = 116 px.
			rightPadding = initPaddingRight + clearBut.getWidth() + passwordEye.getWidth() + rightOffset + rightOffset;
		}
		setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
		// Characters not in the list are dropped from input, and the length is capped at 16; the
		// 15-character placeholder fits.
		setFilters(new InputFilter[] { new MyInputFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`-=[]\\;,./~!@#$%^*()_+}{:?&<>\"'"),
				new InputFilter.LengthFilter(16) });

		initTextChange();
	}

	private void initTextChange() {
		addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The custom text listener fires here, on every change, not from afterTextChanged.
				if (onCustomTextChangeListener != null)
					onCustomTextChangeListener.afterTextChanged();
				if (s.length() > 0) {
					clearBut = clearButShow;
					// Only the exact text-password input type counts as hidden and gets the closed
					// eye; any other type shows the open eye.
					if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
						passwordEye = passwordEyeInvisible;
					} else {
						passwordEye = passwordEyeVisible;
					}
					rightPadding = initPaddingRight + clearBut.getWidth() + passwordEye.getWidth() + rightOffset + rightOffset;

					invalidate();
				} else {
					// An empty field ends placeholder mode, so getRealPassword then returns the
					// typed text.
					isEncrypt=false;
					clearBut = null;
					passwordEye = null;
					rightPadding = initPaddingRight + rightOffset;
					invalidate();
				}
				setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// setEncrypt sets the flag before showing the placeholder, so that text passes
				// this check. Any edit after that no longer matches and clears the field, and the
				// resulting empty text turns the flag off.
				if (isEncrypt&&!getText().toString().equals(placeholder)){
                    setText("");
				}
			}
		});
		setOnFocusChangeListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Distance of the lift into the padded strip; a negative value means the tap was on
			// the text area.
			float deltaX = (event.getX() - (getMeasuredWidth() - rightPadding));
			// 文本为空时没有图标可点
			if (deltaX >= 0 && clearBut != null) {
				// The far zone holds the eye and spans one icon width plus one gap. With the 116
				// px padding, 48 px icon and 10 px gap, it covers a deltaX of 58 and up, the last
				// 58 px of the view.
				if (deltaX >= (rightPadding - (clearBut.getWidth() + rightOffset))) {
					if (!isEncrypt){
						toggle(!isPasswordVisiable);
					}else{
						setText("");
						clearBut = null;
						passwordEye = null;
						rightPadding = initPaddingRight + rightOffset;
						setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
						invalidate();
					}
				} else {
					// The rest of the strip clears only while focused, matching onDraw, which
					// paints icons only then.
					if (hasFocus) {
						setText("");
						clearBut = null;
						passwordEye = null;
						rightPadding = initPaddingRight + rightOffset;
						setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
						invalidate();
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Only swaps the icon and repaints; the input type stays the same, and the next text change
	 * picks the icon from the input type again.
	 */
	public void setPasswordEyeVisible() {
		isOneShowVisiable = true;
		passwordEye = passwordEyeVisible;
		invalidate();
	}

	// 绘制删除图标以及眼睛图标
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();
		// Shifts by the horizontal text scroll, so the icons stay fixed at the visible right edge.
		canvas.translate(getScrollX(), 0);
		if (hasFocus && !TextUtils.isEmpty(getText().toString())) {
			if(isEncrypt){
				if (clearBut!=null){
					int left = getMeasuredWidth() - clearBut.getWidth();
					// The vertical position centres the bitmap in the view height, shifted down by
					// half the top padding.
					canvas.drawBitmap(clearBut, left, (getMeasuredHeight() - clearBut.getHeight() + getPaddingTop()) / 2, bitmapPaint);
				}
			}else{
				if (passwordEye != null&&!isEncrypt) {
					int left = getMeasuredWidth() - passwordEye.getWidth();
					canvas.drawBitmap(passwordEye, left, (getMeasuredHeight() - passwordEye.getHeight() + getPaddingTop()) / 2, bitmapPaint);
				}
				if (clearBut!=null){
					// The clear icon sits left of the eye, two icon widths plus two gaps in from
					// the right edge.
					int left = getMeasuredWidth() - clearBut.getWidth() - rightOffset;
					canvas.drawBitmap(clearBut, left - clearBut.getWidth() - rightOffset, (getMeasuredHeight() - clearBut.getHeight() + getPaddingTop()) / 2, bitmapPaint);
				}
			}
		}
		canvas.restore();
	}

	public static int dip2px(Context context, int dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel; 5 dip at density 1.5 gives 8 px.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * Keeps only characters found in the given list; the LoginFilter base class removes the rest
	 * from input.
	 */
	public class MyInputFilter extends LoginFilter.UsernameFilterGeneric {

		private String mAllowedChars;

		// Allowed characters
		public MyInputFilter(String allowedChars) {
			this.mAllowedChars = allowedChars;
		}

		@Override
		public boolean isAllowed(char c) {
			if (mAllowedChars.indexOf(c) != -1) {
				return true;
			}
			return false;
		}
	}

	public void toggle(boolean isPasswordVisiable) {
		this.isPasswordVisiable = isPasswordVisiable;
		if (this.isPasswordVisiable) {
			// 显示密码
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			setSelection(getText().length());
			passwordEye = passwordEyeVisible;
			invalidate();
		} else {
			// 隐藏密码
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			setSelection(getText().length());
			passwordEye = passwordEyeInvisible;
			invalidate();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Stored for onDraw and for the clear zone in onTouchEvent; the redraw is needed because
		// icons show only while focused.
		this.hasFocus = hasFocus;
		postInvalidate();
		if (onCustomFocusChangeListener != null)
			onCustomFocusChangeListener.onFocusChangee(v, hasFocus);
	}

	public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener onCustomFocusChangeListener) {
		this.onCustomFocusChangeListener = onCustomFocusChangeListener;
	}

	public void setOnCustomTextChangeListener(OnCustomTextChangeListener onCustomTextChangeListener) {
		this.onCustomTextChangeListener = onCustomTextChangeListener;
	}
    /**
     * The flag is set before setText so the watcher accepts the placeholder; the password itself
     * is only held, never shown.
     */
    public void setEncrypt(boolean encrypt,String password) {
		this.isEncrypt=encrypt;
		this.mRealPassword=password;
        setText(placeholder);
    }
	public boolean isEncrypt() {
		return isEncrypt;
	}

	/**
	 * Returns the held password in placeholder mode, otherwise the typed text.
	 */
	public String getRealPassword() {
		if (isEncrypt){
			return mRealPassword;
		}
		return getText().toString();
	}
}
