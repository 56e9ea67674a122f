/*
 * Builds a dialog from the dialog_hold layout through a chained Builder. The Builder's setters
 * only store a title, message, button texts, click listeners, a theme and an optional custom view.
 * create() inflates the layout, fills or hides each part from those stored values, and wires the
 * button clicks back to the listeners, passing them the new dialog. The result is not shown until
 * the caller shows it.
 */
package com.garvoria.hold.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.garvoria.hold.R;

public class HoldDialog extends Dialog {

    public HoldDialog(Context context) {
        super(context);
    }

    public HoldDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Theme passed to the dialog constructor in create() unless setStylesRes replaces it.
         */
        private int stylesRes = R.style.Dialog;
        private View contentView;
        /**
         * When false, create() hides the whole group_cancel group instead of wiring the cancel
         * button.
         */
        private boolean showCancel = true;

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String positiveButtonText;

        private DialogInterface.OnClickListener cancelButtonClickListener;
        private String cancelButtonText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setStylesRes(int styles) {
            this.stylesRes = styles;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource text is cast to String, so the resource has to give plain String text.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setContentView(int layoutRes) {
            // Inflated without a parent, so this layout's root layout params are not applied;
            // create() then adds it to fl_content with default params.
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(int cancelButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.cancelButtonText = (String) context.getText(cancelButtonText);
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButtonClickListener(
                DialogInterface.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String cancelButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * Every setting is read here, so setters called after create() only matter where a click
         * handler reads a field when it fires.
         */
        public HoldDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final HoldDialog dialog = new HoldDialog(context, stylesRes);
            // Inflated with a null parent; the title, positive text and cancel text keep the
            // layout's own values when the matching field is empty or null.
            View layout = inflater.inflate(R.layout.dialog_hold, null);
            dialog.setContentView(layout);

            // title
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.tv_positive))
                        .setText(positiveButtonText);
            }
            // No listener means no click handler is attached, so the positive button then does
            // nothing and the dialog stays open.
            if (positiveButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.tv_positive))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is not dismissed here; the listener has to dismiss it
                                // itself if it should close.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set the cancel button
            if (showCancel) {
                if (cancelButtonText != null) {
                    ((TextView) layout.findViewById(R.id.tv_cancel))
                            .setText(cancelButtonText);
                }
                (layout.findViewById(R.id.tv_cancel))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener field is read at click time, so a cancel listener
                                // set on the builder after create() still takes effect.
                                if (cancelButtonClickListener != null) {
                                    cancelButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                } else {
                                    // With no cancel listener, tapping cancel just closes the
                                    // dialog.
                                    dialog.dismiss();
                                }
                            }
                        });
            } else {
                ((Group) layout.findViewById(R.id.group_cancel)).setVisibility(View.GONE);
            }

            // The message view is shown only for a non-empty message; otherwise it is removed from
            // the layout with GONE.
            if (!TextUtils.isEmpty(message)) {
                layout.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.tv_message)).setText(message);
            } else {
                layout.findViewById(R.id.tv_message).setVisibility(View.GONE);
            }

            // set the content view
            if (contentView != null) {
                ((FrameLayout) layout.findViewById(R.id.fl_content)).removeAllViews();
                ((FrameLayout) layout.findViewById(R.id.fl_content)).addView(contentView);
            }

            // Sets the fully configured layout again after any custom view has replaced
            // fl_content's children; the caller still has to show the returned dialog.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
