/*
 * Binds the guide_add_friend layout, whose RelativeLayout root is also exposed as the guideOne
 * field, plus a content RelativeLayout and two TextViews. bind takes guideOne straight from the
 * root, then looks up rl_content, tv_know and tv_tips in that order and throws with the name of
 * the first one missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class GuideAddFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object that getRoot returns, so a change made through one is seen through the
   * other.
   */
  @NonNull
  public final RelativeLayout guideOne;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTips;

  private GuideAddFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guideOne, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvKnow, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.guideOne = guideOne;
    this.rlContent = rlContent;
    this.tvKnow = tvKnow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated RelativeLayout as the returned view, which bind casts
    // twice, once for guideOne and once for the root field.
    View root = inflater.inflate(R.layout.guide_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind casts the root to RelativeLayout before any lookup, so a root of another type fails with
   * ClassCastException even when all three children are present.
   */
  @NonNull
  public static GuideAddFriendBinding bind(@NonNull View rootView) {
    // The root view itself is the guideOne layout.
    RelativeLayout guideOne = (RelativeLayout) rootView;

    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rl_content;
      // findChildViewById searches only beneath the root's children, never the root itself, which
      // is why guideOne is taken by cast rather than by lookup.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The same rootView is passed twice, as the root and as guideOne.
      return new GuideAddFriendBinding((RelativeLayout) rootView, guideOne, rlContent, tvKnow,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
