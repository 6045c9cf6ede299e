/*
 * Shows what an in-app purchase unlocks and lets the user buy it through the Checkout billing
 * library. onCreate binds the views and fills a FastAdapter list in loadFeatureItems, which also
 * sets the static productId from the intent extras. It then starts billing and queries the
 * inventory, and the inventory callback picks one of three states: billing not supported, already
 * bought, or a buy button showing the price. A new purchase, or one found in the inventory,
 * disables the button, shows a message and posts an EventBus event. The billing object must be
 * started before any inventory query or purchase, and it is stopped in onDestroy.
 */
package com.quamevia.magicxylo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamevia.android.dscontrollers.EventMessage;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialize.MaterializeBuilder;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;
import org.greenrobot.eventbus.EventBus;

public class DSUnlockFullVersionActivity extends AppCompatActivity {
    @BindView(R.id.buyButton)
    Button buyButton;
    @BindView(R.id.infoTextView)
    TextView infoTextView;

    /**
     * Set from the "unlockLayoutType" extra in loadFeatureItems. Exactly "REMOVE_ADS" selects
     * REMOVE_ADS; any other string selects FULL_VERSION.
     */
    UnlockType unlockType;

    private ItemAdapter<FullversionFeatureItem> adapter;
    /**
     * Static, so each launch overwrites it with its "productID" extra before the inventory query
     * and the purchase read it. The initial value holds only until loadFeatureItems runs.
     */
    private static String productId = "android.test.item_unavailable";
    /**
     * Created and started in onCreate and stopped in onDestroy. Purchase results reach it only
     * through onActivityResult.
     */
    private ActivityCheckout billingProcessor;

    public enum UnlockType {
        FULL_VERSION, REMOVE_ADS
    }

