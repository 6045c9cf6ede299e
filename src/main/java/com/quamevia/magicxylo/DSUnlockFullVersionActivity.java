package com.quamevia.magicxylo;

import android.content.Context;
import android.content.Intent;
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
import com.mikepenz.a.c.h;
import com.mikepenz.a.c_2;
import com.mikepenz.b.b_2;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;

import java.util.ArrayList;
import java.util.List;

import org.a.a.a.ag;
import org.a.a.a.aw;
import org.a.a.a.n;
import org.a.a.a.s;
import org.a.a.a.x;
import org.greenrobot.eventbus.EventBus;

/**
 * Purchase screen for a single in-app product. The product and the layout both come from intent
 * extras; launch shows the pair it expects.
 */
public class DSUnlockFullVersionActivity extends AppCompatActivity {
    @BindView
    Button buyButton;
    @BindView
    TextView infoTextView;

    UnlockType unlockType;

    private com.mikepenz.a.a.a<com.quamevia.magicxylo.FullversionFeatureItem> adapter;
    /**
     * This is static, so every instance shares it. loadFeatureItems overwrites it on each create,
     * and queryInventory and onButtonClick read whatever the most recently created instance set.
     */
    private static String productId = "android.test.item_unavailable";
    private org.a.a.a.a billingProcessor;

    public enum UnlockType {
        FULL_VERSION, REMOVE_ADS
    }

    /**
     * On success the screen switches to the thank-you state. On error only the stack trace is
     * printed, and the buy button stays enabled.
     */
    private class PurchaseListener extends s<ag> {
        @Override
        public void a(int errorCode, Exception error) {
            error.printStackTrace();
        }

        @Override
        public void a(ag details) {
            DSUnlockFullVersionActivity.this.showThankYou();
        }
    }

    /**
     * The checks run in this order: billing not supported, then product already owned, then the
     * price lookup.
     */
    private class InventoryListener implements x.a {
        @Override
        public void a(x.c inventory) {
            x.b details = inventory.a("inapp");
            aw product;
            if (!details.b) {
                DSUnlockFullVersionActivity.this.showNotSupported();
            } else if (details.a(DSUnlockFullVersionActivity.productId)) {
                DSUnlockFullVersionActivity.this.showAlreadyBought();
            } else if (details != null) {
                product = details.b(DSUnlockFullVersionActivity.productId);
                if (product != null) {
                    String price = product.b_3;
                    DSUnlockFullVersionActivity.this.setBuyButtonLabel(price);
                    return;
                }
                // No details for the product, so the label keeps the buy text with an empty price.
                DSUnlockFullVersionActivity.this.setBuyButtonLabel("");
            }
        }
    }

    class FeatureItemClickListener implements h<FullversionFeatureItem> {
        FeatureItemClickListener() {
        }

        @Override
        public boolean a(View view, c_2<FullversionFeatureItem> adapter, FullversionFeatureItem item, int position) {
            Log.d("DSUnlockFullVersion", "** Clicked recycler view");
            return false;
        }
    }

    @OnClick
    public void onButtonClick(View view) {
        this.billingProcessor.a("inapp", productId, null, new PurchaseListener());
    }

