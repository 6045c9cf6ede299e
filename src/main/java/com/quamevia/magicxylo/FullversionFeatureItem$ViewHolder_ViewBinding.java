/*
 * Fills the view holder's title, detail and image fields from the row view, and clears them again
 * in unbind. A required view that is missing from the layout throws when the binding is
 * constructed.
 */
package com.quamevia.magicxylo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullversionFeatureItem$ViewHolder_ViewBinding implements Unbinder {
    private com.quamevia.magicxylo.FullversionFeatureItem.ViewHolder target;

    public FullversionFeatureItem$ViewHolder_ViewBinding(com.quamevia.magicxylo.FullversionFeatureItem.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType also checks the type, so a wrong view class fails here rather
        // than later.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        com.quamevia.magicxylo.FullversionFeatureItem.ViewHolder target = this.target;
        // A second unbind throws, because target was set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleTextView = null;
        target.detailTextView = null;
        target.imageView = null;
    }
}
