package app.game;

import android.content.Context;

import androidx.preference.Preference;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.consent.AppSession;
import app.info.model.Item;
import libraryversion.MultiTypeHandler;
import noun.db.FavoriteNounDao;
import prefs.PreferenceClickHandler;

import java.util.ArrayList;

import java.util.concurrent.Executor;

public final class ComponentFactory implements v2.d_2, PreferenceClickHandler {

    public final int kind;
    public final Object source;

    public ComponentFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object b(T0.n_2 cb) {
        // Kind 5 hands back the stored source as is; any other kind builds a z2.c and needs source
        // to be a v2.q_2.
        switch (kind) {
            case 5:
                return source;
            default:
                return new z2.c((Context) cb.b(Context.class), ((q2.g) cb.b(q2.g.class)).c(),
                        cb.d(v2.q_2.a(z2.d_2.class)), cb.g(H2.b_2.class), (Executor) cb.h((v2.q_2) source));
        }
    }

    /**
     * Kind 1 is the data reset entry: it deletes every favorite, the last favorites game's nouns
     * and the stored game result, and logs the reset through the MultiTypeHandler held in source.
     */
    @Override
    public void onClick(Preference preference) {
        if (kind == 1) {
            FavoriteNounDao favorites = FavoriteNounDao.getInstance();
            for (Object item : new ArrayList<>(favorites.getAll())) {
                favorites.delete((Item) item);
            }
            AppSession.getInstance().store = null;
            preference.context.getSharedPreferences("game_result_storage", 0).edit().clear().apply();
            ((FirebaseAnalytics) ((MultiTypeHandler) source).payload).logEvent("data_reset", null);
        }
    }
}