    /**
     * loadFeatureItems throws unless both extras are set, so any other caller must pass productID
     * and unlockLayoutType as well.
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
        new com.mikepenz.materialize.b_2().a(this).a();
        // 4 is View.INVISIBLE, so the text keeps its space in the layout until a show method makes
        // it visible.
        this.infoTextView.setVisibility(4);
        this.buyButton.setText(getString(R.string.fullversion_buy));
        this.adapter = com.mikepenz.a.a.a.d();
        com.mikepenz.a.b_2 fastAdapter = com.mikepenz.a.b_2.a(this.adapter);
        fastAdapter.b(true);
        fastAdapter.a(new FeatureItemClickListener());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(fastAdapter);
        // This must run before queryInventory, because it sets productId from the extras. It also
        // throws if either extra is missing.
        loadFeatureItems();
        fastAdapter.a(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().a(true);
        }
        this.billingProcessor = n.a(this, App.getInstance().getCrashReporter());
        this.billingProcessor.b();
        queryInventory();
    }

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
        productId = productID;
        this.unlockType = UnlockType.FULL_VERSION;
        if (unlockLayout == null) {
            throw new IllegalArgumentException("Should set unlockLayoutType to use this activity.");
        }
        // Item ids start at 100, and the last item takes the next free one. REMOVE_ADS gives 100
        // and 101; FULL_VERSION gives 100 to 103.
        long itemID;
        FullversionFeatureItem lastFeatureItem;
        // Any value other than "REMOVE_ADS" falls back to FULL_VERSION.
        this.unlockType = unlockLayout.equals("REMOVE_ADS") ? UnlockType.REMOVE_ADS : UnlockType.FULL_VERSION;
        List featureItems = new ArrayList();
        if (this.unlockType == UnlockType.REMOVE_ADS) {
            setTitle(R.string.pref_title_removeads);
            featureItems.add(new FullversionFeatureItem().withName(R.string.whyads_title).withDescription(R.string.whyads_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_question_circle).g(45).a(-7829368)).b(100L));
            itemID = 101;
            lastFeatureItem = new FullversionFeatureItem().withName(R.string.removeads_title).withDescription(R.string.removeads_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_adversal).g(45).a(-7829368));
        } else {
            setTitle(R.string.fullversion_title);
            featureItems.add(new FullversionFeatureItem().withName(R.string.full_additional_songs_title).withDescription(R.string.full_additional_songs_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_music).g(45).a(-7829368)).b(100L));
            featureItems.add(new FullversionFeatureItem().withName(R.string.full_additional_tones_title).withDescription(R.string.full_additional_tones_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_headphones).g(45).a(-7829368)).b(101L));
            featureItems.add(new FullversionFeatureItem().withName(R.string.no_ads_title).withDescription(R.string.no_ads_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_adversal).g(45).a(-7829368)).b(102L));
            itemID = 103;
            lastFeatureItem = new FullversionFeatureItem().withName(R.string.more_options_title).withDescription(R.string.more_options_detail).withIcon(new b_2(this).a(FontAwesome.Icon.faw_sliders_h).g(45).a(-7829368));
        }
        featureItems.add(lastFeatureItem.b(itemID));
        this.adapter.b(featureItems);
    }

    private void queryInventory() {
        x.d params = x.d.b();
        params.c();
        params.a("inapp", productId);
        this.billingProcessor.a(params, new InventoryListener());
    }

    /**
     * The price is appended after a space, so an empty price leaves the buy text with a trailing
     * space.
     */
    private void setBuyButtonLabel(String price) {
        this.buyButton.setText(getString(R.string.fullversion_buy) + " " + price);
    }

    /**
     * Already owning the product counts as unlocked, so this posts the same event as a fresh
     * purchase.
     */
    private void showAlreadyBought() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(0);
        this.infoTextView.setText(getString(R.string.fullversion_alreadybought));
        postUnlockEvent();
    }

    /**
     * Unlike the two ownership states, this one posts no event; it only disables buying.
     */
    private void showNotSupported() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(0);
        this.infoTextView.setText(getString(R.string.fullversion_notsupported));
    }

    private void showThankYou() {
        this.buyButton.setEnabled(false);
        this.infoTextView.setVisibility(0);
        this.infoTextView.setText(getString(R.string.fullversion_thankyou));
        postUnlockEvent();
    }

    /**
     * Event 1001 goes to the default bus. Both ownership paths, bought now or bought earlier, come
     * through here.
     */
    private void postUnlockEvent() {
        EventBus.getDefault().d(new EventMessage(1001));
    }

    @Override
    protected void onDestroy() {
        this.billingProcessor.d();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on, whatever its request code.
        this.billingProcessor.a(requestCode, resultCode, data);
        Log.d("DSUnlockFullVersion", "onActivityResult");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home arrow is handled here, and it behaves like the back button.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
