/*
 * Image button that installs a VibratingImageButtonClickListener as its real click listener and
 * stores any listener set later in clickListener.
 */
package com.ixleto.roku.remote.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import buttons.VibratingImageButtonClickListener;

public class RoMoteVibratingImageButton extends AppCompatImageButton {

    public OnClickListener clickListener;

    public RoMoteVibratingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);

        // Route clicks through our own listener
        super.setOnClickListener(new VibratingImageButtonClickListener(this));
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // Doesn't call super, so the wrapper from the constructor stays the view's listener.
        clickListener = l;
    }

}
