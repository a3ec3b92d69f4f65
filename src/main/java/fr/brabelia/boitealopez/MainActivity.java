/*
 * Main screen. It starts crash reporting, loads a banner and an interstitial ad, and then shows
 * the 31 sound clips in a grid through StaggeredAdapter. setContentView must run before initAd and
 * the findViewById calls, since both look up views in that layout. The list must be filled before
 * the adapter is built, because the adapter keeps this same list object. The banner is made
 * visible only once its ad loads, and the interstitial is shown as soon as it finishes loading.
 */
package fr.brabelia.boitealopez;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
    private AutofitRecyclerView mRecyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private StaggeredAdapter adapter;
    private List<Son> mItems;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric.with starts Crashlytics before the layout is inflated, so failures from that
        // point on are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        initAd();
        mRecyclerView = (AutofitRecyclerView) findViewById(R.id.recycler_view);
        // Fixed size tells the RecyclerView that item changes don't change its own size, so it can
        // skip measuring itself again.
        mRecyclerView.setHasFixedSize(true);
        mItems = new ArrayList<>();
        populateList();
        adapter = new StaggeredAdapter(this, mItems);
        mRecyclerView.setAdapter(adapter);
    }

    private void initAd() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // mAdView is final so the anonymous listener can capture it and show the view when the ad
        // arrives.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd; it comes from the home_full_ad_unit_id
        // string resource.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.home_full_ad_unit_id));
        AdRequest adRequestFull = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestFull);
        // Showing the ad inside onAdLoaded means it appears whenever loading completes, possibly
        // after the user has started tapping sounds.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    }

    /**
     * Each id equals the item's position and is what the adapter saves as a favourite, so changing
     * ids or order detaches favourites that are already saved.
     */
    private void populateList() {
        mItems.add(new Son(0, "Sur mon défunt père", R.raw.defunt_pere));
        mItems.add(new Son(1, "Il y'avait 50 de tes frères", R.raw.freres));
        mItems.add(new Son(2, "La calote de vos morts !", R.raw.calote_mort));
        mItems.add(new Son(3, "Je vais vous enculer vos morts", R.raw.encule_mort));
        mItems.add(new Son(4, "Hoffman de tes morts", R.raw.hauffman));
        mItems.add(new Son(5, "J'en veux Joe !", R.raw.j_en_veux));
        mItems.add(new Son(6, "J'ai jamais pris une volée", R.raw.jamais_pris_volee));
        mItems.add(new Son(7, "Lopez de vos morts", R.raw.lopez_mort));
        mItems.add(new Son(8, "Vous allez payer !", R.raw.payer));
        mItems.add(new Son(9, "On se donne rendez-vous", R.raw.rdv));
        mItems.add(new Son(10, "Le sang de vos morts", R.raw.sang_mort));
        mItems.add(new Son(11, "Moi je viens tout seul moi", R.raw.tout_seul));
        mItems.add(new Son(12, "Viens on va en finir cousin", R.raw.vient_finir));
        mItems.add(new Son(13, "Viens là toi !", R.raw.vient_la));
        mItems.add(new Son(14, "Et celui qui viens pas ...", R.raw.vient_pas_mort));
        mItems.add(new Son(15, "Tu viens quand tu veux", R.raw.vient_quand_tu_veux));
        mItems.add(new Son(16, "T'as pris une volée", R.raw.volee));
        mItems.add(new Son(17, "Je veux en finir !", R.raw.je_veux_finir));
        mItems.add(new Son(18, "Le sang de leurs morts il mangera", R.raw.le_sang_mangera));
        mItems.add(new Son(19, "Ta femme", R.raw.ta_femme));
        mItems.add(new Son(20, "Ferme ta gueule", R.raw.ferme_ta_guele));
        mItems.add(new Son(21, "C'est la castagne", R.raw.la_castagne));
        mItems.add(new Son(22, "Je fais 75 kilos", R.raw.kilos));
        mItems.add(new Son(23, "?!?!?!?", R.raw.heinhein));
        mItems.add(new Son(24, "Ah mais moi je vous baise tous", R.raw.ah_mais_moi_je_baise_tous));
        mItems.add(new Son(25, "Bande de putains", R.raw.bande_de_putains));
        mItems.add(new Son(26, "C'est des PD", R.raw.c_des_pd));
        mItems.add(new Son(27, "Les hommes c'est la castagne net", R.raw.castagne_net));
        mItems.add(new Son(28, "!?!? de jeune lopez du 36", R.raw.cris_sauvage));
        mItems.add(new Son(29, "En coup de poing à mains nues", R.raw.en_coup_point_a_main_nu));
        mItems.add(new Son(30, "Moi je suis un homme", R.raw.moi_jsui_un_homme));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the options menu is enabled but holds no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
