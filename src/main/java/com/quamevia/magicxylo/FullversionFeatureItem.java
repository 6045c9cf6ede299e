package com.quamevia.magicxylo;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.a.b_2;

import java.util.List;

/**
 * One row in the feature list, configured through chained with calls. Name and description take
 * string resource ids, not text.
 */
public class FullversionFeatureItem extends com.mikepenz.a.b.a {
    private com.mikepenz.materialdrawer.a.a description;
    private Drawable icon;
    private com.mikepenz.materialdrawer.a.a name;
    private boolean selected = false;

    protected static class ViewHolder extends b_2.b<com.quamevia.magicxylo.FullversionFeatureItem> {
        @BindView
        TextView detailTextView;
        @BindView
        ImageView imageView;
        protected View itemView;
        @BindView
        TextView titleTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = view;
        }

        @Override
        public void a(com.quamevia.magicxylo.FullversionFeatureItem item, List<Object> list) {
            itemView.getContext();
            // 8 is View.GONE, so a row without an icon leaves no gap where the image would be.
            if (item.icon != null) {
                this.imageView.setImageDrawable(item.icon);
            } else {
                this.imageView.setVisibility(8);
            }
            com.mikepenz.materialdrawer.a.a.a(item.name, this.titleTextView);
            com.mikepenz.materialdrawer.a.a.a(item.description, this.detailTextView);
        }

        @Override
        public void a(com.quamevia.magicxylo.FullversionFeatureItem item) {
            // Clears the row's texts and image before the holder is reused for another item.
            this.titleTextView.setText(null);
            this.detailTextView.setText(null);
            this.imageView.setImageDrawable(null);
        }
    }

    public com.quamevia.magicxylo.FullversionFeatureItem withName(int stringResource) {
        this.name = new com.mikepenz.materialdrawer.a.a(stringResource);
        return this;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem withDescription(int stringResource) {
        this.description = new com.mikepenz.materialdrawer.a.a(stringResource);
        return this;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem withIcon(Drawable image) {
        this.icon = image;
        return this;
    }

    @Override
    public int b() {
        return R.layout.fullversion_feature_item;
    }

    @Override
    public int a() {
        return R.id.fullversion_feature_item_id;
    }

    public com.quamevia.magicxylo.FullversionFeatureItem.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Delegates to createViewHolder, which is the one place where the holder type is chosen.
     */
    @Override
    public RecyclerView.ViewHolder b(View v) {
        return createViewHolder(v);
    }
}
