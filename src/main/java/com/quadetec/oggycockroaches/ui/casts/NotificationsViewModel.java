/*
 * Holds one fixed text, set in the constructor, and exposes it to observers as a read-only
 * LiveData through getText.
 */
package com.quadetec.oggycockroaches.ui.casts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NotificationsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is casts fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
