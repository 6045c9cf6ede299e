/*
 * A FastAdapter list row with a title, a description and an optional icon, set through chained
 * with-methods. The item supplies the layout and view type. Its ViewHolder binds views through
 * ButterKnife, copies the item's values into them on bind, and clears them on unbind for reuse.
 */
package com.quamevia.magicxylo;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.materialdrawer.holder.StringHolder;

import java.util.List;

public class FullversionFeatureItem extends AbstractItem {
    private StringHolder description;
    private Drawable icon;
    private StringHolder name;
    private boolean selected = false;

    /**
     * Recycled by the RecyclerView, so each bind must fully overwrite what an earlier row left.
     */
    protected static class ViewHolder extends FastAdapter.ViewHolder<com.quamevia.magicxylo.FullversionFeatureItem> {
        @BindView(R.id.detailTextView)
        TextView detailTextView;
        @BindView(R.id.imageView)
        ImageView imageView;
        protected View itemView;
        @BindView(R.id.titleTextView)
        TextView titleTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = view;
        }

        @Override
        public void bindView(com.quamevia.magicxylo.FullversionFeatureItem item, List<Object> list) {
            itemView.getContext();
            // A row without an icon leaves no gap where the image would be.
            if (item.icon != null) {
                this.imageView.setImageDrawable(item.icon);
                this.imageView.setVisibility(View.VISIBLE);
            } else {
                this.imageView.setVisibility(View.GONE);
            }
            // The title and description are stored as StringHolders built from string resource
            // ids, which are resolved when applied to the text view.
            StringHolder.applyTo(item.name, this.titleTextView);
            StringHolder.applyTo(item.description, this.detailTextView);
        }

        /**
         * Clears the texts and the icon so a recycled holder shows nothing from its previous row.
         */
        @Override
        public void unbindView(com.quamevia.magicxylo.FullversionFeatureItem item) {
            this.titleTextView.setText(null);
            this.detailTextView.setText(null);
            this.imageView.setImageDrawable(null);
        }
    }

    /**
     * Returns this so calls can chain, as loadFeatureItems does.
     */
    public com.quamevia.magicxylo.FullversionFeatureItem withName(int stringResource) {
        this.name = new StringHolder(stringResource);
        return this;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem withDescription(int stringResource) {
        this.description = new StringHolder(stringResource);
        return this;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem withIcon(Drawable image) {
        this.icon = image;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fullversion_feature_item;
    }

    @Override
    public int getType() {
        // The resource id serves as the view-type key that FastAdapter uses to pick a matching
        // holder.
        return R.id.fullversion_feature_item_id;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        // FastAdapter calls this to make holders; it delegates to createViewHolder.
        return createViewHolder(v);
    }
}
