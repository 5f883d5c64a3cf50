/*
 * Binds the video_card layout, a LinearLayout root holding a card, three images, two text views
 * and an inner linear layout. inflate creates R.layout.video_card and passes its root to bind.
 * bind first casts the root into abcd, then resolves seven ids in order and throws a
 * NullPointerException naming the first one absent. A returned binding has every field set, and
 * abcd and getRoot refer to the same view.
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

public final class VideoCardBinding implements ViewBinding {
  /**
   * The same object as abcd.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view cast to LinearLayout, not a looked-up child.
   */
  @NonNull
  public final LinearLayout abcd;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeic;

  @NonNull
  public final ImageView playbutton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tt2;

  @NonNull
  public final LinearLayout videobutton;

  private VideoCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abcd,
      @NonNull CardView cardView, @NonNull ImageView closeic, @NonNull ImageView playbutton,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView tt2,
      @NonNull LinearLayout videobutton) {
    this.rootView = rootView;
    this.abcd = abcd;
    this.cardView = cardView;
    this.closeic = closeic;
    this.playbutton = playbutton;
    this.thumbnail = thumbnail;
    this.title = title;
    this.tt2 = tt2;
    this.videobutton = videobutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind sees this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-id check can report. No break can occur before id is first assigned
      // below.
      LinearLayout abcd = (LinearLayout) rootView;

      // From here on, each lookup records its id first, so a break names the failing view. For
      // example, a missing title leaves id as R.id.title after cardView through thumbnail were
      // found.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeic;
      ImageView closeic = rootView.findViewById(id);
      if (closeic == null) {
        break missingId;
      }

      id = R.id.playbutton;
      ImageView playbutton = rootView.findViewById(id);
      if (playbutton == null) {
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

      id = R.id.tt2;
      TextView tt2 = rootView.findViewById(id);
      if (tt2 == null) {
        break missingId;
      }

      id = R.id.videobutton;
      LinearLayout videobutton = rootView.findViewById(id);
      if (videobutton == null) {
        break missingId;
      }

      return new VideoCardBinding((LinearLayout) rootView, abcd, cardView, closeic, playbutton,
          thumbnail, title, tt2, videobutton);
    }
    // This is reached only through a break, and getResourceName turns the stored id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
