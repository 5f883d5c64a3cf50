/*
 * Gives typed access to the views of R.layout.cast_card, whose root must be a LinearLayout.
 * inflate builds the tree and passes the root to bind. bind takes the root itself as abcd, then
 * looks up cardView, thumbnail, title and videobutton in that order. If any lookup returns null,
 * the search stops and a NullPointerException names that id; otherwise the private constructor
 * stores all the views in final fields.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class CastCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout abcd;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout videobutton;

  private CastCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abcd,
      @NonNull CardView cardView, @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull LinearLayout videobutton) {
    this.rootView = rootView;
    this.abcd = abcd;
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.videobutton = videobutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only supplies layout parameters.
    // When attachToParent is true, the parent must be non-null for the add to work.
    View root = inflater.inflate(R.layout.cast_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException before a single lookup runs.
      LinearLayout abcd = (LinearLayout) rootView;

      // From here the id is set before each lookup, so a break leaves it naming the absent view.
      // For example, if cardView and thumbnail are found but title is not, the error names title.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videobutton;
      LinearLayout videobutton = rootView.findViewById(id);
      if (videobutton == null) {
        break missingId;
      }

      return new CastCardBinding((LinearLayout) rootView, abcd, cardView, thumbnail, title,
          videobutton);
    }
    // e.g. "com.quadetec.oggycockroaches:id/videobutton" when videobutton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
