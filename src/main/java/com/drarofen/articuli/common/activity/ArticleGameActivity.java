/*
 * Opens a noun card from an app link, or shows an invalid-link alert when the link cannot be
 * verified. onCreate sets up the toolbar, the two noun stores and back handling, then unpacks the
 * d1 query parameter in steps: Base64 decoding, XOR unmasking, a CRC32 check, and a database
 * lookup whose label must match the label carried in the link. A verified noun goes into one
 * NounDetailFragment whose host is this activity, so its answer comes back through onAnswer. Each
 * outcome logs its own analytics event.
 */
package com.drarofen.articuli.common.activity;

import insets.EdgeInsetsListener;

import listeners.BackPressCallback;
import listeners.DialogOkListener;
import listeners.NavigationClickListener;

import viewcompat.ViewCompatUtil;
import viewcompat.ViewTagStore;

import dialog.AlertDialogBuilder;

import app.consent.LinkKeyHolder;
import app.game.NounDetailFragment;
import app.game.ResultCallback;
import app.info.model.ItemRecord;

import noun.db.FavoriteNounDao;
import noun.db.NounDatabase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.AlertParams;
import base.AppContext;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.WeakHashMap;
import java.util.zip.CRC32;

/**
 * Logic for game that is started when an app link is received.
 */
public class ArticleGameActivity extends AppContext implements ResultCallback {

    public static final int DEFAULT_INT = 0;
    public NounDetailFragment gameFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_article);
        WeakHashMap viewRegistry = ViewTagStore.viewRegistry;
        ViewCompatUtil.setOnApplyWindowInsetsListener(findViewById(R.id.main), new EdgeInsetsListener(2));
        MaterialToolbar topAppBar = findViewById(R.id.top_app_bar);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setTitle(LinkKeyHolder.getTitle(this));
        topAppBar.setNavigationOnClickListener(new NavigationClickListener(this, 0));

        FirebaseAnalytics analyticsLogger = FirebaseAnalytics.getInstance(this);

        // Both stores are initialized before the link is read, because the lookup below goes
        // through NounDatabase.getInstance().
        NounDatabase.initialize(this);
        FavoriteNounDao.initialize(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

        Resources resources = getResources();
        String domain = resources.getString(R.string.app_links_domain);
        String scheme = resources.getString(R.string.app_links_d1_scheme);
        String path = resources.getString(R.string.app_links_d1_path);
        Uri queryParams = getIntent().getData();
        ItemRecord deltaNoun = null;
        // Only the path is compared, ignoring case; a missing URI or a different path goes
        // straight to the invalid-link alert.
        if (queryParams != null && queryParams.getPath() != null && queryParams.getPath().compareToIgnoreCase(path) == 0) {
            if (queryParams.getQueryParameter("d1") != null) {
                String encoded = queryParams.getQueryParameter("d1");
                ItemRecord dereferencedDelta = null;
                // Values of 200 characters or more are not decoded at all and end in the
                // invalid-link alert.
                if (encoded != null && encoded.length() < 200) {
                    try {
                        // d1 is URL-safe Base64, XOR-masked; it holds a CRC32 of the rest (8 hex digits),
                        // then the noun id (8 hex digits) and the noun label
                        byte[] decoded = Base64.getUrlDecoder().decode(encoded);
                        byte[] key = LinkKeyHolder.linkKey;
                        byte[] plain = new byte[decoded.length];
                        for (int i = 0; i < decoded.length; i++) {
                            // Only the first four key bytes are used, repeating; for example,
                            // decoded byte 5 is XORed with key[1].
                            plain[i] = (byte) (decoded[i] ^ key[i % 4]);
                        }
                        String payload = new String(plain);
                        // More than 16 characters are needed so that at least one label character
                        // follows the two 8-digit hex fields.
                        if (payload.length() > 16) {
                            String body = payload.substring(8);
                            // The checksum covers everything after the first 8 characters, taken
                            // as UTF-8: both the id digits and the label.
                            long checksum = Long.parseLong(payload.substring(0, 8), 16);
                            CRC32 crc = new CRC32();
                            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                            crc.update(bytes, 0, bytes.length);
                            if (crc.getValue() == checksum) {
                                // The id field is read as hex, so "0000002A" gives id 42, and the
                                // label is the rest of the payload.
                                dereferencedDelta = new ItemRecord(Long.parseLong(payload.substring(8, 16), 16), 0,
                                        payload.substring(16), null, null, null, 0);
                            }
                        }
                    } catch (Exception e) {
                        // Bad Base64, non-hex digits or other failures are only logged;
                        // dereferencedDelta stays null and the alert is shown.
                        Log.e("AppLinks", "Error decoding D1: ".concat(encoded), e);
                    }
                }
                if (dereferencedDelta != null) {
                    // The decoded id alone is not enough: the stored record must also carry the
                    // same label as the link.
                    deltaNoun = NounDatabase.getInstance().loadNoun(dereferencedDelta.id, 2);
                    if (!deltaNoun.label.equals(dereferencedDelta.label)) {
                        deltaNoun = null;
                    }
                }
            }
        }
        if (deltaNoun != null) {
            // The noun is set and the views updated before the fragment is added, and host is set
            // so that its answer reaches onAnswer here.
            gameFragment = new NounDetailFragment();

            gameFragment.noun = deltaNoun;
            gameFragment.updateViews();
            gameFragment.host = this;
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.doAddOp(R.id.main_fragment, gameFragment, null, 1);
            // Passing false matches a plain commit, without allowing state loss.
            ft.commitInternal(false);

            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("noun_received_article_game", deltaNoun.getDisplayName());
            analyticsLogger.logEvent("article_game_received", analyticsBundle);
        } else {
            // The alert has only a neutral OK button, wired to a listener bound to this activity.
            DialogOkListener okListener = new DialogOkListener(this, 0);
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            AlertParams params = (AlertParams) dialogBuilder.params;
            params.message = params.context.getText(R.string.alert_message_invalid_link);
            params.neutralButtonText = params.context.getText(R.string.button_ok);
            params.neutralButtonListener = okListener;
            dialogBuilder.create().show();
            // This event is logged with no parameters.
            analyticsLogger.logEvent("article_game_received_invalid_queryparam", null);
        }
    }

    /**
     * The revealed card stays on screen; the answer is only logged.
     */
    @Override
    public final void onAnswer(NounDetailFragment sender, boolean isCorrect, long answeredInCentiseconds) {
        // The display name and the correctness go into one event; the answer time is not part of
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("noun_article_game", sender.noun.getDisplayName());
        bundle.putBoolean("article_game_answer_correct", isCorrect);
        FirebaseAnalytics.getInstance(this).logEvent("article_game_answered", bundle);
    }
}
