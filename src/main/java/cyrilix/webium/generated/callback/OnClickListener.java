package cyrilix.webium.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;

    public OnClickListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Every click, from any view, goes to the listener's onClick; the clicked view is dropped, and a null
        // listener throws here.
        mListener.onClick();

    }

    // callback
    public interface Listener {
        void onClick();
    }
}
