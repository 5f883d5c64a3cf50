/*
 * Binds the nightmode layout to typed fields: two cards, a heading, a scroll view, an image, and a
 * nested ToolBarBinding for its tool bar. inflate creates R.layout.nightmode, optionally adds it
 * to a parent, and passes the root to bind. bind checks six ids in order and throws a
 * NullPointerException naming the first one absent. Only after every check passes does it cast the
 * root to RelativeLayout and build the instance, so a returned binding never has a null field.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class NightmodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView daymodecard;

  @NonNull
  public final TextView headingtv;

  @NonNull
  public final CardView nightmodecard;

  @NonNull
  public final ScrollView scrollview1;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The nested binding for the tool bar child. Its Toolbar is reached through toolbar.getRoot().
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private NightmodeBinding(@NonNull RelativeLayout rootView, @NonNull CardView daymodecard,
      @NonNull TextView headingtv, @NonNull CardView nightmodecard, @NonNull ScrollView scrollview1,
      @NonNull ImageView thumbnail, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.daymodecard = daymodecard;
    this.headingtv = headingtv;
    this.nightmodecard = nightmodecard;
    this.scrollview1 = scrollview1;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, because with true it would return the parent,
    // and bind expects this layout's own root.
    View root = inflater.inflate(R.layout.nightmode, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightmodeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each id is stored before its null test, so after a break id always identifies the failing
    // lookup. For example, a missing scrollview1 leaves id as R.id.scrollview1 after the three
    // earlier views were found.
    missingId: {
      id = R.id.daymodecard;
      CardView daymodecard = rootView.findViewById(id);
      if (daymodecard == null) {
        break missingId;
      }

      id = R.id.headingtv;
      TextView headingtv = rootView.findViewById(id);
      if (headingtv == null) {
        break missingId;
      }

      id = R.id.nightmodecard;
      CardView nightmodecard = rootView.findViewById(id);
      if (nightmodecard == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      ScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is found as a plain View. ToolBarBinding.bind then casts it to Toolbar and throws
      // ClassCastException if it is not one.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The root cast happens last, so a missing child is reported before a root of the wrong type
      // would be.
      return new NightmodeBinding((RelativeLayout) rootView, daymodecard, headingtv, nightmodecard,
          scrollview1, thumbnail, binding_toolbar);
    }
    // getResourceName converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
