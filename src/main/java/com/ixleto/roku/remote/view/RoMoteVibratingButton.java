/*
 * Button that installs a VibratingButtonClickListener as its real click listener and stores any
 * listener set later in clickListener.
 */
package com.ixleto.roku.remote.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import buttons.VibratingButtonClickListener;

public class RoMoteVibratingButton extends AppCompatButton {

    public OnClickListener clickListener;

    public RoMoteVibratingButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);

        // Route clicks through our own listener
        super.setOnClickListener(new VibratingButtonClickListener(this));
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // Doesn't call super, so the wrapper from the constructor is never replaced.
        clickListener = l;
    }

}
