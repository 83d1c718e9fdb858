/*
 * Builds the outgoing intents for a noun: a translation screen, plain share texts, and a share
 * link. The link's d1 parameter packs the noun's database id and word with a checksum under an XOR
 * mask. Only shareScore starts an activity itself; the other methods return intents for the caller
 * to launch.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import app.info.model.FlagFormatter;
import app.info.model.Item;

import com.drarofen.articuli.R;
import com.drarofen.articuli.common.activity.WebViewActivity;

import noun.db.NounDatabase;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

/**
 * Holds the key of the app links and builds the intents that share a noun.
 */
public final class LinkKeyHolder {

    /**
     * XOR mask of the d1 link parameter; byte i of the payload uses linkKey[i % 4].
     */
    public static final byte[] linkKey = {0x5a, 0x3c, 0x71, 0x0e};

    public static String getTitle(Context context) {
        return context.getString(R.string.article_game_title);
    }

    public static String scoreLabel(Context context) {
        return context.getString(R.string.share_score_label);
    }

    /**
     * Kind 3, the card's button, opens a translation of the noun in the app's web page screen, into
     * the language last chosen there; any other kind shares the noun with its article as text.
     */
    public static Intent createWordIntent(int kind, Item item, Context context) {
        if (kind == 3) {
            // The word alone: the card shows Translate before the answer, so the article stays out.
            String word = item.getLabel();
            // This throwaway session is built from the context only to reach the default
            // preferences; if no target language is stored, en is used.
            SharedPreferences preferences = (SharedPreferences) new AppSession(context).store;
            String language = preferences.getString("translation_target_language", "en");
            Intent intent = new Intent(context, WebViewActivity.class);
            // Uri.encode percent-escapes the word, so spaces and umlauts reach the page as one
            // query value.
            intent.putExtra("EXTRA_PARAM_URL", "https://translate.google.com/?sl=de&tl=" + language
                    + "&text=" + Uri.encode(word) + "&op=translate");
            intent.putExtra("EXTRA_PARAM_TITLE", word);
            return intent;
        }
        // The shared text is the item's flag names, then one space, then its display name.
        return sendIntent(item.getFlagNames() + " " + item.getDisplayName());
    }

    /**
     * Asks for the noun's article among the articles its game offers; level is not needed here.
     */
    public static Intent createQuizIntent(Item item, Context context, int level) {
        // The item's count is turned into text by FlagFormatter and placed in the question string
        // together with the display name.
        return sendIntent(context.getString(R.string.share_quiz_text,
                FlagFormatter.flagsToString(item.getCount()), item.getDisplayName()));
    }

    /**
     * Shares a link that opens the app-link game on this noun. A favorite holds no noun id, so the
     * id is looked up in the level's table by search term and article mask.
     */
    public static void shareScore(int level, Item item, Context context) {
        // The table name is noun_ followed by the level, so level 2 queries noun_2. The search
        // term and the mask are bound as arguments, not written into the SQL.
        Cursor cursor = NounDatabase.getInstance().database.query("noun_" + level, new String[]{"_id"},
                "search_term = ? AND article_mask = ?", new String[]{item.getDetail(), String.valueOf(item.getFlags())},
                null, null, null);
        // Only the id of the first matching row is used.
        cursor.moveToFirst();
        long id = cursor.getLong(0);
        // The cursor is closed as soon as the id is read, before the link is built.
        cursor.close();
        Resources res = context.getResources();
        // The scheme, domain and path come from resources, so the link follows the app-link setup
        // of the build.
        String link = res.getString(R.string.app_links_d1_scheme) + "://" + res.getString(R.string.app_links_domain)
                + res.getString(R.string.app_links_d1_path) + "?d1=" + encodeD1(id, item.getLabel());
        context.startActivity(sendIntent(res.getString(R.string.share_link_text, link)));
    }

    /**
     * The inverse of ArticleGameActivity's decoding: CRC32 of the rest as 8 hex digits, the id as 8
     * hex digits and the word, masked with linkKey and written as URL-safe Base64.
     */
    public static String encodeD1(long id, String word) {
        // For id 26 and the word Haus, the body is the UTF-8 bytes of 0000001aHaus.
        byte[] body = (String.format("%08x", id) + word).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(body, 0, body.length);
        // The checksum covers only the id and the word. Its 8 hex digits go in front, so a decoder
        // can split off the first 8 characters and check them against the rest.
        byte[] plain = (String.format("%08x", crc.getValue()) + new String(body, StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < plain.length; i++) {
            // XOR with the repeating 4-byte key undoes itself, so the same loop run again gives
            // back the plain bytes.
            plain[i] = (byte) (plain[i] ^ linkKey[i % 4]);
        }
        // The URL-safe alphabet without padding keeps the value usable as a query parameter
        // without further escaping.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(plain);
    }

    /**
     * Builds a plain-text ACTION_SEND intent that carries the given text.
     */
    private static Intent sendIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
