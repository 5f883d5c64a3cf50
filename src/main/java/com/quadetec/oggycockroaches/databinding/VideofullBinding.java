/*
 * Holds typed references to the views of the videofull layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a view that is already inflated. bind finds each required view by id
 * and wraps the toolbar view in its own ToolBarBinding. It builds the object only if every view is
 * present, and otherwise throws. getRoot returns the RelativeLayout at the top of the layout.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Every field is final and set once by the private constructor, so an instance can only be
 * obtained through bind or one of the inflate methods.
 */
public final class VideofullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button bt1;

  @NonNull
  public final ImageButton bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final TextView detailtv;

  @NonNull
  public final TextView headingtv;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ScrollView scrollview1;

  /**
   * Nested binding created by ToolBarBinding.bind from the view found under the toolbar id, rather
   * than a plain view reference.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private VideofullBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull Button bt1, @NonNull ImageButton bt2, @NonNull Button bt3,
      @NonNull TextView detailtv, @NonNull TextView headingtv, @NonNull LinearLayout line,
      @NonNull LinearLayout linearLayout1, @NonNull ScrollView scrollview1,
      @NonNull ToolBarBinding toolbar, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.detailtv = detailtv;
    this.headingtv = headingtv;
    this.line = line;
    this.linearLayout1 = linearLayout1;
    this.scrollview1 = scrollview1;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideofullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideofullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so bind
    // receives the layout's own root and not the parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.videofull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideofullBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bt1;
      Button bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      ImageButton bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.detailtv;
      TextView detailtv = rootView.findViewById(id);
      if (detailtv == null) {
        break missingId;
      }

      id = R.id.headingtv;
      TextView headingtv = rootView.findViewById(id);
      if (headingtv == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      ScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only passed to ToolBarBinding.bind, which builds the
      // nested binding stored in the toolbar field.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new VideofullBinding((RelativeLayout) rootView, adViewContainer, bt1, bt2, bt3,
          detailtv, headingtv, line, linearLayout1, scrollview1, binding_toolbar, youtubePlayerView);
    }
    // Turns the numeric id into its resource name for the message, so a missing bt2 is reported by
    // a name ending in id/bt2 rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
