/*
 * Adapts Leanback's untyped Presenter to typed card presenters. The framework asks for a holder,
 * which wraps the card a subclass builds in onCreateView, and each bind casts the view and the
 * item to the subclass's types before calling the typed onBindViewHolder.
 */
package com.alrifen.magictv.common;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

/**
 * Presenter base for card views: subclasses create the card and bind one item to it.
 */
public abstract class AbstractCardPresenter<V extends BaseCardView, T> extends Presenter {

    private final Context context;

    public AbstractCardPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(onCreateView());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The casts are unchecked, so the adapter must hold only items of the subclass's item
        // type.
        onBindViewHolder((T) item, (V) viewHolder.view);
    }

    /**
     * Nothing is released on unbind, and since this is final, subclasses cannot add cleanup here.
     */
    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    protected abstract V onCreateView();

    public abstract void onBindViewHolder(T item, V cardView);
}
