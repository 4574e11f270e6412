/*
 * Wraps a framework AlertDialog.Builder, and unlike appcompat, create() returns a framework
 * android.app.AlertDialog rather than an appcompat one.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

/**
 * Stand-in for appcompat's AlertDialog builder; it hands on to android.app.AlertDialog, which
 * does the work. A button's icon is shown as its label when its text is empty, as appcompat
 * shows icon-only buttons.
 */
public class AlertDialog {
	public static class Builder {
		public final android.app.AlertDialog.Builder builder;
		public CharSequence positiveText;
		public CharSequence negativeText;
		public DialogInterface.OnClickListener positiveListener;
		public DialogInterface.OnClickListener negativeListener;
		public Drawable positiveIcon;
		public Drawable negativeIcon;

		public Builder(Context context, int themeResId) {
			builder = new android.app.AlertDialog.Builder(context, themeResId);
		}

		public Builder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setPositiveButtonIcon(Drawable icon) {
			positiveIcon = icon;
			return this;
		}

		public Builder setNegativeButtonIcon(Drawable icon) {
			negativeIcon = icon;
			return this;
		}

		public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
			builder.setOnDismissListener(listener);
			return this;
		}

		public android.app.AlertDialog create() {
			builder.setPositiveButton(label(positiveText, positiveIcon), positiveListener);
			builder.setNegativeButton(label(negativeText, negativeIcon), negativeListener);
			return builder.create();
		}

		public static CharSequence label(CharSequence text, Drawable icon) {
			// Unlike appcompat, which shows an icon beside non-empty text, this stub drops the
			// icon whenever text is non-empty.
			if (!TextUtils.isEmpty(text) || icon == null) {
				return text;
			}
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			SpannableString label = new SpannableString(" ");
			label.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return label;
		}
	}
}
