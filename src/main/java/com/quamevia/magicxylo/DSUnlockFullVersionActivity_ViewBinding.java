/*
 * Links the activity's buyButton and infoTextView fields to views in its layout and sends
 * buy-button clicks to onButtonClick through a debouncing listener. unbind clears the fields and
 * removes the listener.
 */
package com.quamevia.magicxylo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DSUnlockFullVersionActivity_ViewBinding implements Unbinder {
    private DSUnlockFullVersionActivity target;
    private View viewBuyButton;

    public DSUnlockFullVersionActivity_ViewBinding(final DSUnlockFullVersionActivity target, View source) {
        this.target = target;
        // Throws if the layout lacks this id. The description string names the field and method in
        // that error.
        View view = Utils.findRequiredView(source, R.id.buyButton, "field 'buyButton' and method 'onButtonClick'");
        target.buyButton = Utils.castView(view, R.id.buyButton, "field 'buyButton'", Button.class);
        this.viewBuyButton = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap starts one purchase
        // flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DSUnlockFullVersionActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.buyButton = null;
        target.infoTextView = null;
        viewBuyButton.setOnClickListener(null);
        viewBuyButton = null;
    }
}