    /**
     * If the purchase fails, the error is only printed, so the screen and the enabled button stay
     * as they were.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onError(int errorCode, Exception error) {
            error.printStackTrace();
        }

        @Override
        public void onSuccess(Purchase details) {
            DSUnlockFullVersionActivity.this.showThankYou();
        }
    }

    /**
     * Reads the "inapp" product type that queryInventory requested.
     */
    private class InventoryListener implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products inventory) {
            Inventory.Product details = inventory.get("inapp");
            Sku product;
            // The checks run in order. Unsupported billing wins, then an existing purchase of
            // productId, and only after that is a price looked up, so an owner never sees a price.
            if (!details.supported) {
                DSUnlockFullVersionActivity.this.showNotSupported();
            } else if (details.isPurchased(DSUnlockFullVersionActivity.productId)) {
                DSUnlockFullVersionActivity.this.showAlreadyBought();
            } else if (details != null) {
                product = details.getSku(DSUnlockFullVersionActivity.productId);
                if (product != null) {
                    String price = product.price;
                    DSUnlockFullVersionActivity.this.setBuyButtonLabel(price);
                    return;
                }
                // The SKU for productId was not returned, so the label becomes the buy text
                // followed by a space and an empty price.
                DSUnlockFullVersionActivity.this.setBuyButtonLabel("");
            }
        }
    }

    class FeatureItemClickListener implements OnClickListener<FullversionFeatureItem> {
        FeatureItemClickListener() {
        }

        /**
         * Returning false tells FastAdapter the click was not consumed; the log line is the only
         * effect here.
         */
        @Override
        public boolean onClick(View view, IAdapter<FullversionFeatureItem> adapter, FullversionFeatureItem item, int position) {
            Log.d("DSUnlockFullVersion", "** Clicked recycler view");
            return false;
        }
    }

    /**
     * Wired through the ViewBinding class. The outcome arrives in PurchaseListener once
     * billingProcessor receives it through onActivityResult.
     */
    @OnClick(R.id.buyButton)
    public void onButtonClick(View view) {
        this.billingProcessor.startPurchaseFlow("inapp", productId, null, new PurchaseListener());
    }

    /**
     * Opens the full-version variant. Both extras are required, because loadFeatureItems throws if
     * either one is missing.
     */
    static void launch(Context context) {
        Intent intent = new Intent(context, DSUnlockFullVersionActivity.class);
        intent.putExtra("productID", "fullversion");
        intent.putExtra("unlockLayoutType", "FULL_VERSION");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullversion_features_activity);
        ButterKnife.bind(this);
        new MaterializeBuilder().withActivity(this).build();
        // Invisible, so the text keeps its space in the layout until a show method makes
        // it visible.
        this.infoTextView.setVisibility(View.INVISIBLE);
        this.buyButton.setText(getString(R.string.fullversion_buy));
        this.adapter = ItemAdapter.items();
        FastAdapter fastAdapter = FastAdapter.with(this.adapter);
        fastAdapter.withSelectable(true);
        fastAdapter.withOnClickListener(new FeatureItemClickListener());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(fastAdapter);
        loadFeatureItems();
        // Called after loadFeatureItems, so the items whose state it restores already exist.
        fastAdapter.withSavedInstanceState(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must be started before queryInventory, because loadInventory runs on this checkout.
        this.billingProcessor = Checkout.forActivity(this, App.getInstance().getCrashReporter());
        this.billingProcessor.start();
        queryInventory();
    }

    /**
     * Throws IllegalArgumentException, which aborts onCreate, when the extras are absent or either
     * key is missing. Row identifiers count up from 100: REMOVE_ADS gives 100 and 101, and the
     * full version gives 100 to 103. The last row is built without an identifier and gets itemID
     * when it is added.
     */
    private void loadFeatureItems() {
        String productID = null;
        Bundle extras = getIntent().getExtras();
        String unlockLayout = null;
        if (extras != null) {
            productID = extras.getString("productID");
            unlockLayout = extras.getString("unlockLayoutType");
        }
        if (productID == null) {
            throw new IllegalArgumentException("Should set productID to use this activity.");
        }
        // Assigned before the unlockLayout check, so productId has already changed even if that
        // check throws.
        productId = productID;
        this.unlockType = UnlockType.FULL_VERSION;
        if (unlockLayout == null) {
            throw new IllegalArgumentException("Should set unlockLayoutType to use this activity.");
        }
        long itemID;
        FullversionFeatureItem lastFeatureItem;
        // For example, "FULL_VERSION" from launch, or any unknown value, selects FULL_VERSION.
        this.unlockType = unlockLayout.equals("REMOVE_ADS") ? UnlockType.REMOVE_ADS : UnlockType.FULL_VERSION;
        List featureItems = new ArrayList();
        if (this.unlockType == UnlockType.REMOVE_ADS) {
            setTitle(R.string.pref_title_removeads);
            featureItems.add(new FullversionFeatureItem().withName(R.string.whyads_title).withDescription(R.string.whyads_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_question_circle).sizeDp(45).color(Color.GRAY)).withIdentifier(100L));
            itemID = 101;
            lastFeatureItem = new FullversionFeatureItem().withName(R.string.removeads_title).withDescription(R.string.removeads_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_adversal).sizeDp(45).color(Color.GRAY));
        } else {
            setTitle(R.string.fullversion_title);
            featureItems.add(new FullversionFeatureItem().withName(R.string.full_additional_songs_title).withDescription(R.string.full_additional_songs_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_music).sizeDp(45).color(Color.GRAY)).withIdentifier(100L));
            featureItems.add(new FullversionFeatureItem().withName(R.string.full_additional_tones_title).withDescription(R.string.full_additional_tones_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_headphones).sizeDp(45).color(Color.GRAY)).withIdentifier(101L));
            featureItems.add(new FullversionFeatureItem().withName(R.string.no_ads_title).withDescription(R.string.no_ads_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_adversal).sizeDp(45).color(Color.GRAY)).withIdentifier(102L));
            itemID = 103;
            lastFeatureItem = new FullversionFeatureItem().withName(R.string.more_options_title).withDescription(R.string.more_options_detail).withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_sliders_h).sizeDp(45).color(Color.GRAY));
        }
        featureItems.add(lastFeatureItem.withIdentifier(itemID));
        this.adapter.add(featureItems);
    }

    /**
     * Requests all existing purchases and the SKU details for productId, so InventoryListener can
     * detect ownership and also read a price.
     */
    private void queryInventory() {
        Inventory.Request params = Inventory.Request.create();
        params.loadAllPurchases();
        params.loadSkus("inapp", productId);
        this.billingProcessor.loadInventory(params, new InventoryListener());
    }

    /**
     * For example, price "0.99" gives the buy text, a space, then "0.99".
     */
    private void setBuyButtonLabel(String price) {
        this.buyButton.setText(getString(R.string.fullversion_buy) + " " + price);
    }

    /**
     * Posts the unlock event too, so a purchase found in the inventory unlocks the same way as a
     * new one.
     */
    private void showAlreadyBought() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(View.VISIBLE);
        this.infoTextView.setText(getString(R.string.fullversion_alreadybought));
        postUnlockEvent();
    }

    private void showNotSupported() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(View.VISIBLE);
        this.infoTextView.setText(getString(R.string.fullversion_notsupported));
    }

    private void showThankYou() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(View.VISIBLE);
        this.infoTextView.setText(getString(R.string.fullversion_thankyou));
        postUnlockEvent();
    }

    private void postUnlockEvent() {
        // Posts an EventMessage with code 1001 on the default EventBus.
        EventBus.getDefault().post(new EventMessage(1001));
    }

    @Override
    protected void onDestroy() {
        // Stops the checkout that onCreate started, before the activity is torn down.
        this.billingProcessor.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the checkout so a pending purchase flow can finish and call
        // PurchaseListener.
        this.billingProcessor.onActivityResult(requestCode, resultCode, data);
        Log.d("DSUnlockFullVersion", "onActivityResult");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home arrow is handled here, as a back press. Every other item goes
        // to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
