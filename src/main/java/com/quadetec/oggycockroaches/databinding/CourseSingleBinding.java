/*
 * Gives typed access to the views of R.layout.course_single, whose root must be a LinearLayout.
 * inflate builds the tree and passes the root to bind. bind takes the root itself as abcd, then
 * looks up cardView, coursedetail, seasonnum, thumbnail and videobutton in turn. A null result
 * stops the search and throws a NullPointerException that names that id; otherwise the private
 * constructor stores every view in a final field.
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

public final class CourseSingleBinding implements ViewBinding {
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
  public final TextView coursedetail;

  @NonNull
  public final TextView seasonnum;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout videobutton;

  private CourseSingleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abcd,
      @NonNull CardView cardView, @NonNull TextView coursedetail, @NonNull TextView seasonnum,
      @NonNull ImageView thumbnail, @NonNull LinearLayout videobutton) {
    this.rootView = rootView;
    this.abcd = abcd;
    this.cardView = cardView;
    this.coursedetail = coursedetail;
    this.seasonnum = seasonnum;
    this.thumbnail = thumbnail;
    this.videobutton = videobutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only gives layout parameters.
    // When attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.course_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast runs first, a root that is not a LinearLayout throws ClassCastException
      // before any lookup is tried.
      LinearLayout abcd = (LinearLayout) rootView;

      // The id is set before each lookup, so a break leaves it naming the absent view. For
      // example, if cardView is found and coursedetail is not, the message names coursedetail and
      // the remaining three are not searched.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coursedetail;
      TextView coursedetail = rootView.findViewById(id);
      if (coursedetail == null) {
        break missingId;
      }

      id = R.id.seasonnum;
      TextView seasonnum = rootView.findViewById(id);
      if (seasonnum == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videobutton;
      LinearLayout videobutton = rootView.findViewById(id);
      if (videobutton == null) {
        break missingId;
      }

      return new CourseSingleBinding((LinearLayout) rootView, abcd, cardView, coursedetail,
          seasonnum, thumbnail, videobutton);
    }
    // e.g. "com.quadetec.oggycockroaches:id/seasonnum" when seasonnum is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
