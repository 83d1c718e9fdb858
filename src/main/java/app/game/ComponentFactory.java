package app.game;

import android.content.Context;

import androidx.preference.Preference;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

import app.consent.AppSession;
import app.info.model.Item;
import libraryversion.MultiTypeHandler;
import noun.db.FavoriteNounDao;
import prefs.PreferenceClickHandler;

import java.util.ArrayList;

import java.util.concurrent.Executor;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory, PreferenceClickHandler {

    public final int kind;
    public final Object source;

    public ComponentFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 5 hands back the stored source as is; any other kind builds a heartbeat controller
        // and needs source to be a Qualified.
        switch (kind) {
            case 5:
                return source;
            default:
                return new DefaultHeartBeatController((Context) container.get(Context.class),
                        ((FirebaseApp) container.get(FirebaseApp.class)).getPersistenceKey(),
                        container.setOf(Qualified.unqualified(HeartBeatConsumer.class)),
                        container.getProvider(UserAgentPublisher.class), (Executor) container.get((Qualified) source));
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
