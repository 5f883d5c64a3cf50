// Stand-in for androidx.viewbinding.ViewBinding (no version of that artifact is served here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
