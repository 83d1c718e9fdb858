/*
 * Runs the four buttons of a ShareFragment sheet, and the action code set by ShareFragment picks
 * which one. Each branch dismisses the sheet first. It then starts a word or quiz intent, shares
 * the score, or asks the callback's source to show word info.
 */
package app.game;

import android.view.View;

import app.consent.LinkKeyHolder;

public final class ShareClickListener implements View.OnClickListener
{
    public final ShareFragment owner;
    public final int action;

    public ShareClickListener(final ShareFragment owner, final int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                owner.dismiss();
                owner.startActivity(LinkKeyHolder.createWordIntent(owner.count, owner.model, owner.getContext()));
                break;
            case 1:
                owner.dismiss();
                owner.startActivity(LinkKeyHolder.createQuizIntent(owner.model, owner.requireActivity(), owner.count));
                break;
            case 2:
                owner.dismiss();
                LinkKeyHolder.shareScore(owner.count , owner.model, owner.getContext());
                break;
            default:
                owner.dismiss();
                // When callback is null, the sheet just closes. A non-null callback's source must
                // be a WordInfoHost, or the cast throws.
                ComponentFactory callback = owner.callback;
                if (callback != null)
                    ((WordInfoHost) callback.source).showWordInfo(owner.kind);
                break;
        }
    }
}
